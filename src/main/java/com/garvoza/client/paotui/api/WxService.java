/*
 * Declares the Retrofit endpoints for errand orders: looking one up, paging a passenger's orders,
 * sending a reminder, posting a review, listing order types, creating orders, reading payment
 * info, starting WeChat or Alipay payment, checking payment status and finishing an order. Every
 * call except the two JSON-body create calls sends appKey, sign and appId as query or form fields
 * beside its own arguments, and each call returns an RxJava Observable of the wrapped server
 * result.
 */
package com.garvoza.client.paotui.api;

import com.google.gson.JsonElement;
import com.garvoza.client.base.entry.PayInfo;
import com.garvoza.client.base.entry.PayOrderInfo;
import com.garvoza.client.lib.http.EmResult;
import com.garvoza.client.lib.http.EmResult2;
import com.garvoza.client.lib.http.Page;
import com.garvoza.client.paotui.entry.PTOrder;
import com.garvoza.client.paotui.entry.PTTypeV1;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 跑腿接口
 */
public interface WxService {
    /**
     * Returns one PTOrder inside EmResult for the given order id.
     */
    @GET("api/errand/v2/orders/findOne")
    Observable<EmResult<PTOrder>> findPTOne(@Query("orderId") long orderId,
                                             @Query("appKey") String appKey,
                                             @Query("sign") String sign,
                                             @Query("appId") String appId);


    /**
     * Pages are requested by page number and rows per page; note that appId comes before sign
     * here, unlike the other signed calls, so positional callers must match this order.
     */
    @GET("api/errand/v2/orders/findOrder")
    Observable<EmResult<Page<PTOrder>>> queryPTOrders(@Query("passengerId") long passengerId,
                                                      @Query("page") int page,
                                                      @Query("rows") int rows,
                                                      @Query("appKey") String appKey,
                                                      @Query("appId") String appId,
                                                      @Query("sign") String sign);

    /**
     * The server's reply body is not typed, so callers can only check the EmResult status.
     */
    @GET("api/errand/v2/orders/reminder")
    Observable<EmResult<Object>> reminderOrder(@Query("orderId") long orderId,
                                               @Query("appKey") String appkey,
                                               @Query("sign") String sign,
                                               @Query("appId") String appId);

    @FormUrlEncoded
    @POST("api/errand/v2/orders/review")
    Observable<EmResult<Object>> uploadPTReview(@Field("orderId") long orderId,
                                                @Field("score") double score,
                                                @Field("content") String content,
                                                @Field("appKey") String appKey,
                                                @Field("sign") String sign,
                                                @Field("appId") String appId);

    /**
     * Lists the errand order types for one company, keyed by companyId.
     */
    @GET("api/errand/v2/orderType")
    Observable<EmResult2<PTTypeV1>> getErrandType(@Query("appKey") String appKey,
                                                   @Query("companyId") long companyId,
                                                   @Query("appId") String appId,
                                                   @Query("sign") String sign);


    /**
     * 下单
     */
    @POST("api/errand/v2/orders/create")
    Observable<EmResult<Object>> createOrderV2(@Body RequestBody body);

    /**
     * 跑腿下单
     */
    @POST("api/errand/v4/createByPassenger")
    Observable<EmResult<Object>>  createPtOrder(@Body RequestBody body);

    /**
     * 跑腿支付: fees of the order and the channels it may be paid by.
     */
    @GET("api/errand/v2/orders/payInfo")
    Observable<EmResult<PayOrderInfo>> loadPayPTInfo(@Query("orderId") long orderId,
                                                     @Query("appKey") String appKey,
                                                     @Query("sign") String sign,
                                                     @Query("appId") String appId);

    /**
     * Reports the order's payment state as a Boolean inside EmResult.
     */
    @GET("api/errand/v2/orders/payStatus")
    Observable<EmResult<Boolean>> checkPTStatus(@Query("orderId") long orderId,
                                                @Query("appKey") String appKey,
                                                @Query("sign") String sign,
                                                @Query("appId") String appId);

    /**
     * The WeChat payment data stays a raw JsonElement, so the caller reads whichever fields it
     * needs from the JSON tree itself.
     */
    @GET("api/errand/v2/orders/wxPay")
    Observable<EmResult<JsonElement>> wxPTPay(@Query("orderId") long orderId,
                                              @Query("appKey") String appKey,
                                              @Query("sign") String sign,
                                              @Query("appId") String appId);

    /**
     * Unlike the WeChat call, the Alipay response is mapped straight onto the PayInfo type.
     */
    @GET("api/errand/v2/orders/aliPay")
    Observable<EmResult<PayInfo>> alipayPTPay(@Query("orderId") long orderId,
                                              @Query("appKey") String appKey,
                                              @Query("sign") String sign,
                                              @Query("appId") String appId);

    /**
     * payType "balance" or "sign"; who is "passenger".
     */
    @FormUrlEncoded
    @POST("api/errand/v2/orders/finish")
    Observable<EmResult<Object>> finishPTTask(@Field("orderId") long orderId,
                                              @Field("payType") String payType,
                                              @Field("who") String who,
                                              @Field("appKey") String appKey,
                                              @Field("sign") String sign,
                                              @Field("appId") String appId);
}
