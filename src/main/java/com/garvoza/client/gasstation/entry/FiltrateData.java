package com.garvoza.client.gasstation.entry;

/**
 * One entry of a filter or gun list: the shown name, the value sent (tag) and whether it is picked.
 */
public class FiltrateData {
    public String name;
    public String tag;
    public boolean selected;

    public FiltrateData() {
    }

    public FiltrateData(String name, String tag, boolean selected) {
        this.name = name;
        this.tag = tag;
        this.selected = selected;
    }
}
