/*
 * Shows the about page, filling an image, a website line and a business phone line from values
 * kept in the app's shared preferences. Tapping the phone line calls the stored number once the
 * CALL_PHONE permission is granted. The tel field is set in initOnCreate and read later by the
 * click handler, so calling depends on setup having run. Each view keeps its layout content when
 * its stored value is empty.
 */
package com.garvoza.client.personal.activity;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R;
import com.garvoza.client.base.base.GeneralActivity;
import com.garvoza.client.base.util.EMUtil;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.utils.PermissionUtil;
import com.garvoza.client.lib.utils.SysUtil;

public class AboutUsActivity extends GeneralActivity{

    @BindView(R.id.about_us_activity)
    View rootView;

    @OnClick(R.id.tv_phone)
    void callPhone(){
        // Request code 1 marks this permission request. On grant the stored number is dialed; on
        // denial, or when a rationale is needed, the EMUtil helpers show the tips strings against
        // rootView.
        requestPermission(new PermissionUtil.PermissionCallBack() {
            @Override
            public void onGranted(int requestCode) {
                SysUtil.callPhone(AboutUsActivity.this, tel);
            }

            @Override
            public void onDenied(int requestCode) {
                EMUtil.handleDenied(AboutUsActivity.this, rootView, com.garvoza.client.personal.R.string.tips2);
            }

            @Override
            public void showRationale(String[] permissions, int requestCode) {
                EMUtil.handleRationale(AboutUsActivity.this, rootView, com.garvoza.client.personal.R.string.tips, permissions, requestCode);
            }
        }, 1, Manifest.permission.CALL_PHONE);
    }

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_phone) TextView tvPhone;
    @BindView(R.id.tv_web) TextView tvWeb;
    @BindView(R.id.about_us_img) ImageView imvUs;

    private String tel;

    @Override
    protected int getLayoutResId() {
        return com.garvoza.client.personal.R.layout.activity_about_us;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(com.garvoza.client.personal.R.string.p_about_us));

        // Missing keys default to an empty string, which the checks below treat as leaving the
        // matching view unchanged.
        SharedPreferences sp = App.getMyPreferences();
        String image = sp.getString("aboutImage","");
        String web = sp.getString("aboutWeb","");
        tel = sp.getString("aboutTel", "");
        if (!TextUtils.isEmpty(image)) {
            Glide.with(this).load(image).crossFade().dontAnimate().into(imvUs);
        }
        if (!TextUtils.isEmpty(web)) {
            tvWeb.setText("\r\r\r\r\r\r\r\r网站: " + web);
        }
        if (!TextUtils.isEmpty(tel)) {
            tvPhone.setText("商务合作: " +tel);
        }
    }


}
