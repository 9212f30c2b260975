package com.garvoza.client.base.entry;

/**
 * The company's "about us" image, web page and phone (part of {@link Settings}).
 */
public class About {
    public String image;
    public String web;
    public String tel;
}
