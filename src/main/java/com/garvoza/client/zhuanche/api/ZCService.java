package com.garvoza.client.zhuanche.api;

import com.google.gson.JsonElement;
import com.garvoza.client.base.entry.Driver;
import com.garvoza.client.base.entry.PayInfo;
import com.garvoza.client.base.entry.PayOrderInfo;
import com.garvoza.client.lib.http.EmResult;
import com.garvoza.client.lib.http.EmResult2;
import com.garvoza.client.lib.http.Page;
import com.garvoza.client.zhuanche.entry.CarTypeBean;
import com.garvoza.client.zhuanche.entry.CreateResult;
import com.garvoza.client.zhuanche.entry.ZCOrder;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 专车: car types, orders, payment, review and favourite drivers.
 */
public interface ZCService {
    @GET("api/zhuanche/carTypes")
    Observable<EmResult2<CarTypeBean>> queryCarTypes(@Query("companyId") long companyId,
                                                     @Query("appKey") String appKey,
                                                     @Query("sign") String sign, @Query("appId") String appId);

    /** cars is a JSON array of ZcCarType; null values are left out. */
    @FormUrlEncoded
    @POST("api/zhuanche/create")
    Observable<EmResult<CreateResult>> createOrder(@Field("passengerId") long passengerId,
                                                   @Field("passengerName") String passengerName,
                                                   @Field("passengerPhone") String passengerPhone,
                                                   @Field("userPhone") String userPhone,
                                                   @Field("companyName") String companyName,
                                                   @Field("rentalSn") String rentalSn,
                                                   @Field("serviceTypeId") long serviceTypeId,
                                                   @Field("cars") String cars,
                                                   @Field("companyId") long companyId,
                                                   @Field("startTime") long startTime,
                                                   @Field("startLat") double startLat,
                                                   @Field("startLng") double startLng,
                                                   @Field("startAddress") String startAddress,
                                                   @Field("couponMoney") double couponMoney,
                                                   @Field("endAddress") String endAddress,
                                                   @Field("endLat") double endLat,
                                                   @Field("endLng") double endLng,
                                                   @Field("prePay") boolean prePay,
                                                   @Field("flightNo") String flightNo,
                                                   @Field("train") String train,
                                                   @Field("memo") String memo,
                                                   @Field("time") int time,
                                                   @Field("mileage") double mileage,
                                                   @Field("appKey") String appKey,
                                                   @Field("host") String host);

    @GET("api/zhuanche/findOne")
    Observable<EmResult<ZCOrder>> findOne(@Query("orderId") long orderId, @Query("appKey") String appKey,
                                          @Query("sign") String sign, @Query("appId") String appId);

    @GET("api/zhuanche/orders")
    Observable<EmResult<Page<ZCOrder>>> queryOrders(@Query("passengerId") long passengerId,
                                                    @Query("page") int page, @Query("rows") int rows,
                                                    @Query("appKey") String appKey, @Query("appId") String appId,
                                                    @Query("sign") String sign);

    @GET("api/zhuanche/payInfo")
    Observable<EmResult<PayOrderInfo>> loadPayInfo(@Query("orderId") long orderId, @Query("appKey") String appKey,
                                                   @Query("sign") String sign, @Query("appId") String appId);

    @GET("api/zhuanche/payStatus")
    Observable<EmResult<Boolean>> checkStatus(@Query("orderId") long orderId, @Query("appKey") String appKey,
                                              @Query("sign") String sign, @Query("appId") String appId);

    @GET("api/zhuanche/wxPay")
    Observable<EmResult<JsonElement>> wxPay(@Query("orderId") long orderId, @Query("appKey") String appKey,
                                            @Query("sign") String sign, @Query("appId") String appId);

    @GET("api/zhuanche/aliPay")
    Observable<EmResult<PayInfo>> alipayPay(@Query("orderId") long orderId, @Query("appKey") String appKey,
                                            @Query("sign") String sign, @Query("appId") String appId);

    /** data is the UnionPay tn. */
    @GET("api/zhuanche/unionPay")
    Observable<EmResult<String>> unionPay(@Query("orderId") long orderId);

    /** payType "balance" or "sign"; who is "passenger". */
    @FormUrlEncoded
    @POST("api/zhuanche/finish")
    Observable<EmResult<Object>> finishTask(@Field("orderId") long orderId, @Field("payType") String payType,
                                            @Field("who") String who, @Field("appKey") String appKey,
                                            @Field("sign") String sign, @Field("appId") String appId);

    @FormUrlEncoded
    @POST("api/zhuanche/review")
    Observable<EmResult<Object>> uploadReview(@Field("orderId") long orderId, @Field("score") double score,
                                              @Field("content") String content, @Field("appKey") String appKey,
                                              @Field("sign") String sign, @Field("appId") String appId);

    @GET("api/zhuanche/collect")
    Observable<EmResult<Object>> collectEmploy(@Query("passengerId") long passengerId,
                                               @Query("employId") long employId, @Query("appKey") String appKey);

    @GET("api/zhuanche/collects")
    Observable<EmResult2<Driver>> queryCollectEmploy(@Query("passengerId") long passengerId,
                                                     @Query("appKey") String appKey);

    @GET("api/zhuanche/uncollect")
    Observable<EmResult<Object>> removeCollectEmploy(@Query("passengerId") long passengerId,
                                                     @Query("employId") long driverId,
                                                     @Query("appKey") String appKey);
}
