package com.garvoza.client.lib.rxmvp;

/**
 * Marker for the model side of an MVP contract.
 */
public interface BaseModel {
}
