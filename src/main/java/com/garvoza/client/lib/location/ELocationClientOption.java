package com.garvoza.client.lib.location;

/**
 * How often the client asks for a fix.
 */
public class ELocationClientOption {

    int scanSpan = 1000;

    public ELocationClientOption setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
        return this;
    }
}
