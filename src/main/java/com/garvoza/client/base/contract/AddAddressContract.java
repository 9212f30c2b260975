/*
 * Declares the parts of the add-address screen. The presenter searches places in a city and saves
 * one through the model's addAddress. The view shows results or a searching state, a loading
 * indicator around the save, and success.
 */
package com.garvoza.client.base.contract;

import com.garvoza.client.base.entry.Site;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;

import java.util.List;

import rx.Observable;

/**
 * 添加常用地址: search a place in the city, then save it.
 */
public interface AddAddressContract {
    interface AAView extends BaseView {
        void showSites(List<Site> sites);

        void showSearching();

        void showLoading();

        void dismissLoading();

        void addSucceed();
    }

    interface AAModel extends BaseModel {
        /**
         * Saving is the only model call here; searchInCity has no model method in this contract.
         */
        Observable<Object> addAddress(Site site);
    }

    abstract class Presenter extends BasePresenter<AAModel, AAView> {
        public abstract void searchInCity(String city, String keyword);

        public abstract void addOneAddress(Site site);
    }
}
