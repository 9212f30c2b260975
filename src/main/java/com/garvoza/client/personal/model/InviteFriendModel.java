package com.garvoza.client.personal.model;

import rx.Observable;

/**
 * Reports a share of the invitation on a platform.
 */
public class InviteFriendModel {
    public Observable<Object> shareSucceed(String platform) {
        return Io.call(Io.api().shareSucceed(Io.memberId(), platform));
    }
}
