package com.garvoza.client.lib.mapapi.search.geocode;

import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.garvoza.client.lib.mapapi.search.poi.EPoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What a point is: its name, address and city, and the places near it, nearest first.
 */
public class EReverseGeoCodeResult {

    public String name;
    public String address;
    public String city;
    public List<EPoiInfo> poiList = new ArrayList<>();
    ELatLng location;

    public boolean isSucceed() {
        return location != null;
    }

    public ELatLng getLocation() {
        return location;
    }
}
