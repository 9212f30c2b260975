/*
 * Drives a map screen for booking a car: it loads nearby drivers, events, coupons and car types,
 * estimates fares, creates the order and runs any prepayment. A fare estimate needs the coupon
 * list and the car adapter first, so queryPrice loads them and returns if they are missing, and
 * the caller must ask again. With both sites set, queryPrice starts a driving route search, whose
 * callback turns the first route into mileage and minutes for getPrice; getPrice queries a budget
 * for every car type and keeps those values for createOrder. onStart must run before route
 * searches, and setActivity before the payment steps that need an Activity.
 */
package com.garvoza.client.zhuanche.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.garvoza.client.base.R;
import com.garvoza.client.base.entry.Coupon2;
import com.garvoza.client.base.entry.Driver;
import com.garvoza.client.base.entry.Event;
import com.garvoza.client.base.entry.PayInfo;
import com.garvoza.client.base.entry.Site;
import com.garvoza.client.base.view.PayDialog;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.garvoza.client.lib.mapapi.search.route.EDrivingRouteLine;
import com.garvoza.client.lib.mapapi.search.route.EDrivingRoutePlanOption;
import com.garvoza.client.lib.mapapi.search.route.EDrivingRouteResult;
import com.garvoza.client.lib.mapapi.search.route.ERoutePlanSearch;
import com.garvoza.client.lib.mapapi.search.route.OnGetERoutePlanResultListener;
import com.garvoza.client.lib.pay.Payer;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.utils.LogUtil;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.zhuanche.adapter.ZCCarAdapter;
import com.garvoza.client.zhuanche.contract.MapZCContract;
import com.garvoza.client.zhuanche.entry.CarTypeBean;
import com.garvoza.client.zhuanche.entry.CreateResult;
import com.garvoza.client.zhuanche.entry.ZCBudget;

import java.util.List;

import org.json.JSONObject;

/**
 * Registers itself in onStart as the route-plan listener, and passes itself to Payer.alipay as the
 * listener for that payment.
 */
