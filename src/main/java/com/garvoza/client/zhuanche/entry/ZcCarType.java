package com.garvoza.client.zhuanche.entry;

/**
 * One line of an order: a car type, its count, budget and coupon, sent as JSON in "cars".
 */
public class ZcCarType {
    public long carTypeId;
    public int number;
    public long couponIds;
    public long areaId;
    public double budgetPay;
    public double startPrice;
    public double mileagePrice;
    public double travelTimePrice;
    public String employIds;
    public double couponMoney;
}
