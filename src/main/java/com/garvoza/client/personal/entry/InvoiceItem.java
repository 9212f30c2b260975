package com.garvoza.client.personal.entry;

/**
 * 发票记录: one invoice application (status 0 pending, 1 issued).
 */
public class InvoiceItem {
    public long id;
    public double money;
    public String memo;
    public int status;
    public long created;
}
