/*
 * Presenter for confirming an errand before ordering. It loads valid coupons, plans a driving
 * route between the start and end sites, asks the model for a budget from that distance and time,
 * and shows the budget with the selected coupon. estimateThePrice stores the area and sites. While
 * no coupon list is held it fetches coupons, and their result triggers pricing; otherwise it
 * prices directly. Route planning answers asynchronously through onGetDrivingRouteResult, which
 * converts the route and starts the budget query. onStart creates the route search, and without it
 * pricing falls back to zero distance and time. createPtOrder submits the finished order
 * separately.
 */
package com.garvoza.client.paotui.presenter;

import android.support.annotation.NonNull;

import com.garvoza.client.base.entry.Budget;
import com.garvoza.client.base.entry.Coupon2;
import com.garvoza.client.base.entry.Site;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.garvoza.client.lib.mapapi.search.route.EDrivingRouteLine;
import com.garvoza.client.lib.mapapi.search.route.EDrivingRoutePlanOption;
import com.garvoza.client.lib.mapapi.search.route.EDrivingRouteResult;
import com.garvoza.client.lib.mapapi.search.route.ERoutePlanSearch;
import com.garvoza.client.lib.mapapi.search.route.OnGetERoutePlanResultListener;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.utils.LogUtil;
import com.garvoza.client.lib.utils.SysUtil;
import com.garvoza.client.paotui.R;
import com.garvoza.client.paotui.contract.Verify2Contract;

import java.io.File;
import java.util.List;

public class Verify2Presenter extends Verify2Contract.Presenter implements OnGetERoutePlanResultListener {

    private final static String TAG = "Verify2Presenter";

    /**
     * mAreaId, mStartSite and mEndSite are written by estimateThePrice and read later by getPrice,
     * including from the route callback.
     */
    private long mAreaId;
    /**
     * The coupon shown with the budget: the first loaded coupon by default, or whatever setCoupon
     * last set, which may be null.
     */
    private Coupon2 mCoupon;
    private Site mStartSite;
    private Site mEndSite;
    /**
     * Stays null until a non-null list loads; estimateThePrice uses that null to decide whether
     * coupons must still be fetched.
     */
    private List<Coupon2> mCoupon2List;
    private ERoutePlanSearch routeSearch;

    public List<Coupon2> getAllCoupon() {
        return mCoupon2List;
    }

    /**
     * Returns null for a missing or empty list or for an out-of-range position, e.g. position 3
     * when three coupons are loaded.
     */
    public Coupon2 getCoupon(int position) {
        Coupon2 coupon = null;
        if(mCoupon2List != null && !mCoupon2List.isEmpty()) {
            if(position >= 0 && position < mCoupon2List.size()) {
                coupon = mCoupon2List.get(position);
            }
        }
        return coupon;
    }

    public void setCoupon(Coupon2 coupon) {
        this.mCoupon = coupon;
    }

