/*
 * Defines an MVP contract for confirming an errand order: the presenter estimates the price for an
 * area between two Sites, loads valid coupons and creates the order with start time, coupon,
 * files, errand type and remark. The view receives a load state from the constants below, the
 * budget with its chosen coupon, loading feedback and a call to move on to the order.
 */
package com.garvoza.client.paotui.contract;

import android.support.annotation.NonNull;

import com.garvoza.client.base.entry.Budget;
import com.garvoza.client.base.entry.Coupon2;
import com.garvoza.client.base.entry.Site;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;

import java.io.File;
import java.util.List;

import rx.Observable;

public interface Verify2Contract {

    /**
     * These three values are the states passed to VCView.setLoadState.
     */
    int LOADING = 1;
    int LOAD_FAIL = 2;
    int LOAD_SUCCEED = 3;

    abstract class Presenter extends BasePresenter<VCModel, VCView> {

        /**
         * 估算价格
         */
        public abstract void estimateThePrice(long areaId, Site start, Site end);

        /**
         * 查询用户优惠券
         */
        public abstract void queryCoupons();

        /**
         * 创建跑腿订单
         */
        public abstract void createPtOrder(Site start, Site end, @NonNull Budget budget,
                                           long startTime, long couponId,
                                           List<File> files, long errandTypeId, String remark
        );


    }

    interface VCView extends BaseView {

        void setLoadState(int loadState);

        /**
         * Has no arguments; its name is the only indication of when the presenter calls it.
         */
        void notifyNoComplete();

        void showCashCoupon(Budget budget, Coupon2 coupon);

        void showLoading();

        void dismissLoading();

        /**
         * Carries no order data, so whatever it opens must get the order on its own.
         */
        void toOrder();

    }

    interface VCModel extends BaseModel {

        /**
         * Same inputs as PTVModel.queryPrice: area id, time as an int and mileage as a double.
         */
        Observable<Budget> queryBudget(long areaId, int time, double mileage);

        /**
         * Takes no passenger id, unlike PTVModel.queryCoupon, so the model supplies the passenger
         * itself.
         */
        Observable<List<Coupon2>> queryValidCoupons();

        Observable<Object> createPtOrder(Site start, Site end, @NonNull Budget budget,
                                              long startTime, long couponId,
                                              List<File> files, long errandTypeId,String remark);

    }

}
