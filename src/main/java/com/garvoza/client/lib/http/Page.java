package com.garvoza.client.lib.http;

import java.util.List;

/**
 * One page of a paged list and the total count of rows.
 */
public class Page<T> {
    public List<T> rows;
    public long total;
}
