/*
 * Defines the MVP contract for following an errand order in progress: the presenter loads the
 * order by id, sends reminders and exposes the loaded order, while the view shows the order, the
 * driver's position with mileage, run time and total amount, and the passenger's own location and
 * heading.
 */
package com.garvoza.client.paotui.contract;

import android.content.Context;

import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;
import com.garvoza.client.paotui.entry.PTOrder;

import rx.Observable;

public interface RunningV2Contract {

    abstract class Presenter extends BasePresenter<RModel, RView> {

        /**
         * 查询订单
         */
        public abstract void findOne(Context context, long orderId);

        public abstract void reminderOrder(long orderId);

        /**
         * Lets the view read the order the presenter holds instead of keeping its own copy.
         */
        public abstract PTOrder getOrder();
    }

    interface RView extends BaseView {

        void  showLoading();

        void  dismissLoading();

        void setOrderInfo(PTOrder ptOrder);

        /**
         * Mileage, run time and total amount are all passed as plain numbers.
         */
        void  updateInfo(double driverLat,double driverLng,double mileage,int runTime,double totalAmount);

        /**
         * Direction is a float heading that goes with the passenger's own coordinates, separate
         * from the driver update.
         */
        void updateMyLocation(double latitude,double longitude,float direction);

    }

    interface RModel extends BaseModel{

        /**
         * Emits the PTOrder itself, not the EmResult wrapper that WxService.findPTOne returns.
         */
        Observable<PTOrder> findOne(long orderId);

        Observable<Object> reminderOrder(long orderId);

    }
}
