package com.garvoza.client.base.entry;

/**
 * The invitation share text, image, title and link (part of {@link Settings}).
 */
public class Share {
    public String content;
    public String image;
    public String title;
    public String shareURL;
}
