package com.garvoza.client.lib.exception;

/**
 * An error answer of the server (or of a model's own check): its message and code.
 */
public class DataException extends RuntimeException {
    private final int code;

    public DataException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
