package com.garvoza.client.base.mpush;

/**
 * 推送消息的外层包装：content 是一段 JSON，其 content 字段为 Base64 编码的 GPS 消息
 */
public class XKMBean {

    public String content;
}
