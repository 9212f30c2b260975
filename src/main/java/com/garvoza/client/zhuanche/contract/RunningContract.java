/*
 * Declares the MVP contract for an order in progress. The model fetches the order and a route
 * share URL, and sends a reminder, each as an Observable. The view receives the order data, the
 * route line, location and trip updates, and the share result.
 */
package com.garvoza.client.zhuanche.contract;

import android.content.Context;

import com.garvoza.client.lib.mapapi.search.route.EDrivingRouteLine;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;
import com.garvoza.client.zhuanche.entry.ZCOrder;

import rx.Observable;

public interface RunningContract {
    interface RModel extends BaseModel{
        Observable<ZCOrder> findOne(long orderId);

        Observable<String> getLineShareUrl(long orderId);

        Observable<Object> reminderOrder(long orderId);

    }

    interface RView extends BaseView{
        void setOrderInfo(ZCOrder zcOrder);

        void showLine(EDrivingRouteLine route);

        void updateMyLocation(double lat, double lng, float angle);

        void updateInfo(double lat, double lng, double totalDistance, int duration, double price);

        void shareLineResult(String url);

        void showLoading();

        void dismissLoading();
    }

    abstract class Presenter extends BasePresenter<RModel,RView> {
        public abstract void getLineShareUrl(long orderId);

        public abstract void reminderOrder(long orderId);

        /**
         * findOne is the only method here that takes a Context along with the order id.
         */
        public abstract void findOne(Context context, long orderId);
    }


}
