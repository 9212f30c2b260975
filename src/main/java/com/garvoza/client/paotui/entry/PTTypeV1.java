/*
 * Describes one errand type that MapPT shows as a tab; endAddress makes an end site mandatory
 * there.
 */
package com.garvoza.client.paotui.entry;

public class PTTypeV1 {
    public boolean endAddress;
    public long areaId;
    public String startHint;
    public String endHint;
    public String typeName;
    public long id;
    public long companyId;
    public String companyName;
}
