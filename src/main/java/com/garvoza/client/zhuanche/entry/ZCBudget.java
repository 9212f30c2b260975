package com.garvoza.client.zhuanche.entry;

/**
 * 预算: the estimated fare of one car type for a mileage (km) and time (min).
 */
public class ZCBudget {
    public double money;
    public double startPrice;
    public double mileagePrice;
    public double travelTimePrice;
    public String pay_detail;
    public long newAreaId;
    public int time;
    public double mileage;
}
