package com.garvoza.client.personal.model;

import rx.Observable;

/**
 * Saves the member's nickname and gender (先生/女士).
 */
public class NameModel {
    public Observable<Object> updateNameGender(String name, String gender) {
        return Io.call(Io.api().updateNameGender(Io.memberId(), name, gender));
    }
}
