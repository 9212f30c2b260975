/*
 * Feeds the shared paging flow with notices: every page that PageContract.Presenter requests goes
 * to the model's queryNotices.
 */
package com.garvoza.client.personal.presenter;

import com.garvoza.client.lib.http.Page;
import com.garvoza.client.personal.contract.NoticeContract;
import com.garvoza.client.personal.entry.Notice;

import rx.Observable;

/**
 * Pages the member's notices.
 */
public class NoticePresenter extends NoticeContract.Presenter {
    @Override
    protected Observable<Page<Notice>> query(int page, int rows) {
        return mModel.queryNotices(page, rows);
    }
}
