/*
 * Sends the suggestion text with the stored member id through Io.call.
 */
package com.garvoza.client.personal.model;

import rx.Observable;

/**
 * Sends the member's suggestion.
 */
public class SuggestionModel {
    public Observable<Object> commitSuggestion(String text) {
        return Io.call(Io.api().commitSuggestion(Io.memberId(), text));
    }
}
