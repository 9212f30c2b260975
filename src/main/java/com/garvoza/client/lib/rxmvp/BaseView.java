package com.garvoza.client.lib.rxmvp;

/**
 * The view side of an MVP contract; every view can show a short message.
 */
public interface BaseView {
    void showMsg(String msg);
}
