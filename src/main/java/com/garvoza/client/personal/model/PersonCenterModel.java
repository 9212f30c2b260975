/*
 * Loads the member for the phone stored in preferences, sending Config.APP_KEY with it, and
 * delivers the result on the main thread through Io.call.
 */
package com.garvoza.client.personal.model;

import com.garvoza.client.base.Config;
import com.garvoza.client.base.entry.Member;
import com.garvoza.client.personal.contract.PersonalCenterContract;

import rx.Observable;

/**
 * Reads the signed-in member by phone.
 */
public class PersonCenterModel implements PersonalCenterContract.PModel {
    @Override
    public Observable<Member> loadMember() {
        return Io.call(Io.api().getMember(Io.phone(), Config.APP_KEY));
    }
}
