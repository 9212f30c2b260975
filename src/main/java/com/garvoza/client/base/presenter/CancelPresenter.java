/*
 * Cancels an order through the model and, on success, closes screens. cancelOrder shows loading,
 * subscribes to the model's observable and registers the subscription with mRxManager. Both the
 * error and success callbacks dismiss loading before showing a message. On success the order type
 * picks one running-order screen to finish by class name, and then the top screen is finished as
 * well.
 */
package com.garvoza.client.base.presenter;

import com.garvoza.client.base.R;
import com.garvoza.client.base.contract.CancelOrderContract;
import com.garvoza.client.lib.app.ActivityManager;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.rxmvp.EObserver;

import rx.Observable;

public class CancelPresenter extends CancelOrderContract.Presenter {
    @Override
    public void onStart() {
    }

    @Override
    public void cancelOrder(final int type,long orderId, String reason) {
        Observable<Object> observable = mModel.cancelOrder(type,orderId, reason);
        // A null observable means the model started no request, so no loading is shown and nothing
        // else happens.
        if (observable != null) {
            mView.showLoading();
            mRxManager.add(observable.subscribe(new EObserver<Object>() {
                @Override
                public void onError(Throwable e) {
                    mView.dismissLoading();
                    mView.showMsg(ExceptionUtil.message(e));
                }

                @Override
                public void onNext(Object o) {
                    mView.dismissLoading();
                    mView.showMsg(App.getMyString(R.string.cancel_succeed));
                    //finish页面
                    switch (type){
                        case 1:
                            ActivityManager.getInstance().finishActivity("daijia.activity.DJRunningActivity");
                            break;
                        case 2:
                            ActivityManager.getInstance().finishActivity("zhuanche.activity.RunningActivity");
                            break;
                        case 3:
                            ActivityManager.getInstance().finishActivity("paotui.activity.PTRunningV2Activity");
                            break;
                        case 4:
                            ActivityManager.getInstance().finishActivity("freight.activity.HyRunActivity");
                            break;
                        case 5:
                            ActivityManager.getInstance().finishActivity("zhuanxian.activity.ZXRunActivity");
                            break;
                    }
                    // This runs for every type, after any type-specific finish, so the current top
                    // screen closes even when no case matched.
                    ActivityManager.getInstance().finishTopActivity();
                }
            }));
        }
    }


}
