package com.garvoza.client.base.entry;

/**
 * A driver near the passenger or serving an order.
 */
public class Driver {
    public long driverId;
    public double driverLat;
    public double driverLng;
    public String driverName;
    public String driverHead;
    public double driverStar;
    public int driverTimes;
    public int driverJialing;
}
