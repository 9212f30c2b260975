/*
 * Runs the add-address screen. onStart creates the place search and registers the presenter for
 * its results; searchInCity starts a search whose answer arrives in onGetPoiResult and is turned
 * into sites; addOneAddress saves the chosen site through the model. onStart must run before any
 * search, and onDestroy releases the search.
 */
package com.garvoza.client.base.presenter;

import android.text.TextUtils;

import com.garvoza.client.base.contract.AddAddressContract;
import com.garvoza.client.base.entry.Site;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.mapapi.search.poi.EPoiInfo;
import com.garvoza.client.lib.mapapi.search.poi.EPoiSearch;
import com.garvoza.client.lib.mapapi.search.poi.OnGetEPoiSearchResultListener;
import com.garvoza.client.lib.rxmvp.EObserver;

import java.util.List;

/**
 * Searches places in the city through the map's search service and saves the chosen one.
 */
public class AddAddressPresenter extends AddAddressContract.Presenter implements OnGetEPoiSearchResultListener {
    private EPoiSearch poiSearch;

    @Override
    public void onStart() {
        poiSearch = EPoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
    }

    @Override
    public void searchInCity(String city, String keyword) {
        // An empty keyword clears the list at once instead of searching.
        if (TextUtils.isEmpty(keyword)) {
            mView.showSites(null);
        } else {
            mView.showSearching();
            poiSearch.searchInCity(city, keyword);
        }
    }

    @Override
    public void onGetPoiResult(List<EPoiInfo> pois) {
        // The conversion is shared with ChoiceSitePresenter.toSites.
        mView.showSites(ChoiceSitePresenter.toSites(pois));
    }

    @Override
    public void addOneAddress(Site site) {
        mView.showLoading();
        mRxManager.add(mModel.addAddress(site).subscribe(new EObserver<Object>() {
            @Override
            public void onError(Throwable e) {
                // Loading is dismissed on both the error and the success path, so the spinner does
                // not stay up after a failure; the error text comes from ExceptionUtil.message.
                mView.dismissLoading();
                mView.showMsg(ExceptionUtil.message(e));
            }

            @Override
            public void onNext(Object o) {
                mView.dismissLoading();
                mView.addSucceed();
            }
        }));
    }

    @Override
    public void onDestroy() {
        poiSearch.destroy();
        super.onDestroy();
    }
}
