/*
 * Defines the MVP contract for the errand order confirmation screen. The presenter estimates the
 * price between a start and an end Site, searches places by keyword in the city, loads the
 * passenger's coupons and creates the order; the view receives search results, estimate progress,
 * submission progress and the budget with its coupon. Model methods yield plain values such as
 * Budget or a coupon list, not the server's result wrappers.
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

public interface PTVerifyContract {

    abstract class Presenter extends BasePresenter<PTVModel, PTVView> {

        /**
         * 估算价格
         */
        public abstract void estimateThePrice(Site start, Site end);

        /**
         * 城市内搜索
         *
         * @param word 关键字
         */
        public abstract void searchInCity(String word);

        /**
         * 创建跑腿订单
         */
        public abstract void createPtOrder(Site orderStrat, Site orderEnd, @NonNull Budget budget,
                                           long passengerId, long couponId, List<File> files, String remark,
                                           String startContactName, String startContactPhone,
                                           String startAddress, String startHouseNum,
                                           String endAddress, String endHouseNum,
                                           String name, String type, String weight,
                                           String personRemark, boolean isSamePhone,
                                           String code);

        /**
         * 查询用户优惠券
         */
        public abstract void queryCoupons();
    }

    interface PTVView extends BaseView {
        /**
         * 设置搜索状态
         */
        void  setSearchState(int type);

        /**
         * 搜索结果
         */
        void  searchResult(List<Site> site);

        //提交订单
        void  dismissLoading();

        /**
         * showLoading and dismissLoading bracket order submission, which ends with
         * createOrderSucceed on success.
         */
        void  showLoading();

        void  createOrderSucceed();

        //获取价格
        void  estimateBegin();

        /**
         * estimateBegin opens a price estimate, and estimateFail or estimateSucceed closes it.
         */
        void  estimateFail();

        void  estimateSucceed();

        //查询优惠券--展示他
        void showCash(Budget budget, Coupon2 coupon);


    }

    interface PTVModel extends BaseModel {

        /**
         * Takes the same three values as DjService.queryPrice, but emits the Budget itself.
         */
        Observable<Budget> queryPrice(long areaId, int time, double mileage);


        /**
         * Unlike the presenter's createPtOrder, this takes an errandTypeId, placed between files
         * and remark, so the presenter has to supply that value from outside its own arguments.
         */
        Observable<Object> createPtOrder(Site orderStrat, Site orderEnd, @NonNull Budget budget, long passengerId,
                                              long couponId, List<File> files, long errandTypeId,String remark,
                                              String startContactName, String startContactPhone,
                                              String startAddress, String startHouseNum,
                                              String endAddress, String endHouseNum,
                                              String name, String type, String weight,
                                              String personRemark, boolean isSamePhone,
                                              String code);

        /**
         * Takes an explicit passenger id, while the presenter's queryCoupons takes no arguments.
         */
        Observable<List<Coupon2>> queryCoupon(long id);
    }
}
