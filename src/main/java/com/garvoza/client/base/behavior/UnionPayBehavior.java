package com.garvoza.client.base.behavior;

/**
 * A map fragment that receives the UnionPay result ("success", "fail" or "cancel").
 */
public interface UnionPayBehavior {
    void handleUnionPayResult(String payResult);
}
