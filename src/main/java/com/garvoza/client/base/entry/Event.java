package com.garvoza.client.base.entry;

/**
 * A promotion shown on the map screens.
 */
public class Event {
    public long id;
    public String title;
    public String image;
    public String url;
}
