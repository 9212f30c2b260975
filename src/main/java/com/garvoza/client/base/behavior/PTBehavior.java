package com.garvoza.client.base.behavior;

/**
 * The paotui fragment: opens the start-site picker when the map's driver window is tapped.
 */
public interface PTBehavior {
    void choiceStartSite();
}
