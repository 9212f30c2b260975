package com.garvoza.client.zhuanche.entry;

/**
 * The raw answer of the share-link call; data is a path relative to the server.
 */
public class LineResult {
    public int code;
    public String message;
    public String data;
}
