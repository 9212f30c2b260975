package com.garvoza.client.zhuanche.api;

import com.google.gson.JsonElement;
import com.garvoza.client.base.entry.Coupon2;
import com.garvoza.client.base.entry.Driver;
import com.garvoza.client.base.entry.PayInfo;
import com.garvoza.client.lib.http.EmResult;
import com.garvoza.client.lib.http.EmResult2;
import com.garvoza.client.zhuanche.entry.LineResult;
import com.garvoza.client.zhuanche.entry.ZCBudget;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 专车: nearby drivers, coupons, price estimate, prepayment of an order group and the share link.
 */
public interface DjService {
    @GET("api/zhuanche/queryDriver")
    Observable<EmResult2<Driver>> queryZhuanCheDriver(@Query("lat") double lat, @Query("lng") double lng,
                                                      @Query("dt") String dt, @Query("appKey") String appKey,
                                                      @Query("token") String token);

    @GET("api/zhuanche/listValidCoupons")
    Observable<EmResult2<Coupon2>> queryZCValidCoupons(@Query("passengerId") long passengerId,
                                                       @Query("appKey") String appKey);

    /** time in minutes, mileage in km. */
    @GET("api/zhuanche/getPrice")
    Observable<EmResult<ZCBudget>> queryPrice(@Query("areaId") long areaId, @Query("time") int time,
                                              @Query("mileage") double mileage,
                                              @Query("passengerPhone") String phone,
                                              @Query("serviceType") String serviceType,
                                              @Query("sign") String sign, @Query("appId") String appId);

    @GET("api/zhuanche/prepay/wx")
    Observable<EmResult<JsonElement>> getWxPay(@Query("orderGroupId") long orderGroupId,
                                               @Query("money") double money,
                                               @Query("groupType") String groupType);

    @GET("api/zhuanche/prepay/alipay")
    Observable<EmResult<PayInfo>> getAlipy(@Query("orderGroupId") long orderGroupId,
                                           @Query("money") double money,
                                           @Query("groupType") String groupType);

    /** payType "balance" or "sign". */
    @GET("api/zhuanche/prepay/balanceOrSign")
    Observable<EmResult<Object>> balanceOrSignPrepay(@Query("orderGroupId") long orderGroupId,
                                                     @Query("passengerId") long passengerId,
                                                     @Query("payType") String payType,
                                                     @Query("groupType") String groupType);

    @GET("api/zhuanche/prepay/union")
    Observable<EmResult<String>> unionpayPrepay(@Query("orderGroupId") long orderGroupId,
                                                @Query("money") double money,
                                                @Query("groupType") String groupType);

    @GET("api/zhuanche/shareLine")
    Observable<LineResult> getLineShareUrl(@Query("orderId") long orderId);
}
