/*
 * Describes a service tab by display name and tag, and orders tabs ascending by sort, which the
 * constructor leaves at 0 until it is set.
 */
package com.garvoza.client.base.entry;

/**
 * A service tab (zhuanche, paotui, ...), ordered by sort.
 */
public class EmService implements Comparable<EmService> {
    public String serviceName;
    public String serviceTag;
    public int sort;

    public EmService(String serviceName, String serviceTag) {
        this.serviceName = serviceName;
        this.serviceTag = serviceTag;
    }

    @Override
    public int compareTo(EmService o) {
        return Integer.compare(sort, o.sort);
    }
}
