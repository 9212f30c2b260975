/*
 * Declares Retrofit GET endpoints, returned as RxJava Observables, for a passenger's valid errand
 * coupons, errand drivers near a point and a price estimate by area, time and mileage.
 */
package com.garvoza.client.paotui.api;

import com.garvoza.client.base.entry.Budget;
import com.garvoza.client.base.entry.Coupon2;
import com.garvoza.client.base.entry.Driver;
import com.garvoza.client.lib.http.EmResult;
import com.garvoza.client.lib.http.EmResult2;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface DjService {
    @GET("api/errand/listValidCouponsByPassenger")
    Observable<EmResult2<Coupon2>> queryCoupons(@Query("passengerId") long id,
                                                @Query("appKey") String appKey, @Query("couponTypeId") long typeId,
                                                @Query("sign") String sign, @Query("appId") String appId);

    /**
     * Same path as queryCoupons, but it sends no couponTypeId, so the server receives no
     * coupon-type filter.
     */
    @GET("api/errand/listValidCouponsByPassenger")
    Observable<EmResult2<Coupon2>> queryCouponsV1(@Query("passengerId") long id,
                                                @Query("appKey") String appKey,
                                                @Query("sign") String sign, @Query("appId") String appId);

    /**
     * scope is sent with the coordinates as an integer query value.
     */
    @GET("api/errand/queryErrandDriver")
    Observable<EmResult2<Driver>> queryErrandDriver
            (@Query("lat") double lat, @Query("lng") double lng, @Query("scope") int scope);


    /**
     * Lives under a different path prefix from the errand calls and wraps its Budget in EmResult
     * rather than EmResult2.
     */
    @GET("member/api/rest/v3/getNewPrice")
    Observable<EmResult<Budget>> queryPrice(@Query("areaId") long areaId,
                                            @Query("time") int time,
                                            @Query("mileage") double mileage);
}
