package com.garvoza.client.base.behavior;

import com.garvoza.client.base.entry.Site;

/**
 * A map fragment that receives each reverse-geocoded map centre as its start address.
 */
public interface SiteFragment {
    void showStartAddress(Site site);
}
