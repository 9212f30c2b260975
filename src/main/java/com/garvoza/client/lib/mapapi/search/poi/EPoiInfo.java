/*
 * Turns each row of the places table into a place with city, name, address and a latitude and
 * longitude, read from the row's columns in that order.
 */
package com.garvoza.client.lib.mapapi.search.poi;

import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.mapstub.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * A place the map knows.
 */
public class EPoiInfo {

    public final String city;
    public final String name;
    public final String address;
    public final ELatLng location;

    private EPoiInfo(String[] row) {
        city = row[0];
        name = row[1];
        address = row[2];
        location = new ELatLng(Double.parseDouble(row[3]), Double.parseDouble(row[4]));
    }

    /**
     * Every known place, from the places table under stubs/.
     */
    public static List<EPoiInfo> all() {
        // Each call parses the table anew and returns a fresh list, so callers may sort or change
        // it freely.
        List<EPoiInfo> list = new ArrayList<>();
        for (String[] row : Places.ROWS) {
            list.add(new EPoiInfo(row));
        }
        return list;
    }
}
