package com.garvoza.client.base.entry;

/**
 * Bus event: the running order changed and should be reloaded.
 */
public class XRunEvent {
}
