/*
 * Declares the endpoints of the app's server as RxJava Observables: member login and profile,
 * device binding, order checks and cancels, payments and recharges, coupons, invoices, notices,
 * usual addresses, events and fuel stations. Every path is relative, so Retrofit resolves it
 * against the base URL of the instance that creates the service. Nothing is sent until an
 * Observable is subscribed, and each subscription makes its own request. Query and field
 * parameters of object type are left out when null, while primitive ones are always sent; numbers
 * and booleans are written as text, so 50.0 goes as "50.0" and true as "true".
 */
package com.garvoza.client.base.api;

import com.garvoza.client.base.entry.Company;
import com.garvoza.client.base.entry.Member;
import com.garvoza.client.base.entry.Settings;
import com.garvoza.client.lib.http.EmResult;
import com.garvoza.client.lib.http.Page;
import com.garvoza.client.base.entry.PayInfo;
import com.garvoza.client.personal.entry.AccountItem;
import com.garvoza.client.personal.entry.Coupon;
import com.garvoza.client.personal.entry.InvoiceItem;
import com.garvoza.client.personal.entry.Notice;
import com.google.gson.JsonElement;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.Part;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 公共接口: company, settings, login, push binding and order checks shared by all services.
 */
public interface DjService {
    /**
     * memberCompanyId is left out of the query when null.
     */
    @GET("member/api/rest/v3/getCompany")
    Observable<EmResult<Company>> getCompany(@Query("AC_KEY") String acKey,
                                             @Query("latitude") double lat,
                                             @Query("longitude") double lng,
                                             @Query("memberCompanyId") Long memberCompanyId);

    /**
     * Unlike getCompany, companyId here is a primitive long, so it is required and always sent;
     * the coordinates go as text, so 31.2 is sent as "31.2".
     */
    @GET("member/api/rest/v3/getAppSettings")
    Observable<EmResult<Settings>> getAppSettings(@Query("AC_KEY") String acKey,
                                                  @Query("latitude") double lat,
                                                  @Query("longitude") double lng,
                                                  @Query("companyId") long companyId);

    /**
     * 获取验证码; data is "newMember" when no member has this phone.
     */
    @GET("member/api/rest/v3/getCode")
    Observable<EmResult<String>> getVerificationCode(@Query("phone") String phone,
                                                     @Query("appKey") String appKey,
                                                     @Query("sign") String sign);

    /**
     * Checks a code against the phone it was sent to; all four values go as query parameters, so
     * they appear in the request URL.
     */
    @GET("member/api/rest/v3/checkCode")
    Observable<EmResult<Object>> checkCode(@Query("phone") String phone,
                                           @Query("code") String code,
                                           @Query("appKey") String appKey,
                                           @Query("sign") String sign);

    /**
     * 登录; name, gender ("0" man, "1" madam) and introducer are only sent for a new member.
     */
    @FormUrlEncoded
    @POST("member/api/rest/v3/login")
    Observable<EmResult<Member>> login(@Field("phone") String phone,
                                       @Field("code") String code,
                                       @Field("name") String name,
                                       @Field("gender") String gender,
                                       @Field("introducer") String introducer,
                                       @Field("appKey") String appKey,
                                       @Field("sign") String sign);

    /**
     * data is "true" when a member with the introducer's phone exists.
     */
    @GET("member/api/rest/v3/checkIntroducer")
    Observable<EmResult<String>> checkIntroducer(@Query("introducer") String introducer,
                                                 @Query("appKey") String appKey,
                                                 @Query("timestamp") String timestamp,
                                                 @Query("token") String token);

    /**
     * Form POST that ties a deviceId and deviceType to a phone; all six values are strings, so any
     * one of them that is null is simply left out of the form.
     */
    @FormUrlEncoded
    @POST("member/api/rest/v3/bindDevice")
    Observable<EmResult<Object>> bindDevice(@Field("deviceId") String deviceId,
                                            @Field("deviceType") String deviceType,
                                            @Field("phone") String phone,
                                            @Field("appKey") String appKey,
                                            @Field("time") String time,
                                            @Field("token") String token);

