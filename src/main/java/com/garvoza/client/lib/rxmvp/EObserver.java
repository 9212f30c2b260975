package com.garvoza.client.lib.rxmvp;

import rx.Observer;

/**
 * Observer whose completion is ignored; subclasses handle onNext and onError.
 */
public abstract class EObserver<T> implements Observer<T> {
    @Override
    public void onCompleted() {
    }
}
