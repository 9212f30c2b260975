/*
 * Sends the usual destination with the stored member id through Io.call.
 */
package com.garvoza.client.personal.model;

import rx.Observable;

/**
 * Saves the member's usual destination.
 */
public class DestinationModel {
    public Observable<Object> updateUsual(String usual) {
        return Io.call(Io.api().updateUsual(Io.memberId(), usual));
    }
}
