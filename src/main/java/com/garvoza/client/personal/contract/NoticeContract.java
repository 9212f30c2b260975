/*
 * Plugs the notice list into the shared paging flow: the presenter inherits page counting from
 * PageContract.Presenter, and the model answers one page of Notice rows for a page number and row
 * count.
 */
package com.garvoza.client.personal.contract;

import com.garvoza.client.lib.http.Page;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.personal.entry.Notice;

import rx.Observable;

/**
 * 消息通知 (the company's notices).
 */
public interface NoticeContract {
    abstract class Presenter extends PageContract.Presenter<Notice, MsgModel, MsgView> {
    }

    interface MsgView extends PageContract.PageView<Notice> {
    }

    interface MsgModel extends BaseModel {
        Observable<Page<Notice>> queryNotices(int page, int rows);
    }
}
