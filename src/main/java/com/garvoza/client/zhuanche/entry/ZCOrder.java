package com.garvoza.client.zhuanche.entry;

import com.garvoza.client.base.entry.BaseOrder;

/**
 * 专车订单: status 0 new, 1 assigned, 2 accepted, 3 driver arrived, 4 in trip (treatment: ended,
 * unpaid), 5 finished (review: rated), 6 cancelled.
 */
public class ZCOrder extends BaseOrder {
    public long id;
    public long employId;
    public String employPhone;
    public String employPhoto;
    public String employName;
    public String employNo;
    public String carNumber;
    public String carName;
    public String carTypeName;
    public double employScore;
    public double orderScore;
    public double realPay;
    public String orderContent;
}
