/*
 * Declares the parts of the saved-address screen. The presenter loads the member's list and
 * removes an entry by its id through the model, and the view shows the list or changes its display
 * state.
 */
package com.garvoza.client.base.contract;

import com.garvoza.client.base.entry.AddressInfo;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;

import java.util.List;

import rx.Observable;

/**
 * 常用地址: the member's saved addresses.
 */
public interface UsualSiteContract {
    interface USView extends BaseView {
        void showCollectAddress(List<AddressInfo> addressInfos);

        /**
         * The state is a plain int whose meaning is set by the view that implements it.
         */
        void switchState(int state);
    }

    interface USModel extends BaseModel {
        Observable<List<AddressInfo>> queryAddress();

        Observable<Object> removeAddress(long id);
    }

    abstract class Presenter extends BasePresenter<USModel, USView> {
        public abstract void queryAddress();

        public abstract void removeAddress(long id);
    }
}
