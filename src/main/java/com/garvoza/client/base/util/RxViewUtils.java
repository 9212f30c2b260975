/*
 * Turns view clicks into an RxJava stream by installing a click listener when subscribed and
 * removing it when unsubscribed.
 */
package com.garvoza.client.base.util;

import android.view.View;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

/**
 * View events as observables.
 */
public class RxViewUtils {

    /**
     * Emits null on each click of the view; unsubscribing removes the listener.
     */
    public static Observable<Void> clickView(final View view) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                // A view holds only one click listener, so a second subscription replaces the
                // first one's listener, and unsubscribing either of them clears the listener for
                // both.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(null);
                        }
                    }
                });
                subscriber.add(new MainThreadSubscription() {
                    @Override
                    protected void onUnsubscribe() {
                        // MainThreadSubscription runs this on the main thread, where view calls
                        // belong.
                        view.setOnClickListener(null);
                    }
                });
            }
        });
    }
}
