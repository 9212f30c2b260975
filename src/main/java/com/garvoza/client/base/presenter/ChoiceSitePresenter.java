/*
 * Drives the place picker through two asynchronous search objects created in onStart. The geocoder
 * answers reverse lookups of the map centre and city lookups, and the place search answers keyword
 * searches; each answer comes back to its own callback, which turns it into sites for the view.
 * The reverse result is kept in reverseSites so that recoverReverse can show it again after a
 * search; before the first reverse lookup it is null.
 */
package com.garvoza.client.base.presenter;

import android.text.TextUtils;

import com.garvoza.client.base.contract.ChoiceSiteContract;
import com.garvoza.client.base.entry.Site;
import com.garvoza.client.lib.mapapi.search.geocode.EGeoCodeResult;
import com.garvoza.client.lib.mapapi.search.geocode.EGeoCoder;
import com.garvoza.client.lib.mapapi.search.geocode.EReverseGeoCodeOption;
import com.garvoza.client.lib.mapapi.search.geocode.EReverseGeoCodeResult;
import com.garvoza.client.lib.mapapi.search.geocode.OnGetEGeoCoderResultListener;
import com.garvoza.client.lib.mapapi.search.poi.EPoiInfo;
import com.garvoza.client.lib.mapapi.search.poi.EPoiSearch;
import com.garvoza.client.lib.mapapi.search.poi.OnGetEPoiSearchResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the places near the map centre (kept for when a search is cancelled), searches places in
 * a city and finds a city's centre, all through the map's search service.
 */
public class ChoiceSitePresenter extends ChoiceSiteContract.Presenter implements OnGetEGeoCoderResultListener,
        OnGetEPoiSearchResultListener {
    private EGeoCoder geoCoder;
    private EPoiSearch poiSearch;
    private List<Site> reverseSites;
    private String cityName;

    @Override
    public void onStart() {
        geoCoder = EGeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        poiSearch = EPoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
    }

    @Override
    public void searchInCity(String city, String keyword) {
        // Unlike the add-address screen, an empty keyword does nothing here and leaves the current
        // list on screen.
        if (!TextUtils.isEmpty(keyword)) {
            mView.showSearching();
            poiSearch.searchInCity(city, keyword);
        }
    }

    @Override
    public void recoverReverse() {
        mView.showSites(reverseSites);
    }

    @Override
    public void toCity(String cityName) {
        // The geocode callback carries only a position, so the name is stored here to be paired
        // with it in onGetGeoCodeResult.
        this.cityName = cityName;
        geoCoder.geocode(cityName);
    }

    @Override
    public void startReverseGeoCode(double lat, double lng) {
        mView.showSearching();
        geoCoder.reverseGeoCode(new EReverseGeoCodeOption().location(lat, lng));
    }

    @Override
    public void onGetReverseGeoCodeResult(EReverseGeoCodeResult result) {
        List<Site> sites = toSites(result.poiList);
        // With no known place near, the centre itself is the one choice.
        if (sites.isEmpty() && result.isSucceed()) {
            Site site = new Site();
            site.name = result.name;
            site.address = result.address;
            site.latitude = result.getLocation().latitude;
            site.longitude = result.getLocation().longitude;
            sites.add(site);
        }
        // Kept even when empty, so recoverReverse shows exactly this list.
        reverseSites = sites;
        mView.showSites(sites);
    }

    @Override
    public void onGetGeoCodeResult(EGeoCodeResult result) {
        mView.toNewCity(cityName, result.getLocation());
    }

    @Override
    public void onGetPoiResult(List<EPoiInfo> pois) {
        mView.showSites(toSites(pois));
    }

    @Override
    public void onDestroy() {
        // Both search objects are released before the base teardown.
        geoCoder.destroy();
        poiSearch.destroy();
        super.onDestroy();
    }

    /**
     * Copies the name, address and position of each search hit into a new Site, keeping their
     * order. An empty input gives an empty, mutable list, which lets onGetReverseGeoCodeResult
     * append the centre.
     */
    static List<Site> toSites(List<EPoiInfo> pois) {
        List<Site> sites = new ArrayList<>();
        for (EPoiInfo poi : pois) {
            Site site = new Site();
            site.name = poi.name;
            site.address = poi.address;
            site.latitude = poi.location.latitude;
            site.longitude = poi.location.longitude;
            sites.add(site);
        }
        return sites;
    }
}
