package com.garvoza.client.lib.location;

/**
 * Receives the fixes of {@link ELocationClient}.
 */
public interface EBDLocationListener {

    void onReceiveLocation(EBDLocation location);
}
