/*
 * Edits the user's emergency contact. The name and phone can be typed in, or filled from the
 * device's contacts after the READ_CONTACTS permission is granted. The toolbar menu's confirm item
 * sends both values through ContactModel. The contact pick is launched and answered with
 * RQ_READ_CONTACTS, which is also the permission request code. Subscriptions are held in an
 * RxManager that is created in initOnCreate and cleared in onDestroy before the base class
 * teardown.
 */
package com.garvoza.client.personal.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoza.client.base.base.GeneralActivity;
import com.garvoza.client.base.util.EMUtil;
import com.garvoza.client.lib.app.ActivityManager;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.lib.rxmvp.RxManager;
import com.garvoza.client.lib.utils.PermissionUtil;
import com.garvoza.client.lib.utils.PhoneHelper;
import com.garvoza.client.lib.widget.EmojiWatcher;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.paotui.R;
import com.garvoza.client.personal.model.ContactModel;

public class ContactActivity extends GeneralActivity {

    /**
     * Used both as the permission request code and as the contact picker's request code, and
     * checked again in onActivityResult.
     */
    private static final int RQ_READ_CONTACTS = 1;

    @BindView(com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R.id.activity_contact) View rootView;
    @BindView(com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.et_name) EditText etName;
    @BindView(R.id.et_phone) EditText etPhone;

    @OnClick(com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R.id.ll_right)
    void toContact(){
        requestPermission(new PermissionUtil.PermissionCallBack() {
            @Override
            public void onGranted(int requestCode) {
                PhoneHelper.getContacts(ContactActivity.this, RQ_READ_CONTACTS);
            }

            @Override
            public void onDenied(int requestCode) {
                EMUtil.handleDenied(ContactActivity.this, rootView, com.garvoza.client.personal.R.string.tips2);
            }

            @Override
            public void showRationale(String[] permissions, int requestCode) {
                EMUtil.handleRationale(ContactActivity.this, rootView, com.garvoza.client.personal.R.string.tips, permissions, requestCode);
            }
        }, RQ_READ_CONTACTS, Manifest.permission.READ_CONTACTS);
    }

    private RxManager mRxManager;
    /**
     * Created with the activity rather than in initOnCreate, so it already exists when any view
     * callback runs.
     */
    private ContactModel mModel = new ContactModel();

    @Override
    protected int getLayoutResId() {
        return com.garvoza.client.personal.R.layout.activity_contact;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(com.garvoza.client.personal.R.string.p_urgent_contacts2));

        // Must exist before updateContact runs, because it collects the update subscription.
        mRxManager = new RxManager();

        etName.addTextChangedListener(new EmojiWatcher(etName));
        etPhone.addTextChangedListener(new EmojiWatcher(etPhone));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.garvoza.client.personal.R.menu.name, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Only the confirm item is handled here; returning true marks that click as consumed, and
        // every other item goes to the base class.
        if (item.getItemId() == com.garvoza.client.personal.R.id.ensure) {
            updateContact();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * 修改紧急联系人
     */
    private void updateContact() {
        String phone = etPhone.getText().toString();
        String name = etName.getText().toString();
        // Both fields must be non-empty; otherwise only a prompt is shown and nothing is sent.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(name)){
            mRxManager.add(mModel.updateEcnEcp(name, phone).subscribe(new EObserver<Object>() {
                @Override
                public void onError(Throwable e) {
                    MToast.showToast(ContactActivity.this, ExceptionUtil.message(e));
                }

                @Override
                public void onNext(Object o) {
                    MToast.showToast(ContactActivity.this, getString(com.garvoza.client.personal.R.string.p_update_succeed));
                    // On success the personal data screen is finished through ActivityManager, as
                    // well as this one.
                    ActivityManager.getInstance().finishActivity(ThePersonalDataActivity.class);
                    finish();
                }
            }));
        } else {
            MToast.showToast(this, com.garvoza.client.personal.R.string.p_input_empty);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code, a non-OK result or no data are ignored here after the
        // base class has seen them.
        if (resultCode == RESULT_OK && data != null && requestCode == RQ_READ_CONTACTS) {
            PhoneHelper.UserPhone userPhone = PhoneHelper.handleResult(this, resultCode, data);
            // A null result from PhoneHelper means the picked contact could not be read, and the
            // fields are left as they were.
            if (userPhone == null) {
                MToast.showToast(this, com.garvoza.client.personal.R.string.phone_fail);
            } else {
                etPhone.setText(userPhone.phoneNo);
                etName.setText(userPhone.name);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initOnCreate assigned the manager.
        if (mRxManager != null) {
            mRxManager.clear();
        }
        super.onDestroy();
    }
}
