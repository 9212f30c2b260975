/*
 * Sends the plate number with the stored member id through Io.call.
 */
package com.garvoza.client.personal.model;

import rx.Observable;

/**
 * Saves the member's licence plate.
 */
public class LicenseNumModel {
    public Observable<Object> updateCarNumber(String num) {
        return Io.call(Io.api().updateCarNumber(Io.memberId(), num));
    }
}
