package com.garvoza.client.base.contract;

import android.content.Context;

import com.garvoza.client.base.entry.Driver;
import com.garvoza.client.base.entry.Site;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;

import java.util.List;

import rx.Observable;

/**
 * @描述 高德/百度 地图对方包裹的抽象view
 */

public interface MapContract {
    /**
     * Model calls return Observables; the MapModel implementation subscribes on an IO thread and
     * delivers results on the main thread.
     */
    interface MModel extends BaseModel {
        Observable<Object> bindDevice(String clientId, String phone);

        /**
         * Takes no member id; the MapModel implementation reads memberID from preferences itself
         * and sends 0 when none is stored.
         */
        Observable<Object> queryOrderState();
    }

    abstract class Presenter extends BasePresenter<MModel, MView> {
        /**
         * 更新地图状态，地图中心点移动时
         *
         * @param lat 地图中心的纬度
         * @param lng 地图中心的经度
         */
        public abstract void updateMapStatus(double lat, double lng);

        /**
         * 开启定位我的位置
         *
         * @param context 上下文
         */
        public abstract void locateMe(Context context);

        /**
         * 查询订单再地图屏幕中央位置的详细地址，同时请求附近的车辆
         *
         * @param lat 纬度
         * @param lng 经度
         */
        public abstract void startReverseGeoCode(double lat, double lng);

        /**
         * 显示出请求到的车辆
         *
         * @param orderType 订单的类型，分别有paotui zhuanche...
         */
        public abstract void showDrivers(List<Driver> data, String orderType);

        /**
         * 通知mapView 窗口目前的状态，0表示起点，1表示终点
         */
        public abstract void setWindowStatus(int status);

        /**
         * 查询当前历史订单的订单状态，根据状态来判断是否需要进入
         */
        public abstract void queryOrderState();

    }

    /**
     * Callbacks driven by the presenter. setWindowStatus expects 0 for start or 1 for end.
     */
    interface MView extends BaseView {

        /**
         * 更新地图状态，地图中心点移动时
         *
         * @param lat 地图中心的纬度
         * @param lng 地图中心的经度
         */
        void updateMapStatus(double lat, double lng);

        /**
         * 更新我的位置
         *
         * @param lat 纬度
         * @param lng 经度
         */
        void updateMyLocation(double lat, double lng, float direction);

        /**
         * 显示起点地址文本信息
         *
         * @param startSite 包含了所需要的文字信息
         */
        void showStartAddress(Site startSite);

        /**
         * 显示附近的车辆
         */
        void showNearDrivers(List<Driver> data, String orderType);

        /**
         * 通知mapView 窗口目前的状态，0表示起点，1表示终点
         */
        void setWindowStatus(int status);

        /**
         * 显示附近订单当前的状态，如果当前订单状态符合可以进入订单详情
         */
        void notifyNoComplete(String orderId);

    }
}
