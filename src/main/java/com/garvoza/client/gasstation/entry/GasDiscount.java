package com.garvoza.client.gasstation.entry;

import com.garvoza.client.base.entry.Coupon2;

import java.util.List;

/**
 * What the passenger may pay with at a station: balance, member discount (tenths, 0 = none) and
 * usable coupons.
 */
public class GasDiscount {
    public double balance;
    public double discount;
    public List<Coupon2> coupons;
}
