package com.garvoza.client.lib.rxbus;

/**
 * The thread an {@link Subscribe} method is called on.
 */
public enum ThreadMode {
    CURRENT_THREAD, MAIN, NEW_THREAD
}