    @Override
    public void onStart() {
        routeSearch = ERoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);
    }

    @Override
    public void queryCoupons() {
        // load states: 1 loading, 2 failed, 3 loaded
        mView.setLoadState(Verify2Contract.LOADING);
        mRxManager.add(mModel.queryValidCoupons().subscribe(new EObserver<List<Coupon2>>() {
            @Override
            public void onError(Throwable e) {
                mView.setLoadState(Verify2Contract.LOAD_FAIL);
                mView.showMsg(ExceptionUtil.message(e));
            }

            @Override
            public void onNext(List<Coupon2> coupon2List) {
                // An empty but non-null list still counts as loaded: mCoupon is left as it was and
                // pricing runs. Only a null list gives the failed state.
                if (coupon2List != null) {
                    mCoupon2List = coupon2List;
                    if (!coupon2List.isEmpty()) {
                        mCoupon = coupon2List.get(0);
                    }
                    getPrice();
                } else {
                    mView.setLoadState(Verify2Contract.LOAD_FAIL);
                }
            }
        }));
    }

    @Override
    public void estimateThePrice(long areaId, Site start, Site end) {
        // A null start is rejected before any field changes, so earlier sites are kept. A null end
        // is accepted and later prices with zero distance and time.
        if(start == null) {
            LogUtil.e(TAG, "start site is null");
            mView.showMsg(App.getMyString(R.string.start_location_error));
            return;
        }

        mAreaId = areaId;
        mStartSite = start;
        mEndSite = end;

        //no Coupon
        if(mCoupon2List == null) {
            queryCoupons();
        } else {
            getPrice();
        }
    }

    @Override
    public void createPtOrder(Site startSite, Site endSite, @NonNull Budget budget, long startTime,
                              long couponId, List<File> files, long ptTypeId, String content) {
        mView.showLoading();
        mRxManager.add(mModel.createPtOrder(startSite, endSite, budget,
                startTime, couponId, files, ptTypeId, content).subscribe(new EObserver<Object>() {
            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                // -86: an uncompleted order still exists
                if (ExceptionUtil.getCode(e) == -86) {
                    mView.notifyNoComplete();
                } else {
                    mView.showMsg(ExceptionUtil.message(e));
                }
            }

            @Override
            public void onNext(Object o) {
                mView.dismissLoading();
                mView.toOrder();
            }
        }));
    }

    /**
     * Takes mileage and time already converted by the route callback, or zeros. They are copied
     * onto the returned budget so the view receives them together with the price.
     */
    private void getPrice(final double mileage, final int time) {
        mView.setLoadState(Verify2Contract.LOADING);
        mRxManager.add(mModel.queryBudget(mAreaId, time, mileage).subscribe(new EObserver<Budget>() {
            @Override
            public void onError(Throwable e) {
                mView.showMsg(ExceptionUtil.message(e));
                mView.setLoadState(Verify2Contract.LOAD_FAIL);
            }

            @Override
            public void onNext(Budget budget) {
                if (budget != null) {
                    mView.setLoadState(Verify2Contract.LOAD_SUCCEED);
                    budget.mileage = mileage;
                    budget.travelTime = time;
                    mView.showCashCoupon(budget, mCoupon);
                } else {
                    mView.setLoadState(Verify2Contract.LOAD_FAIL);
                }
            }
        }));
    }

    private void getPrice() {

        // With no start site or no network, the failed state is shown and no request is made.
        if (mStartSite == null || !SysUtil.isNetworkConnected(App.getContext())) {
            mView.setLoadState(Verify2Contract.LOAD_FAIL);
            return;
        }

        mView.setLoadState(Verify2Contract.LOADING);

        // With both sites and a route search, the price is requested later from
        // onGetDrivingRouteResult. Otherwise the budget is queried at once with 0 mileage and 0
        // time.
        if (mEndSite != null && routeSearch != null) {
            EDrivingRoutePlanOption option = new EDrivingRoutePlanOption()
                    .from(new ELatLng(mStartSite.latitude, mStartSite.longitude))
                    .to(new ELatLng(mEndSite.latitude, mEndSite.longitude));

            routeSearch.drivingSearch(option);

        } else {
            getPrice(0, 0);
        }

    }

    @Override
    public void onGetDrivingRouteResult(EDrivingRouteResult result) {
        if (result != null && result.isSucceed()) {
            List<EDrivingRouteLine> routeLines = result.getRouteLines();
            // A successful result with no lines makes no price query and shows the failed state.
            if (routeLines != null && !routeLines.isEmpty()) {
                // Only the first route line is used for pricing.
                EDrivingRouteLine line = routeLines.get(0);
                double dis = line.getDistance();
                int time = line.getDuration();
                // Distance is divided by 1000 and kept to two places by CommonUtil.df, and
                // duration is divided by 60 rounding up, so 12340 and 601 give 12.34 and
                // (601+59)/60 = 11, while 600 gives 10.
                double mileage = CommonUtil.df(1.0 * dis/1000, 2);
                int travelTime = (time+59)/60;
                LogUtil.d(TAG, "distance -->" + mileage + ", time -->" + travelTime);
                //query price again
                getPrice(mileage, travelTime);

            } else {
                mView.setLoadState(Verify2Contract.LOAD_FAIL);
            }
        } else {
            LogUtil.e(TAG, "estimateThePrice is fail");
            mView.setLoadState(Verify2Contract.LOAD_FAIL);
        }
    }

    @Override
    public void onDestroy() {
        // routeSearch is null if onStart never ran; otherwise the search created there is
        // destroyed here.
        if(routeSearch != null) {
            routeSearch.destroy();
        }
        super.onDestroy();
    }

}
