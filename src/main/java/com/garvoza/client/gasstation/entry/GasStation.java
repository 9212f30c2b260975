package com.garvoza.client.gasstation.entry;

import java.util.List;

/**
 * A fuel station with its prices; distanceStr is the distance from the query point, review the
 * newest review (detail only).
 */
public class GasStation {
    public long gsId;
    public String name;
    public String serviceNo;
    public double lat;
    public double lng;
    public boolean privilege;
    public String county;
    public String address;
    public String distanceStr;
    public double reviewScore;
    public GasEvaluate review;
    public List<Price> priceList;

    /**
     * The price of one oil number and its straight-down (直降) text.
     */
    public static class Price {
        public long id;
        public String gasNum;
        public double price;
        public String straightDown;
    }
}