    /**
     * Fails with code -86 while the member has an unfinished order.
     */
    @GET("member/api/rest/v3/queryOrderStatus")
    Observable<EmResult<Object>> queryOrderStatue(@Query("memberId") long memberId);

    /**
     * Fails with code -86 while the passenger has an unfinished order.
     */
    @GET("member/api/rest/v3/checkUnFinishOrder")
    Observable<EmResult<Object>> checkUnFinishOrder(@Query("passengerId") long passengerId);

    /**
     * 跑腿银联支付; data is the UnionPay tn.
     */
    @GET("api/errand/unionPay")
    Observable<EmResult<String>> unionPay(@Query("carrier") String carrier,
                                          @Query("orderId") long orderId);

    // ---- personal: the account centre ----

    /** data is null when no member has the phone. */
    @GET("member/api/rest/v3/member")
    Observable<EmResult<Member>> getMember(@Query("phone") String phone, @Query("appKey") String appKey);

    /** data is the photo's new url. */
    @Multipart
    @POST("member/api/rest/v3/member/photo")
    Observable<EmResult<String>> uploadPhoto(@Part("memberId") RequestBody memberId, @Part MultipartBody.Part photo);

    /**
     * Sends name and gender together; a null one is dropped from the form, because Retrofit omits
     * null field values.
     */
    @FormUrlEncoded
    @POST("member/api/rest/v3/member/name")
    Observable<EmResult<Object>> updateNameGender(@Field("memberId") long memberId, @Field("name") String name,
                                                  @Field("gender") String gender);

    /**
     * Form POST of the car number for memberId.
     */
    @FormUrlEncoded
    @POST("member/api/rest/v3/member/carNumber")
    Observable<EmResult<Object>> updateCarNumber(@Field("memberId") long memberId, @Field("carNumber") String carNumber);

    /**
     * ecn and ecp go as two form fields in one request, and either one left null is omitted.
     */
    @FormUrlEncoded
    @POST("member/api/rest/v3/member/contact")
    Observable<EmResult<Object>> updateEcnEcp(@Field("memberId") long memberId, @Field("ecn") String ecn,
                                              @Field("ecp") String ecp);

    /**
     * Sends usual as a single string form field for memberId.
     */
    @FormUrlEncoded
    @POST("member/api/rest/v3/member/usual")
    Observable<EmResult<Object>> updateUsual(@Field("memberId") long memberId, @Field("usual") String usual);

    /**
     * Paged list for memberId: page and rows are ints sent on every call, and data arrives as a
     * Page of AccountItem parsed by Gson.
     */
    @GET("member/api/rest/v3/member/records")
    Observable<EmResult<Page<AccountItem>>> queryRecords(@Query("memberId") long memberId, @Query("page") int page,
                                                         @Query("rows") int rows);

    /** data is the WeChat prepay parameters. */
    @FormUrlEncoded
    @POST("member/api/rest/v3/recharge/wx")
    Observable<EmResult<JsonElement>> rechargeWx(@Field("phone") String phone, @Field("money") double money);

    /**
     * Same form as rechargeWx, with the phone and amount as text, but data is parsed by Gson into
     * a PayInfo instead of being left as raw JSON.
     */
    @FormUrlEncoded
    @POST("member/api/rest/v3/recharge/alipay")
    Observable<EmResult<PayInfo>> rechargeAlipay(@Field("phone") String phone, @Field("money") double money);

    /** data is the UnionPay tn. */
    @FormUrlEncoded
    @POST("member/api/rest/v3/recharge/unionpay")
    Observable<EmResult<String>> rechargeUnionPay(@Field("phone") String phone, @Field("money") double money);

