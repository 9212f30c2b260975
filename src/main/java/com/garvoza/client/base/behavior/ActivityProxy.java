package com.garvoza.client.base.behavior;

/**
 * A fragment that hears its host activity's onRestart.
 */
public interface ActivityProxy {
    void onRestart();
}
