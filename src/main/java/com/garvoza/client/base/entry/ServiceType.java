package com.garvoza.client.base.entry;

/**
 * Which services the company offers (part of {@link Settings}).
 */
public class ServiceType {
    public boolean paotui;
    public boolean zhuanche;
    public boolean freight;
    public boolean daijia;
    public boolean zhuanxian;
    public boolean zuche;
    public boolean gasstation;
}
