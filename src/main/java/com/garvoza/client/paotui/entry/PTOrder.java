/*
 * Holds one errand order as public fields on top of BaseOrder: amounts, address text, memo,
 * buyNeeds and the employee's id, name, number, photo, phone and score. OrderPTFragment reads
 * orderId here, plus status, treatment and review from BaseOrder, to route taps.
 */
package com.garvoza.client.paotui.entry;

import com.garvoza.client.base.entry.BaseOrder;

/**
 * 跑腿订单
 */

public class PTOrder extends BaseOrder {
    public long orderId; // 订单id
    public String weight; // 重量
    public double shouldPay; // 应支付
    public double realPay; // 实际支付
    public double orderScore;
    public String endDetailed;
    public String startDetailed;
    public String memo;
    public double thanksCash;
    public double goodsCash;
    public long employId;
    public String orderType; // 订单类型
    public String content;
    public String imgs;
    public String orderContent;
    public double employScore;
    public String employName;
    public String employNo;
    public String employPhoto;
    public String employPhone;
    public long startTime;
    public String buyNeeds;
    public String addServices; // 增值服务
    public boolean paotuiPrePay;
}
