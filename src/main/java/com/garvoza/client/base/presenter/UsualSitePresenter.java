/*
 * Loads the member's usual addresses and reports each stage to the view as a state code. It also
 * deletes one address by id, after which the whole list is queried again so the view shows the
 * server's data.
 */
package com.garvoza.client.base.presenter;

import com.garvoza.client.base.contract.UsualSiteContract;
import com.garvoza.client.base.entry.AddressInfo;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.rxmvp.EObserver;

import java.util.List;

/**
 * Loads the usual addresses (10002 loading, 10005 none, 10004 failed) and deletes one.
 */
public class UsualSitePresenter extends UsualSiteContract.Presenter {
    @Override
    public void onStart() {
    }

    @Override
    public void queryAddress() {
        mView.switchState(10002);
        mRxManager.add(mModel.queryAddress().subscribe(new EObserver<List<AddressInfo>>() {
            @Override
            public void onError(Throwable e) {
                mView.switchState(10004);
                mView.showMsg(ExceptionUtil.message(e));
            }

            @Override
            public void onNext(List<AddressInfo> list) {
                // A null list is treated like an empty one, so the view gets the empty state
                // instead of a list.
                if (list == null || list.isEmpty()) {
                    mView.switchState(10005);
                } else {
                    mView.showCollectAddress(list);
                }
            }
        }));
    }

    @Override
    public void removeAddress(long id) {
        mRxManager.add(mModel.removeAddress(id).subscribe(new EObserver<Object>() {
            @Override
            public void onError(Throwable e) {
                mView.showMsg(ExceptionUtil.message(e));
            }

            @Override
            public void onNext(Object o) {
                // Reloading shows the loading state again, then the fresh list, or the empty state
                // when the last address was deleted.
                queryAddress();
            }
        }));
    }
}
