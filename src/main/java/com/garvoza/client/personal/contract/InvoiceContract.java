/*
 * Declares the invoice screen. The presenter fetches the invoiceable limit and submits an
 * application. The model turns each of these into an Observable server call, and the view shows
 * loading, the limit and success.
 */
package com.garvoza.client.personal.contract;

import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;

import rx.Observable;

/**
 * 申请发票: the invoiceable amount and an application against it.
 */
public interface InvoiceContract {
    abstract class Presenter extends BasePresenter<IModel, IView> {
        public abstract void getLimit(String phone);

        public abstract void applyForInvoice(String phone, double money, String remark);
    }

    interface IView extends BaseView {
        void showLoading();

        void dismissLoading();

        /**
         * Receives the amount that the model's getLimit answered, unboxed from its Double.
         */
        void setLimitMoney(double money);

        void applySucceed();
    }

    interface IModel extends BaseModel {
        Observable<Double> getLimit(String phone);

        Observable<Object> applyInvoice(String phone, double money, String remark);
    }
}
