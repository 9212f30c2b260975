package com.garvoza.client.base.entry;

/**
 * The operating company serving the passenger.
 */
public class Company {
    public long companyId;
    public String companyName;
}
