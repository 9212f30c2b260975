/*
 * Edits the user's nickname and a two-way gender choice, and submits both from the toolbar's
 * ensure item. initOnCreate guards the name field with an EmojiWatcher and creates the RxManager.
 * updateNameGender checks the name, maps the checked radio button to a gender string and sends
 * both through NameModel. On success it toasts, then finishes ThePersonalDataActivity and itself.
 * onDestroy clears the RxManager.
 */
package com.garvoza.client.personal.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.garvoza.client.base.base.GeneralActivity;
import com.garvoza.client.lib.app.ActivityManager;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.lib.rxmvp.RxManager;
import com.garvoza.client.lib.widget.EmojiWatcher;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.paotui.R;
import com.garvoza.client.personal.model.NameModel;

public class NameActivity extends GeneralActivity {
    private NameModel mModel = new NameModel();
    @BindView(com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;
    /**
     * Created in initOnCreate; onDestroy null-checks it in case creation never got that far.
     */
    private RxManager mRxManager;

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(com.garvoza.client.personal.R.string.p_your_name2));
        etName.addTextChangedListener(new EmojiWatcher(etName));
        mRxManager = new RxManager();
    }

    @Override
    protected int getLayoutResId() {
        return com.garvoza.client.personal.R.layout.activity_name;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.garvoza.client.personal.R.menu.name, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == com.garvoza.client.personal.R.id.ensure) {
            // Returning true marks the item as handled, so the base class never sees ensure.
            updateNameGender();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateNameGender() {
        String name = etName.getText().toString();
        // An empty name stops here with a toast, and the gender is not read at all.
        if (TextUtils.isEmpty(name)) {
            MToast.showToast(this, "昵称不能为空");
        } else {
            // getCheckedRadioButtonId returns -1 when nothing is checked. That case and any id
            // other than rb_man both take the else branch, so the second string is sent.
            int checkedId = rgGender.getCheckedRadioButtonId();
            String gender;
            if (checkedId == com.garvoza.client.personal.R.id.rb_man) {
                gender = "先生";
            } else {
                gender = "女士";
            }
            // Name and gender go to NameModel in one call, and the subscription is kept in
            // mRxManager for onDestroy.
            mRxManager.add(mModel.updateNameGender(name, gender)
                    .subscribe(new EObserver<Object>() {
                        @Override
                        public void onError(Throwable e) {
                            // Dismisses the base class loading indicator before showing the
                            // message that ExceptionUtil derives from the error.
                            loadingDismiss();
                            MToast.showToast(NameActivity.this, ExceptionUtil.message(e));
                        }

                        @Override
                        public void onNext(Object o) {
                            MToast.showToast(NameActivity.this,
                                    getString(com.garvoza.client.personal.R.string.p_update_succeed));
                            // Closes the tracked ThePersonalDataActivity as well, so the user is
                            // not returned to it after the change.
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