public class MapZCPresenter extends MapZCContract.Presenter implements
        OnGetERoutePlanResultListener, Payer.OnAlipayListener {

    private static final String TAG = "MapZCPresenter";
    /**
     * Stays null until onStart runs; queryPrice skips the route search while it is null.
     */
    private ERoutePlanSearch routeSearch;
    /**
     * Mileage and time of the latest estimate, set in getPrice and sent by createOrder; both are
     * zero after an estimate made without both sites.
     */
    private double mMileage;
    private int mTime;
    private int count;//计数器,用来判断多个车型的预算是否查询完成了
    private int round;//当前预算轮次, 旧轮次的回复不再计入
    /**
     * Needed by prePay, wxPrePay and alipayPrePay, which log and return when it is null.
     */
    private Activity activity;
    /**
     * Used by getPrice to pick each car's price id and passed on with every budget query.
     */
    private String queryStr;
    /**
     * Null means the coupons are not loaded yet: queryCouponAndCar and queryPrice use that to
     * start loading, and checkCoupon sets it back to null to force a reload.
     */
    private List<Coupon2> mCoupon2List;
    /**
     * The coupon copied onto car beans; a fresh load sets it to the first coupon of the list.
     */
    private Coupon2 mCoupon;

    public void setQueryStr(String queryStr) {
        this.queryStr = queryStr;
    }

    public List<Coupon2> getAllCoupon() {
        return mCoupon2List;
    }

    /**
     * Returns null for a null or empty list or an out-of-range index, e.g. position 3 with three
     * coupons gives null.
     */
    public Coupon2 getCoupon(int selectPosition) {
        Coupon2 coupon = null;
        if (null != mCoupon2List && !mCoupon2List.isEmpty() && selectPosition >= 0 && selectPosition < mCoupon2List.size()) {
            coupon = mCoupon2List.get(selectPosition);
        }
        return coupon;
    }

    /**
     * Only stores the coupon; car beans pick it up on the next setCoupon2Car or queryCar.
     */
    public void setCoupon(Coupon2 coupon) {
        this.mCoupon = coupon;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Each call makes a new search object and registers this presenter, so route results
        // arrive in onGetDrivingRouteResult.
        routeSearch = ERoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);
    }

    @Override
    public void queryNearDrivers(double latitude, double longitude) {
        // A zero in either coordinate counts as no location: the error is logged and no query is
        // sent.
        if(0 != latitude && 0 != longitude){
            mRxManager.add(mModel.queryZhuanCheDriver(latitude, longitude)
                    .subscribe(new EObserver<List<Driver>>() {
                        @Override
                        public void onError(Throwable e) {
                            mView.showMsg(ExceptionUtil.message(e));
                            // After the error message the view still gets a driver result, as
                            // null.
                            mView.showDriver(null);
                        }

                        @Override
                        public void onNext(List<Driver> driverList) {
                            mView.showDriver(driverList);
                        }
                    })
            );
        }else{
            LogUtil.e(TAG, "dai jia latitude or longitude is 0");
        }
    }

    @Override
    public void queryEvent() {
        mRxManager.add(mModel.queryEvent()
                .subscribe(new EObserver<List<Event>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed; the view is not told.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<Event> events) {
                        mView.showEvents(events);
                    }
                })
        );
    }

    @Override
    public void queryCouponAndCar() {
        // With coupons already cached only the car types are loaded, and queryCar may reuse those
        // from the adapter too.
        if (null != mCoupon2List) {
            queryCar();
        } else {
            mRxManager.add(mModel.queryCoupon()
                    .subscribe(new EObserver<List<Coupon2>>() {
                        @Override
                        public void onError(Throwable e) {
                            mView.dismissLoading();
                            mView.showMsg(ExceptionUtil.message(e));
                            mView.estimateFail();
                        }

                        @Override
                        public void onNext(List<Coupon2> coupon2s) {
                            // A null reply leaves the list null so the next call tries again; an
                            // empty reply is cached and leaves mCoupon as it was.
                            if (coupon2s != null) {
                                mCoupon2List = coupon2s;
                                if (!coupon2s.isEmpty()) {
                                    mCoupon = coupon2s.get(0);
                                }
                                queryCar();
                            }else{
                                mView.estimateFail();
                            }
                        }
                    })
            );
        }
    }

    @Override
    public void setCoupon2Car(CarTypeBean carBean) {
        if (carBean == null) {
            return;
        }
        // Without a coupon the bean gets type -2, money 0 and id 0; couponDiscount is left
        // unchanged in that case.
        if(null != mCoupon){
            carBean.couponType = mCoupon.couponType;
            carBean.couponMoney = mCoupon.couponMoney;
            carBean.couponDiscount = mCoupon.couponDiscount;
            carBean.couponId = mCoupon.couponId;
        }else{
            carBean.couponType = -2;
            carBean.couponMoney = 0.00d;
            carBean.couponId = 0;
        }
    }

    @Override
    public void queryPrice(Site start, Site end) {
        // If coupons or the car adapter are missing, this only starts loading them and gives no
        // estimate, so the caller has to call again.
        if(null == mCoupon2List || null == mView.getCarAdapter()){
            queryCouponAndCar();
            return;
        }

        // A missing site skips routing and prices every car with zero mileage and zero time.
        if (null == start || null == end) {
            mView.estimateBegin();
            getPrice(0, 0);
        }else{
            // If onStart has not run, nothing happens here and estimateBegin is not called.
            if (routeSearch != null) {
                ELatLng startPoint = site2LatLng(start);
                ELatLng endPoint = site2LatLng(end);
                EDrivingRoutePlanOption op = new EDrivingRoutePlanOption().from(startPoint).to(endPoint);
                // The search runs asynchronously; its result reaches onGetDrivingRouteResult,
                // which calls getPrice.
                routeSearch.drivingSearch(op);
                mView.estimateBegin();
            }
        }
    }

    @Override
    public void createOrder(Site startSite, Site endSite, String userPhone, long serverTime,
                            String memo, String flightNo, String train, long serviceTypeId, String carTypes, double couponMoney) {
        mView.showLoading();
        // Mileage and time come from the latest estimate stored by getPrice, not from the
        // parameters.
        mRxManager.add(mModel.createOrder(startSite, endSite, userPhone, serverTime, mMileage, mTime, memo, flightNo, train, serviceTypeId, carTypes, couponMoney)
                .subscribe(new EObserver<CreateResult>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoading();
                        // Error code -86 goes to notifyNoComplete instead of the generic error
                        // message.
                        if (ExceptionUtil.getCode(e) == -86) {
                            mView.notifyNoComplete();
                        } else {
                            mView.showMsg(ExceptionUtil.message(e));
                        }
                    }

                    @Override
                    public void onNext(CreateResult createResult) {
                        mView.dismissLoading();
                        if (createResult == null) {
                            mView.showMsg(App.getMyString(R.string.data_error));
                        } else {
                            // Without prepay the user goes straight to the order; otherwise the
                            // payment dialog opens.
                            if (!createResult.prePay) {
                                mView.toOrder();
                            } else {
                                //需要预付
                                prePay(createResult);
                            }
                        }
                    }
                })
        );
    }

    @Override
    public void checkCoupon() {
        // Clearing both first means that if the query fails, the null list makes queryPrice and
        // queryCouponAndCar reload the coupons later.
        mCoupon2List = null;
        mCoupon = null;
        ZCCarAdapter adapter = mView.getCarAdapter();
        if(null != adapter && null != adapter.getAllCar()){
            // Removes the coupon from every loaded car; couponMoney and couponDiscount are not
            // reset here.
            for (CarTypeBean bean : adapter.getAllCar()){
                bean.couponId = 0;
                bean.couponType = -2;
            }
        }
        mRxManager.add(mModel.queryCoupon()
                .subscribe(new EObserver<List<Coupon2>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoading();
                        mView.showMsg(ExceptionUtil.message(e));
                    }

                    @Override
                    public void onNext(List<Coupon2> coupon2s) {
                        // Unlike queryCouponAndCar, an empty reply clears mCoupon; a null reply
                        // does nothing and leaves the list null.
                        if (coupon2s != null) {
                            mCoupon2List = coupon2s;
                            if (!coupon2s.isEmpty()) {
                                mCoupon = coupon2s.get(0);
                            }else{
                                mCoupon = null;
                            }
                            // Only the bean the view reports as current gets the new coupon before
                            // the estimate is shown as succeeded.
                            setCoupon2Car(mView.getCarBean());
                            mView.estimateSucceed();
                        }
                    }
                })
        );
    }

    @Override
    public void payResult(String status) {
        // A tip from Payer is shown for every status, but only "9000" opens the order.
        int tipsId = Payer.getAlipayTips(status);
        mView.showMsg(App.getMyString(tipsId));
        if(TextUtils.equals(status, "9000")){
            mView.toOrder();
        }
    }

    private void prePay(final CreateResult result) {
        if (null == result || null == activity) {
            LogUtil.e(TAG, "result is null or activity is null");
            return;
        }
        // Balance is always offered; Alipay, WeChat and overdraw follow the flags from the create
        // result.
        new PayDialog.Builder(activity)
                .setAliPay(result.aliPay)
                .setWxPay(result.weixinPay)
                .setBalance(true)
                .setOverdraw(result.overdraw)
                .setCancelOutside(true)
                .setPayMoney(result.budgetPay)
                .setPayClickListener(new PayDialog.OnPayClickListener() {
                    @Override
                    public void toPay(int type) {
                        // Types 1 to 5 map to WeChat, Alipay, sign, balance and UnionPay; any
                        // other value does nothing. Sign and balance send a pay-type string
                        // instead of an amount.
                        switch (type) {
                            case 1:
                                wxPrePay(result.orderGroupId, result.budgetPay, result.groupType);
                                break;
                            case 2:
                                alipayPrePay(result.orderGroupId, result.budgetPay, result.groupType);
                                break;
                            case 3:
                                balanceOrSignPrepay(result.orderGroupId, "sign", result.groupType);
                                break;
                            case 4:
                                balanceOrSignPrepay(result.orderGroupId, "balance", result.groupType);
                                break;
                            case 5:
                                unionPay(result.orderGroupId, result.budgetPay, result.groupType);
                                break;
                        }
                    }
                }).create().show();
    }

    /**
     * 微信预支付
     */
    private void wxPrePay(long orderId, double payMoney, String groupType) {
        // Checked before showing loading, so a null activity leaves no loading indicator on
        // screen.
        if(null == activity) {
            LogUtil.e(TAG, "activity is null");
            return;
        }
        mView.showLoading();
        mRxManager.add(mModel.wxPrePay(orderId, payMoney, groupType)
                .subscribe(new EObserver<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoading();
                        mView.showMsg(ExceptionUtil.message(e));
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mView.dismissLoading();
                        Payer payer = new Payer();
                        // The JSON reply from the model is passed to Payer unchanged, with a fixed
                        // tag for this flow.
                        payer.wxPay(activity, jsonObject, "zhuanche_perpay");
                    }
                })
        );
    }

    /**
     * 支付宝支付
     */
    private void alipayPrePay(final long id,final double money,final String groupType) {
        if(null == activity) {
            LogUtil.e(TAG, "activity is null");
            return;
        }
        mView.showLoading();
        mRxManager.add(mModel.alipayPrePay(id,money,groupType)
                .subscribe(new EObserver<PayInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoading();
                        mView.showMsg(ExceptionUtil.message(e));
                    }

                    @Override
                    public void onNext(PayInfo payInfo) {
                        mView.dismissLoading();
                        if(payInfo != null){
                            Payer payer = new Payer();
                            // Passes this presenter as the Alipay listener, with the URL from the
                            // server's PayInfo.
                            payer.alipay(activity, payInfo.url, MapZCPresenter.this);
                        }else{
                            // A null PayInfo shows a data error toast instead of starting payment.
                            MToast.showToast(App.getContext(), R.string.data_error);
                        }
                    }
                })
        );
    }

    /**
     * 订金或余额支付
     */
    private void balanceOrSignPrepay(long id, String payType, String groupType) {
        mView.showLoading();
        mRxManager.add(mModel.balanceOrSignPrepay(id, payType, groupType)
                .subscribe(new EObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoading();
                        mView.showMsg(ExceptionUtil.message(e));
                    }

                    @Override
                    public void onNext(Object o) {
                        // The server's reply alone counts as paid: a success message is shown and
                        // the order opens.
                        mView.dismissLoading();
                        mView.showMsg(App.getMyString(R.string.pay_succeed));
                        mView.toOrder();
                    }
                })
        );
    }

    /**
     * 银联支付
     */
    private void unionPay(final long orderId, final double budgetPay, final String type) {
        mView.showLoading();
        mRxManager.add(mModel.unionPrePay(orderId, budgetPay, type)
                .subscribe(new EObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoading();
                        mView.showMsg(ExceptionUtil.message(e));
                    }

                    @Override
                    public void onNext(String tn) {
                        mView.dismissLoading();
                        // The transaction number from the server goes straight to the UnionPay
                        // launcher.
                        Payer.payUnionPay(activity, tn);
                    }
                })
        );
    }

    /**
     * 查询汽车类型
     */
    private void queryCar() {
        ZCCarAdapter carAdapter = mView.getCarAdapter();
        // Reuses car types already in the adapter; their coupon fields are not refreshed on this
        // path.
        if (null != carAdapter && null != carAdapter.getAllCar()) {
            //车型数据已经查询过了
            mView.showAllCar(carAdapter.getAllCar());
            return;
        }
        mRxManager.add(mModel.queryCarType()
                .subscribe(new EObserver<List<CarTypeBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoading();
                        mView.showMsg(ExceptionUtil.message(e));
                        mView.estimateFail();
                    }

                    @Override
                    public void onNext(List<CarTypeBean> carTypeBeanList) {
                        mView.dismissLoading();
                        if (null != carTypeBeanList && !carTypeBeanList.isEmpty()) {
                            // Resets every car to type -2 and id -1 first, so only the first car,
                            // selected below with one car, carries the coupon.
                            for (CarTypeBean bean : carTypeBeanList){
                                bean.couponType = -2;
                                bean.couponId = -1;
                            }
                            //取第一个选中
                            CarTypeBean bean = carTypeBeanList.get(0);
                            bean.carNumber = 1;
                            if (null != mCoupon){
                                bean.couponType = mCoupon.couponType;
                                bean.couponMoney = mCoupon.couponMoney;
                                bean.couponDiscount = mCoupon.couponDiscount;
                                bean.couponId = mCoupon.couponId;
                            }
                            mView.showAllCar(carTypeBeanList);
                        }else{
                            // A null or empty car list ends the estimate as failed.
                            mView.estimateFail();
                        }
                    }
                })
        );
    }

    /**
     * 查询预算
     */
    private void getPrice(double mileage, int time) {
        ZCCarAdapter adapter = mView.getCarAdapter();
        // Returns quietly with only a log when the adapter or its car list is missing, so the view
        // gets neither success nor failure.
        if (null == adapter) {
            LogUtil.e(TAG, "get car adapter is null");
            return;
        }
        final List<CarTypeBean> cars = adapter.getAllCar();
        if (null == cars || cars.isEmpty()) {
            LogUtil.e(TAG, "cars is null or empty");
            return;
        }
        // Stored before the queries so createOrder sends the values of this estimate.
        mMileage = mileage;
        mTime = time;
        final int total = cars.size();
        // Resets the counter and starts a new round; every observer keeps its own round number, so
        // replies from an earlier estimate that arrive late return early. For example, replies
        // from round 1 are ignored once round 2 has started.
        count = 0;
        final int thisRound = ++round;
        for (final CarTypeBean bean : cars) {
            // Sends one budget request per car type, and each writes its reply into its own bean.
            mRxManager.add(mModel.queryPrice(bean.getpriceId(queryStr), queryStr, time, mileage)
                    .subscribe(new EObserver<ZCBudget>() {
                        @Override
                        public void onError(Throwable e) {
                            // Any error in the current round marks the whole estimate as failed.
                            if (thisRound != round) return;
                            mView.estimateFail();
                            mView.showMsg(ExceptionUtil.message(e));
                        }

                        @Override
                        public void onNext(ZCBudget budget) {
                            if (thisRound != round) return;
                            if (null != budget) {
                                bean.money = budget.money;
                                bean.startPrice = budget.startPrice;
                                bean.mileagePrice = budget.mileagePrice;
                                bean.travelTimePrice = budget.travelTimePrice;
                                bean.pay_detail = budget.pay_detail;
                                bean.newAreaId = budget.newAreaId;
                                bean.time = budget.time;
                                bean.mileage = budget.mileage;
                                LogUtil.d(TAG, bean.typeName + ": newAreaId-->" + bean.newAreaId + ",money-->" + bean.money);
                                // Success fires when every car of this round has a non-null
                                // budget, e.g. the third reply with three cars. A null budget
                                // calls estimateFail and is not counted, so that round never
                                // reaches success.
                                count++;
                                if (count == total) {
                                    LogUtil.d(TAG, "get price succeed");
                                    mView.estimateSucceed();
                                }
                            }else{
                                mView.estimateFail();
                            }
                        }
                    })
            );
        }
    }

    private ELatLng site2LatLng(Site site) {
        // A null site gives a null point.
        return (null == site) ? null : new ELatLng(site.latitude, site.longitude);
    }

    @Override
    public void onGetDrivingRouteResult(EDrivingRouteResult result) {
        // A null or failed search ends the estimate as failed, with no budget query.
        if (result == null || !result.isSucceed()) {
            LogUtil.e(TAG, "estimateThePrice is fail");
            mView.estimateFail();
            return;
        }
        List<EDrivingRouteLine> routeLines = result.getRouteLines();
        if (null == routeLines || routeLines.isEmpty()){
            mView.estimateFail();
            return;
        }
        //取第一条规划路线
        EDrivingRouteLine route = routeLines.get(0);
        double dis = route.getDistance();
        int time = route.getDuration();
        // Divides the distance by 1000 and formats it to two decimals with CommonUtil.df, e.g.
        // 12345 becomes 12.345 before formatting.
        final double mileage = CommonUtil.df(dis / 1000, 2);
        // Divides by 60 and rounds up: 61 gives 2, 60 gives 1, 0 gives 0.
        final int travelTime = (time + 59) / 60;
        LogUtil.d(TAG, "distance -->" + mileage + ", time -->" + travelTime);
        getPrice(mileage, travelTime);
    }
}
