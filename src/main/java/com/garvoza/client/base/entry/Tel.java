package com.garvoza.client.base.entry;

/**
 * A company's hotline and emergency phone for a city; isMain "1" marks the main one.
 */
public class Tel {
    public String city;
    public long companyId;
    public String isMain;
    public String emergencyPhone;
    public String tel;
}
