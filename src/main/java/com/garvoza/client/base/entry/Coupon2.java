package com.garvoza.client.base.entry;

/**
 * A usable coupon: type 0 is a discount in tenths (8 = 20% off), type 1 takes couponMoney off.
 */
public class Coupon2 {
    public long couponId;
    public int couponType;
    public double couponMoney;
    public double couponDiscount;
    public boolean selected;
}