    /**
     * Paged like queryRecords; data is a Page of Coupon for memberId.
     */
    @GET("member/api/rest/v3/coupons")
    Observable<EmResult<Page<Coupon>>> queryCoupons(@Query("memberId") long memberId, @Query("page") int page,
                                                    @Query("rows") int rows);

    /**
     * Binds a coupon to memberId by its number and key; a null key is left out of the form.
     */
    @FormUrlEncoded
    @POST("member/api/rest/v3/coupons/bind")
    Observable<EmResult<Object>> bindCoupon(@Field("memberId") long memberId, @Field("couponNumber") String number,
                                            @Field("couponKey") String key);

    /**
     * data is a boxed Double, so it may come back null.
     */
    @GET("member/api/rest/v3/invoice/limit")
    Observable<EmResult<Double>> getInvoiceLimit(@Query("phone") String phone);

    /** memo is left out when null. */
    @FormUrlEncoded
    @POST("member/api/rest/v3/invoice/apply")
    Observable<EmResult<Object>> applyInvoice(@Field("phone") String phone, @Field("money") double money,
                                              @Field("memo") String memo);

    /**
     * Paged list of invoices, keyed by phone rather than by memberId.
     */
    @GET("member/api/rest/v3/invoice/records")
    Observable<EmResult<Page<InvoiceItem>>> queryInvoices(@Query("phone") String phone, @Query("page") int page,
                                                          @Query("rows") int rows);

    /**
     * Needs both memberId and companyId; both are primitives and are always sent along with page
     * and rows.
     */
    @GET("member/api/rest/v3/notices")
    Observable<EmResult<Page<Notice>>> queryNotices(@Query("memberId") long memberId, @Query("companyId") long companyId,
                                                    @Query("page") int page, @Query("rows") int rows);

    /**
     * Form POST of the feedback text for memberId; an empty content is still sent, while a null
     * one is dropped.
     */
    @FormUrlEncoded
    @POST("member/api/rest/v3/suggestion")
    Observable<EmResult<Object>> commitSuggestion(@Field("memberId") long memberId, @Field("content") String content);

    /** platform is Wechat, WechatMoments, QQ or QZone. */
    @FormUrlEncoded
    @POST("member/api/rest/v3/share")
    Observable<EmResult<Object>> shareSucceed(@Field("memberId") long memberId, @Field("platform") String platform);

    // gasstation: fuel stations, their reviews, paying for fuel and the gas orders

    @GET("api/gasstation/brands")
    Observable<com.garvoza.client.lib.http.EmResult2<String>> queryBrand();

    /** brand and gasNum are left out when null; rows sorted by distance from lat/lng. */
    @GET("api/gasstation/stations")
    Observable<EmResult<Page<com.garvoza.client.gasstation.entry.GasStation>>> queryStations(
            @Query("brand") String brand, @Query("gasNum") String gasNum, @Query("privilege") boolean privilege,
            @Query("lat") double lat, @Query("lng") double lng, @Query("page") int page, @Query("rows") int rows);

    /**
     * Fetches one station by gsId, returned as the same GasStation type as the rows of
     * queryStations.
     */
    @GET("api/gasstation/station")
    Observable<EmResult<com.garvoza.client.gasstation.entry.GasStation>> queryByGasStationId(@Query("gsId") long gsId);

    /**
     * Paged reviews of the station gsId, the same id that gasReview sends.
     */
    @GET("api/gasstation/reviews")
    Observable<EmResult<Page<com.garvoza.client.gasstation.entry.GasEvaluate>>> queryEvaluates(
            @Query("gsId") long gsId, @Query("page") int page, @Query("rows") int rows);

    /**
     * Both ids are required primitives; data is a single GasDiscount.
     */
    @GET("api/gasstation/discount")
    Observable<EmResult<com.garvoza.client.gasstation.entry.GasDiscount>> queryGasDiscount(
            @Query("gsId") long gsId, @Query("passengerId") long passengerId);

