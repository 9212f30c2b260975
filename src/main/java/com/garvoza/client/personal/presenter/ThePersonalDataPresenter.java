/*
 * Uploads a chosen photo file with loading shown. On success it stores the returned url under
 * user_photo in preferences and shows the local file; on failure it shows the error message.
 */
package com.garvoza.client.personal.presenter;

import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.personal.contract.ThePersonalDataContract;

import java.io.File;

/**
 * Uploads a new head photo and shows it once the server has it.
 */
public class ThePersonalDataPresenter extends ThePersonalDataContract.Presenter {
    @Override
    public void onStart() {
    }

    @Override
    public void uploadPhoto(final File file) {
        mView.showLoading();
        mRxManager.add(mModel.uploadPhoto(file).subscribe(new EObserver<String>() {
            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                mView.showMsg(ExceptionUtil.message(e));
            }

            @Override
            public void onNext(String url) {
                mView.dismissLoading();
                // apply writes the preference asynchronously. The view is given the local File
                // rather than the url, so showing the photo needs no download.
                App.getPreferencesEditor().putString("user_photo", url).apply();
                mView.updatePhoto(file);
            }
        }));
    }
}
