/*
 * Answers one page of notices through Io.call, sending both the stored member id and the company
 * id.
 */
package com.garvoza.client.personal.model;

import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.http.Page;
import com.garvoza.client.personal.contract.NoticeContract;
import com.garvoza.client.personal.entry.Notice;

import rx.Observable;

/**
 * Pages the notices of the member's company.
 */
public class NoticeModel implements NoticeContract.MsgModel {
    @Override
    public Observable<Page<Notice>> queryNotices(int page, int rows) {
        // The company id is read on every call and is 0 when none is stored.
        long companyId = App.getMyPreferences().getLong("memberCompanyId", 0);
        return Io.call(Io.api().queryNotices(Io.memberId(), companyId, page, rows));
    }
}
