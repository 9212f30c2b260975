/*
 * Lets the member type a destination and save it through DestinationModel when the confirm menu
 * item is chosen. initOnCreate installs the toolbar, an emoji watcher on the field, and the
 * RxManager that collects the save subscription. onDestroy clears that manager along with the
 * screen. A successful save shows a toast, asks ActivityManager to finish ThePersonalDataActivity,
 * and then finishes this activity.
 */
package com.garvoza.client.personal.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;

import com.garvoza.client.base.base.GeneralActivity;
import com.garvoza.client.lib.app.ActivityManager;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.lib.rxmvp.RxManager;
import com.garvoza.client.lib.widget.EmojiWatcher;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.personal.R;
import com.garvoza.client.personal.model.DestinationModel;

/**
 * Edits the member's usual destination, as LicenseNumActivity edits the plate.
 */
public class DestinationActivity extends GeneralActivity {
    private DestinationModel mModel = new DestinationModel();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_destination)
    EditText etDestination;
    /**
     * Created in initOnCreate, not at declaration, so it is null until then; onDestroy checks for
     * that.
     */
    private RxManager mRxManager;

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(R.string.p_destination));
        etDestination.addTextChangedListener(new EmojiWatcher(etDestination));
        mRxManager = new RxManager();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_destination;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.name, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the confirm item is handled here, and every other item falls through to the
        // superclass.
        if (item.getItemId() == R.id.ensure) {
            updateUsual();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateUsual() {
        String usual = etDestination.getText().toString();
        // Empty input is rejected locally with a toast and no request is sent; whitespace-only
        // text is not empty by this test and is sent.
        if (TextUtils.isEmpty(usual)) {
            MToast.showToast(this, R.string.p_input_empty);
        } else {
            // The subscription is added to mRxManager so onDestroy can clear it; an error shows
            // the message ExceptionUtil extracts from it.
            mRxManager.add(mModel.updateUsual(usual).subscribe(new EObserver<Object>() {
                @Override
                public void onError(Throwable e) {
                    MToast.showToast(DestinationActivity.this, ExceptionUtil.message(e));
                }

                @Override
                public void onNext(Object o) {
                    MToast.showToast(DestinationActivity.this, getString(R.string.p_update_succeed));
                    // Closes ThePersonalDataActivity as well as this screen, so both leave the
                    // back stack after a save.
                    ActivityManager.getInstance().finishActivity(ThePersonalDataActivity.class);
                    finish();
                }
            }));
        }
    }

    @Override
    protected void onDestroy() {
        if (mRxManager != null) {
            mRxManager.clear();
        }
        super.onDestroy();
    }
}
