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

/**
 * Model, presenter and view contract for the map ordering screen. The presenter reads the
 * selection state through the view's ZCCarAdapter.
 */
public interface MapZCContract {
   interface  MZCModel extends BaseModel{
        Observable<List<CarTypeBean>> queryCarType();

        Observable<List<Event>> queryEvent();

        /**
         * serviceTypeId is expected to come from ZCCarAdapter.queryServiceTypeId, so it can be -1
         * when no car types are loaded.
         */
        Observable<ZCBudget> queryPrice(long serviceTypeId, String carTypeId, int couponId, double mileage);

        Observable<List<Coupon2>> queryCoupon();

        Observable<CreateResult> createOrder(Site startSite, Site endSite, String endSiteAdcode, long specialId, double mileage, int couponId, String streetName, String endStreetName, String carTypeRemark, long serviceTypeId, String selectJiaYou, double onlineMoney);

        /**
         * The three prepay calls return different shapes for the same order: a PayInfo, a String
         * and a JSONObject.
         */
        Observable<PayInfo> alipayPrePay(long orderId, double money, String rechargeWay);

        Observable<String> unionPrePay(long orderId, double money, String rechargeWay);

        Observable<JSONObject> wxPrePay(long orderId, double money, String rechargeWay);

        /**
         * Uses a trade password instead of returning third-party payment data.
         */
        Observable<Object> balanceOrSignPrepay(long orderId, String tradePwd, String rechargeWay);

        Observable<List<Driver>> queryZhuanCheDriver(double lng, double lat);
    }

    abstract class Presenter extends BasePresenter<MZCModel,MZCView> {
        public abstract void queryPrice(Site startSite, Site endSite);

        public abstract void queryCouponAndCar();

        public abstract void setCoupon2Car(CarTypeBean bean);

        public abstract void checkCoupon();

        public abstract void queryEvent();

        public abstract void createOrder(Site mStartSite, Site mEndSite, String endSiteAdcode, long serviceTypeId, String selectJiaYou, String carTypeRemark, String streetName, long specialId, String endStreetName, double estimateMoney);

        public abstract void queryNearDrivers(double lng, double lat);

    }

    interface MZCView extends BaseView{
        void showAllCar(List<CarTypeBean> list);

        /**
         * Lets the presenter read the selected car, totals and coupons from the adapter without
         * keeping its own copy.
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
