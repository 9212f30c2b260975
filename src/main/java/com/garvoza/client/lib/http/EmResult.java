package com.garvoza.client.lib.http;

/**
 * The server's answer envelope: code 0 is success, data holds the result.
 */
public class EmResult<T> {
    public int code;
    public String message;
    public T data;
}
