package com.garvoza.client.base.contract;

import com.garvoza.client.base.entry.Site;
import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;

import java.util.List;

/**
 * 选择地点: places near the map centre, keyword search in a city, and moving to a city.
 */
public interface ChoiceSiteContract {
    interface CSCView extends BaseView {
        void showSites(List<Site> sites);

        void showSearching();

        void toNewCity(String cityName, ELatLng center);
    }

    /**
     * The searches go to the map's search service, not to our server.
     */
    interface CSCModel extends BaseModel {
    }

    abstract class Presenter extends BasePresenter<CSCModel, CSCView> {
        public abstract void searchInCity(String city, String keyword);

        public abstract void recoverReverse();

        public abstract void toCity(String cityName);

        public abstract void startReverseGeoCode(double lat, double lng);
    }
}
