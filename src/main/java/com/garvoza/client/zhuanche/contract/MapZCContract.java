/*
 * Declares the MVP contract for the car-type map screen. The model returns RxJava Observables for
 * car types, events, prices, coupons, nearby drivers, order creation and prepayment. The abstract
 * Presenter is typed on that model and the view. The view interface lists what the presenter can
 * push back, including the ZCCarAdapter that holds the car choice.
 */
package com.garvoza.client.zhuanche.contract;

import com.garvoza.client.base.entry.Coupon2;
import com.garvoza.client.base.entry.Driver;
import com.garvoza.client.base.entry.Event;
import com.garvoza.client.base.entry.PayInfo;
import com.garvoza.client.base.entry.Site;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;
import com.garvoza.client.zhuanche.adapter.ZCCarAdapter;
import com.garvoza.client.zhuanche.entry.CarTypeBean;
import com.garvoza.client.zhuanche.entry.CreateResult;
import com.garvoza.client.zhuanche.entry.ZCBudget;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;

public interface MapZCContract {
   interface  MZCModel extends BaseModel{
        Observable<List<CarTypeBean>> queryCarType();

        Observable<List<Event>> queryEvent();

        /**
         * areaId is expected to come from CarTypeBean.getpriceId, so it can be -1 when the car type
         * has no such service.
         */
        Observable<ZCBudget> queryPrice(long areaId, String serviceType, int totalTime, double totalDis);

        Observable<List<Coupon2>> queryCoupon();

        /**
         * cars is a single String and couponMoney a single total, so the per-car choices and
         * discounts arrive already combined.
         */
        Observable<CreateResult> createOrder(Site startSite, Site endSite, String phone, long startTime, double totalDis, int totalTime, String memo, String flightNo, String train, long serviceTypeId, String cars, double couponMoney);

        /**
         * The three prepay calls share the same arguments and differ in what they return: PayInfo,
         * a String or a JSONObject.
         */
        Observable<PayInfo> alipayPrePay(long orderId, double money, String orderType);

        Observable<String> unionPrePay(long orderId, double money, String orderType);

        Observable<JSONObject> wxPrePay(long orderId, double money, String orderType);

        /**
         * payType "balance" or "sign"; no third-party payment data is returned.
         */
        Observable<Object> balanceOrSignPrepay(long orderId, String payType, String orderType);

        Observable<List<Driver>> queryZhuanCheDriver(double lat, double lng);
    }

    /**
     * The presenter methods return void; their results reach the screen only through the MZCView
     * callbacks.
     */
    abstract class Presenter extends BasePresenter<MZCModel,MZCView> {
        public abstract void queryPrice(Site startSite, Site endSite);

        public abstract void queryCouponAndCar();

        public abstract void setCoupon2Car(CarTypeBean bean);

        public abstract void checkCoupon();

        public abstract void queryEvent();

        /**
         * Unlike the model's createOrder, this method takes no distance or time, so those values
         * must come from elsewhere in the presenter.
         */
        public abstract void createOrder(Site startSite, Site endSite, String userPhone, long serverTime, String memo, String flightNo, String train, long serviceTypeId, String carTypes, double couponMoney);

        public abstract void queryNearDrivers(double latitude, double longitude);

    }

    interface MZCView extends BaseView{
        void showAllCar(List<CarTypeBean> list);

        /**
         * Returns the adapter itself, through which the chosen car and the price totals can be
         * read.
         */
        ZCCarAdapter getCarAdapter();

        void notifyNoComplete();

        void showEvents(List<Event> events);

        void estimateBegin();

        void estimateSucceed();

        void estimateFail();

        void toOrder();


        CarTypeBean getCarBean();

        void showDriver(List<Driver> drivers);

        void showLoading();

        void dismissLoading();
    }
}