    /** channel is balance, wx, alipay or unionpay; data holds orderNum and the channel's parameters. */
    @FormUrlEncoded
    @POST("api/gasstation/pay/{channel}")
    Observable<EmResult<com.google.gson.JsonObject>> gasPay(@retrofit2.http.Path("channel") String channel,
            @Field("passengerId") long passengerId, @Field("gsId") long gsId, @Field("gasNum") String gasNum,
            @Field("gun") String gun, @Field("money") double money, @Field("realMoney") double realMoney,
            @Field("discountMoney") double discountMoney, @Field("couponId") long couponId);

    /**
     * score is a float written as text, so 4.5 goes as "4.5"; any text field left null is dropped
     * from the form.
     */
    @FormUrlEncoded
    @POST("api/gasstation/review")
    Observable<EmResult<Object>> gasReview(@Field("passengerId") long passengerId, @Field("gsId") long gsId,
            @Field("gsName") String gsName, @Field("orderNum") String orderNum, @Field("serviceNo") String serviceNo,
            @Field("passengerName") String passengerName, @Field("passengerPhone") String passengerPhone,
            @Field("passengerPhoto") String passengerPhoto, @Field("score") float score,
            @Field("content") String content);

    /**
     * Paged list of the passenger's gas orders, keyed by passengerId under the same api/gasstation
     * path as the other station calls.
     */
    @GET("api/gasstation/orders")
    Observable<EmResult<Page<com.garvoza.client.gasstation.entry.GasOrder>>> queryGasOrders(
            @Query("passengerId") long passengerId, @Query("page") int page, @Query("rows") int rows);

    // ---- 共享页面 (base): 常用地址, 取消订单, 活动 ----
    @GET("member/api/rest/v3/queryAddress")
    Observable<com.garvoza.client.lib.http.EmResult2<com.garvoza.client.base.entry.AddressInfo>> queryAddress(
            @Query("memberId") long memberId, @Query("appKey") String appKey);

    /**
     * Saves a usual address with its detail and coordinates; latitude and longitude go as text, so
     * 39.9 is sent as "39.9".
     */
    @FormUrlEncoded
    @POST("member/api/rest/v3/addAddress")
    Observable<EmResult<Object>> addAddress(@Field("memberId") long memberId, @Field("address") String address,
            @Field("addressDetail") String addressDetail, @Field("latitude") double lat,
            @Field("longitude") double lng, @Field("appKey") String appKey);

    /**
     * Removes the usual address with the given id for memberId.
     */
    @FormUrlEncoded
    @POST("member/api/rest/v3/removeAddress")
    Observable<EmResult<Object>> removeAddress(@Field("memberId") long memberId, @Field("id") long id,
            @Field("appKey") String appKey);

    /**
     * Cancels a zhuanche order; reason is a form field and is left out when null.
     */
    @FormUrlEncoded
    @POST("api/zhuanche/cancel")
    Observable<EmResult<Object>> cancelZCOrder(@Field("orderId") long orderId, @Field("passengerId") long passengerId,
            @Field("reason") String reason, @Field("appKey") String appKey);

    /**
     * Same fields as cancelZCOrder, but sent to the errand path api/errand/v2, so the order id
     * must be an errand order's.
     */
    @FormUrlEncoded
    @POST("api/errand/v2/orders/cancel")
    Observable<EmResult<Object>> cancelPTOrder(@Field("orderId") long orderId, @Field("passengerId") long passengerId,
            @Field("reason") String reason, @Field("appKey") String appKey);

    /** service "zhuanche" or "paotui"; empty gives the events of every service. */
    @GET("member/api/rest/v3/queryEvents")
    Observable<com.garvoza.client.lib.http.EmResult2<com.garvoza.client.base.entry.Event>> queryEvents(
            @Query("companyId") long companyId, @Query("service") String service, @Query("appKey") String appKey);
}
