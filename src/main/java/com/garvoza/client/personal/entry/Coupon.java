/*
 * Plain data holder for a coupon: an id, a status code and a nested rule with discount, money,
 * start, end and type fields.
 */
package com.garvoza.client.personal.entry;

/**
 * 优惠券
 */
public class Coupon {


    public long id;
    public CouponRule couponRule;
    public int status;

    public static class CouponRule {
        public double discount;

        public double money;

        public long end;

        public long start;

        public String couponType;

        public int type;
    }
}
