package com.garvoza.client.base.entry;

/**
 * Bus event: a notice text for the map's banner.
 */
public class XMessage {
    public String message;
}
