/*
 * Feedback form. commit() checks the text, shows a loading indicator and subscribes to the model's
 * submission, keeping the subscription in mRxManager. Success thanks the user and closes the
 * screen; an error shows its message. mRxManager is created in initOnCreate, so commit() relies on
 * that having run. onDestroy clears mRxManager so a pending submission no longer reaches the
 * screen.
 */
package com.garvoza.client.personal.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoza.client.base.base.GeneralActivity;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.lib.rxmvp.RxManager;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.personal.R;
import com.garvoza.client.personal.model.SuggestionModel;

/**
 * 意见建议界面
 */
public class SuggestionActivity extends GeneralActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.bt_ensure) EditText etSuggestion;

    /**
     * Used only in commit(); each submission builds a new observable from it.
     */
    private SuggestionModel mModel = new SuggestionModel();
    private RxManager mRxManager;


    @OnClick(R.id.p_suggestion_commit)
    void commit() {
        String text = etSuggestion.getText().toString();

        // Only empty text is rejected; whitespace-only input passes and is submitted.
        if (TextUtils.isEmpty(text)) {
            MToast.showToast(this, R.string.p_no_suggestion);
        } else {
            loadingShow(true);
            // Registering the subscription lets onDestroy drop it if the screen closes before a
            // reply arrives.
            mRxManager.add(mModel.commitSuggestion(text).subscribe(new EObserver<Object>() {
                @Override
                public void onError(Throwable e) {
                    // The loading indicator is dismissed on both the error and success paths.
                    loadingDismiss();
                    MToast.showToast(SuggestionActivity.this, ExceptionUtil.message(e));
                }

                @Override
                public void onNext(Object o) {
                    loadingDismiss();
                    MToast.showToast(SuggestionActivity.this, R.string.p_thanks_suggestion);
                    finish();
                }
            }));
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(R.string.p_suggestion));
        mRxManager = new RxManager();
    }

    @Override
    protected void onDestroy() {
        // Guards against destruction before initOnCreate created the manager.
        if (mRxManager != null) {
            mRxManager.clear();
        }
        super.onDestroy();
    }
}
