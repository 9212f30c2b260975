/*
 * Declares the head-photo upload. The presenter hands a File to the model, whose Observable
 * answers the new url. The view brackets the upload with a loading state and is then given the
 * same File to show.
 */
package com.garvoza.client.personal.contract;

import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;

import java.io.File;

import rx.Observable;

/**
 * 个人资料: uploading a new head photo.
 */
public interface ThePersonalDataContract {
    abstract class Presenter extends BasePresenter<TModel, TView> {
        public abstract void uploadPhoto(File file);
    }

    interface TView extends BaseView {
        void showLoading();

        void dismissLoading();

        void updatePhoto(File file);
    }

    interface TModel extends BaseModel {
        /** Answers the photo's new url. */
        Observable<String> uploadPhoto(File file);
    }
}
