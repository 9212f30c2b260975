package com.garvoza.client.lib.rxmvp;

/**
 * Presenter base: holds model, view and the subscriptions; setMV wires them and starts the presenter.
 */
public abstract class BasePresenter<M, V> {
    public M mModel;
    public V mView;
    public RxManager mRxManager = new RxManager();

    public void setMV(M model, V view) {
        mModel = model;
        mView = view;
        onStart();
    }

    public abstract void onStart();

    public void onDestroy() {
        mRxManager.clear();
    }
}
