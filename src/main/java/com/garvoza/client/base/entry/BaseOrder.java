/*
 * Plain data holder for what every order shares: status, start and end addresses with coordinates,
 * the driver-handling and review flags, and server time.
 */
package com.garvoza.client.base.entry;

/**
 * 所有订单的基类,记录订单的共有属性方法，如订单的起始点，终点地址
 */
public class BaseOrder {
    public int status;                      /* 订单的状态 */
    public String startAddress;
    public double startLat;
    public double startLng;
    public String endAddress;
    public double endLat;
    public double endLng;
    public boolean treatment;               /* 派单司机处理中标志 */
    public boolean review;                  /* 评论标志，如果为true代表评论了 */
    public long serverTime;
}
