package com.garvoza.client.gasstation.entry;

/**
 * A passenger's review of a station; updated is 0 when it was never edited.
 */
public class GasEvaluate {
    public String clientName;
    public String clientPhoto;
    public String content;
    public double score;
    public long created;
    public long updated;
}
