package com.garvoza.client.zhuanche.entry;

/**
 * The created order group and whether (and how) it must be prepaid.
 */
public class CreateResult {
    public boolean prePay;
    public boolean aliPay;
    public boolean weixinPay;
    public boolean overdraw;
    public double budgetPay;
    public long orderGroupId;
    public String groupType;
}
