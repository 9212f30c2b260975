/*
 * App-wide settings that SplashModel requests and persists: enabled service types, phone entries,
 * custom texts, about and share info, booking time, prepay flags and nested online-pay flags.
 */
package com.garvoza.client.base.entry;

import java.util.List;

public class Settings {
    public ServiceType serviceType;
    public List<Tel> tels;
    public String customContent;
    public String customTitle;
    public String insurance;
    public About about;
    public Share share;
    public OnlinePay onlinePay;
    public long bookTimeZhuanxian;
    public boolean prePay;
    public boolean errandPrePay;

    public static class OnlinePay{
        public boolean weixinPay;
        public boolean aliPay;
        public boolean unionPay;

    }
}
