/*
 * Collects a new user's name, gender and optional introducer, then returns them as result extras.
 * Tapping next requires a name. An empty introducer opens a confirmation dialog, while a filled
 * one is checked with the server before the result is set. The server check runs through
 * RxManager, and that subscription is cleared in onDestroy.
 */
package com.garvoza.client.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoza.client.base.Config;
import com.garvoza.client.base.api.Api;
import com.garvoza.client.base.base.GeneralActivity;
import com.garvoza.client.base.util.security.SecurityUtils;
import com.garvoza.client.lib.http.RxSchedulers;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.lib.rxmvp.RxManager;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.dialog.MsgDialog;
import com.garvoza.client.paotui.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册页面
 */

public class NewUserActivity extends GeneralActivity implements RadioGroup.OnCheckedChangeListener{
    @BindView(com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.garvoza.client.base.R.id.tv1)
    EditText etName;
    @BindView(com.garvoza.client.base.R.id.line1)
    RadioGroup gender;
    @BindView(R.id.start_fee)
    EditText etIntroducer;

    /**
     * Holds "0" or "1" from the radio group, or null if no option was chosen, and is sent as the
     * "gender" extra.
     */
    private String isMadam;
    /**
     * Created in initOnCreate, so a click handler can only reach it after onCreate.
     */
    private RxManager mRxManager;

    @Override
    protected int getLayoutResId() {
        return com.garvoza.client.base.R.layout.activity_new_user;
    }

    @OnClick(R.id.next)
    void ensure() {
        final String name = etName.getText().toString();
        // A missing name stops the flow here with a toast, before any dialog or request.
        if (TextUtils.isEmpty(name)) {
            MToast.showToast(NewUserActivity.this, com.garvoza.client.base.R.string.fill_name);
            return;
        }
        String introducer = etIntroducer.getText().toString();
        if (TextUtils.isEmpty(introducer)) {
            //提示用户是否没有推荐人
            final MsgDialog msgDialog = new MsgDialog.Builder(NewUserActivity.this)
                    .setTitle(com.garvoza.client.base.R.string.tips3)
                    .setMessage(com.garvoza.client.base.R.string.no_introducer)
                    .setPositiveButton(com.garvoza.client.base.R.string.yes, new MsgDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            // Choosing yes accepts having no introducer and finishes with a null
                            // introducer extra.
                            complete(name,null);
                        }
                    })
                    .setNegativeButton(com.garvoza.client.base.R.string.no, new MsgDialog.OnClickListener() {
                        @Override
                        public void onClick() {

                        }
                    })
                    .create();
            msgDialog.show();
            return;
        }
        //检查是否有该推荐人
        checkIntroducer(introducer);
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        // Collects the server subscription so onDestroy can cancel it.
        mRxManager = new RxManager();

        setToolbar(toolbar, getString(com.garvoza.client.base.R.string.fill_nickname));
        gender.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any checked id other than these two leaves isMadam unchanged.
        if (checkedId == com.garvoza.client.base.R.id.rb_man) {
            isMadam = "0";
        }
        else if (checkedId == com.garvoza.client.base.R.id.rb_madam) {
            isMadam = "1";
        }
    }

    /**
     * Sets the three extras and then finishes with any shared-element exit transition, so the
     * caller reads the result in its activity-result callback.
     */
    private void complete(String name,String introducer){
        Intent i = new Intent();
        i.putExtra("name", name);
        i.putExtra("introducer",introducer);
        i.putExtra("gender", isMadam);
        setResult(RESULT_OK, i);
        ActivityCompat.finishAfterTransition(NewUserActivity.this);
    }

    private void checkIntroducer(@NonNull String introducer){
        // Empty input skips the server call and completes with only the name.
        if (TextUtils.isEmpty(introducer)){
            complete(etName.getText().toString(),null);
            return;
        }
        // The same timestamp is both sent with the request and used in the token, so the two must
        // match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String token = SecurityUtils.getToken(introducer,Config.APP_KEY,timestamp,"YOUR_APP_SECRET");
        Observable<String> ob = Api.getInstance().djService.checkIntroducer(introducer, Config.APP_KEY, timestamp, token)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
        mRxManager.add(ob.subscribe(new EObserver<String>() {
            @Override
            public void onError(Throwable e) {
                // A failed check does not block registration; it completes as if no introducer had
                // been given.
                e.printStackTrace();
                complete(etName.getText().toString(),null);
            }

            @Override
            public void onNext(String s) {
                // Skips any dialog or result once the activity is already closing.
                if (isFinishing()) return;
                // Only the exact reply "false" counts as an unknown introducer; any other string
                // accepts it.
                if (TextUtils.equals(s,"false")){
                    notifyUnknownIntroducer();
                }else{
                    complete(etName.getText().toString(),etIntroducer.getText().toString());
                }
            }
        }));
    }

    private void notifyUnknownIntroducer(){
        // Avoids showing a dialog on a finishing activity.
        if (isFinishing()) return;
        final MsgDialog msgDialog = new MsgDialog.Builder(NewUserActivity.this)
                .setTitle(com.garvoza.client.base.R.string.tips3)
                .setMessage(com.garvoza.client.base.R.string.no_exist_introducer)
                .setPositiveButton(com.garvoza.client.base.R.string.yes, new MsgDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // Yes continues without an introducer, and no keeps the screen open for
                        // editing.
                        complete(etName.getText().toString(),null);
                    }
                })
                .setNegativeButton(com.garvoza.client.base.R.string.no, new MsgDialog.OnClickListener() {
                    @Override
                    public void onClick() {

                    }
                })
                .create();
        msgDialog.show();
    }

    @Override
    protected void onDestroy() {
        if (mRxManager != null) {
            // Unsubscribes the pending check so its callbacks cannot reach a destroyed activity.
            mRxManager.clear();
        }
        super.onDestroy();
    }
}
