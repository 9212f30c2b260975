package com.garvoza.client.gasstation.entry;

/**
 * A paid fill-up; review tells whether it was reviewed, with reviewScore and reviewContent.
 */
public class GasOrder {
    public String orderNum;
    public long gsId;
    public String gsName;
    public String serviceNo;
    public String gasNum;
    public double realMoney;
    public long created;
    public boolean review;
    public double reviewScore;
    public String reviewContent;
}
