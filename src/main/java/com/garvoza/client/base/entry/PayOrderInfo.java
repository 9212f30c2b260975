/*
 * Plain data holder for how an order's payment breaks down: coupon, original price, tolls, other
 * fees, prepaid amount and third-party charge, plus boolean flags for the payment channels.
 */
package com.garvoza.client.base.entry;

/**
 * 订单支付时的费用抵消情况
 */
public class PayOrderInfo {
    public double payMoney;                 //显示需要从微信支付或支付宝的钱
    public double couponMoney;              //优惠劵抵价（元）
    public double yuanchengMoney;           //原价（元）
    public double guoluMoney;               //高速费(元）
    public double otherMoney;               //其他费用（元）
    public double realCash;                 //点击支付需要从第三方支付的钱
    public double preyMoney ;               //预付费金额
    public boolean overdraw;
    public boolean aliPay;
    public boolean unionPay;
    public boolean weixinPay;
}
