package com.garvoza.client.personal.entry;

/**
 * 消息通知: one notice of the member's company; url is its detail page.
 */
public class Notice {
    public long id;
    public String title;
    public String content;
    public long created;
    public String url;
}
