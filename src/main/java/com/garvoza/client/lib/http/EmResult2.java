package com.garvoza.client.lib.http;

import java.util.List;

/**
 * The server's answer envelope for a list result.
 */
public class EmResult2<T> {
    public int code;
    public String message;
    public List<T> data;
}
