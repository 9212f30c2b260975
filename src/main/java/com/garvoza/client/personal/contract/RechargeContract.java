/*
 * Declares the top-up screen. The presenter takes the activity, phone, amount and a pay type code.
 * The model has one order call per channel, and each answers what that channel's payment step
 * needs: a JSONObject, a PayInfo or a tn string.
 */
package com.garvoza.client.personal.contract;

import android.app.Activity;

import com.garvoza.client.base.entry.PayInfo;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;

import org.json.JSONObject;

import rx.Observable;

/**
 * 充值: a top-up order on the server, paid through WeChat (1), Alipay (2) or UnionPay (5).
 */
public interface RechargeContract {
    abstract class Presenter extends BasePresenter<RModel, RView> {
        public abstract void recharge(Activity activity, String phone, double money, int payType);
    }

    interface RView extends BaseView {
        void showLoading();

        void dismissLoading();
    }

    interface RModel extends BaseModel {
        Observable<JSONObject> wxRecharge(String phone, double money);

        Observable<PayInfo> alipayRecharge(String phone, double money);

        /** Answers the UnionPay tn. */
        Observable<String> unionRecharge(String phone, double money);
    }
}
