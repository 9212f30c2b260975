package com.garvoza.client.zhuanche.contract;

import com.garvoza.client.base.entry.Driver;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;

import java.util.List;

import rx.Observable;

/**
 * 收藏的司机: the passenger's favourite drivers and removing one.
 */
public interface CollectContract {
    interface CCView extends BaseView {
        void showEmploys(List<Driver> list);

        /** A MultiStateView status: 10002 loading, 10004 error, 10005 empty. */
        void switchState(int state);
    }

    abstract class Presenter extends BasePresenter<CModel, CCView> {
        public abstract void queryEmploy();

        public abstract void removeEmploy(long driverId);
    }

    interface CModel extends BaseModel {
        Observable<List<Driver>> queryEmploy();

        Observable<Object> removeEmploy(long driverId);
    }
}
