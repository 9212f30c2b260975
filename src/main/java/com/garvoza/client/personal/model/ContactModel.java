/*
 * Sends the contact's name and phone with the stored member id, through Io.call.
 */
package com.garvoza.client.personal.model;

import rx.Observable;

/**
 * Saves the member's emergency contact.
 */
public class ContactModel {
    public Observable<Object> updateEcnEcp(String name, String phone) {
        return Io.call(Io.api().updateEcnEcp(Io.memberId(), name, phone));
    }
}
