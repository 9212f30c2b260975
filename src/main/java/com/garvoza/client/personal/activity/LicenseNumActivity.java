/*
 * Lets the user type a license number and save it from the toolbar's confirm item. initOnCreate
 * attaches an EmojiWatcher to the field and creates the RxManager that will hold the request.
 * onOptionsItemSelected sends the ensure item to updateCarNumber, which submits the text through
 * LicenseNumModel. On success it shows a toast and finishes both ThePersonalDataActivity and this
 * screen; onDestroy clears the RxManager before the base teardown.
 */
package com.garvoza.client.personal.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;

import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R;
import com.garvoza.client.base.base.GeneralActivity;
import com.garvoza.client.lib.app.ActivityManager;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.lib.rxmvp.RxManager;
import com.garvoza.client.lib.widget.EmojiWatcher;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.personal.model.LicenseNumModel;

public class LicenseNumActivity extends GeneralActivity {
    private LicenseNumModel mModel = new LicenseNumModel();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_license)
    EditText etLicense;
    /**
     * Created in initOnCreate and null before it, which is why onDestroy checks it.
     */
    private RxManager mRxManager;

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(com.garvoza.client.personal.R.string.p_license));
        etLicense.addTextChangedListener(new EmojiWatcher(etLicense));
        mRxManager = new RxManager();
    }

    @Override
    protected int getLayoutResId() {
        return com.garvoza.client.personal.R.layout.activity_license_num;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the item with id ensure in this menu is acted on; onOptionsItemSelected handles it.
        getMenuInflater().inflate(com.garvoza.client.personal.R.menu.name, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == com.garvoza.client.personal.R.id.ensure) {
            updateCarNumber();
            return true;
        }
        // Items other than ensure fall through to the base class.
        return super.onOptionsItemSelected(item);
    }

    private void updateCarNumber() {
        String num = etLicense.getText().toString();
        // Empty text only shows a toast and sends nothing. Text made only of spaces is not empty
        // for TextUtils.isEmpty, so it is sent.
        if (TextUtils.isEmpty(num)) {
            MToast.showToast(this, com.garvoza.client.personal.R.string.p_input_empty);
        } else {
            // The subscription goes into mRxManager so that onDestroy can clear it together with
            // any others added.
            mRxManager.add(mModel.updateCarNumber(num)
                    .subscribe(new EObserver<Object>() {
                        @Override
                        public void onError(Throwable e) {
                            MToast.showToast(LicenseNumActivity.this, ExceptionUtil.message(e));
                        }

                        @Override
                        public void onNext(Object o) {
                            MToast.showToast(LicenseNumActivity.this,
                                    getString(com.garvoza.client.personal.R.string.p_update_succeed));
                            // Finishes the ThePersonalDataActivity instance tracked by
                            // ActivityManager as well as this screen, so the user does not land
                            // back on that page after the update.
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
