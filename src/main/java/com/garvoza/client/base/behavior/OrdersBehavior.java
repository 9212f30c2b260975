package com.garvoza.client.base.behavior;

/**
 * An order list fragment that OrderActivity asks to reload when the screen comes back.
 */
public interface OrdersBehavior {
    void refreshOrders();
}
