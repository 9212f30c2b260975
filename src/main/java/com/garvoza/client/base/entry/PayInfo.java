package com.garvoza.client.base.entry;

/**
 * Alipay order string returned by the server.
 */
public class PayInfo {
    public String url;
}
