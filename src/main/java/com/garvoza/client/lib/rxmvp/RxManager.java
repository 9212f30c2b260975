package com.garvoza.client.lib.rxmvp;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Collects subscriptions so a screen can drop them all at once; usable again after clear.
 */
public class RxManager {
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public void add(Subscription s) {
        mSubscriptions.add(s);
    }

    public void clear() {
        mSubscriptions.clear();
    }
}
