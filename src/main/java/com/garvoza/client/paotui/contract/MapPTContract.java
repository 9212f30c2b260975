/*
 * Defines the MVP contract for the errand map screen: the presenter asks the model for nearby
 * drivers at a point, the errand order types and events, and passes each resulting list to the
 * view through the matching show method.
 */
package com.garvoza.client.paotui.contract;

import com.garvoza.client.base.entry.Driver;
import com.garvoza.client.base.entry.Event;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;
import com.garvoza.client.paotui.entry.PTTypeV1;

import java.util.List;

import rx.Observable;

public interface MapPTContract {

    abstract class Presenter extends BasePresenter<MPTModel, MPTView> {

        /**
         * 查询周边司机
         */
        public abstract void queryNearDrivers(double lat, double lng);

        /**
         * 查询业务类型
         */
        public abstract void queryErrandType();

        /**
         * 查询事件
         */
        public abstract void queryEvent();
    }

    interface MPTView extends BaseView {
        /**
         * 加载司机
         */
        void showDriver(List<Driver> drivers);


        /**
         * 加载业务类型
         */
        void showTypes(List<PTTypeV1> ptTypes);

        /**
         * 加载事件
         */
        void showEvents(List<Event> events);

    }

    interface MPTModel extends BaseModel {

        /**
         * Takes only a position, whereas DjService.queryErrandDriver also needs a scope value.
         */
        Observable<List<Driver>> queryErrandDriver(double lat, double lng);

        Observable<List<PTTypeV1>> queryErrandType();

        Observable<List<Event>> queryEvent();
    }

}
