/*
 * Holds one push message; data stays raw JSON until its type is known.
 */
package com.garvoza.client.base.receiver;

import com.google.gson.JsonElement;

/**
 * 推送消息：type 区分业务，data 为订单号或开关等数据
 */
public class PushMessage {

    public String type;
    public String title;
    public String description;
    public JsonElement data;
}
