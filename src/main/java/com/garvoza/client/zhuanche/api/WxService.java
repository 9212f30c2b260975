package com.garvoza.client.zhuanche.api;

import com.garvoza.client.lib.http.EmResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 专车催单
 */
public interface WxService {
    @GET("api/zhuanche/reminder")
    Observable<EmResult<Object>> reminderOrder(@Query("orderId") long orderId,
                                               @Query("appKey") String appKey,
                                               @Query("sign") String sign,
                                               @Query("appId") String appId);
}
