/*
 * Lets the user pick the app language. Each of the three buttons saves a code under
 * "user_choice_language": auto saves 1, zh saves 2 and fon saves 3. It then finishes every tracked
 * activity and starts MapActivity, so the screens are built again after the change.
 */
package com.garvoza.client.personal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R;
import com.garvoza.client.base.activity.MapActivity;
import com.garvoza.client.base.base.GeneralActivity;
import com.garvoza.client.lib.app.ActivityManager;
import com.garvoza.client.lib.app.App;

/**
 * @Description 语言设置
 */
public class LanguageActivity extends GeneralActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(R.string.p_change_language));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_language;
    }

    @OnClick(R.id.language_auto)
    void auto() {
        changeLanguage(1);
    }

    @OnClick(R.id.language_zh)
    void zh() {
        changeLanguage(2);
    }

    @OnClick(R.id.language_fon)
    void fon() {
        changeLanguage(3);
    }

    /**
     * The choice is stored with apply(), which writes in the background. The in-memory preference
     * is updated at once, so the restarted screens can read the new code.
     */
    private void changeLanguage(int languageCode) {
        SharedPreferences.Editor editor = App.getPreferencesEditor();
        editor.putInt("user_choice_language", languageCode);
        editor.apply();
        // The tracked activities are finished before MapActivity starts, so the user does not
        // return to screens built in the old language.
        ActivityManager.getInstance().finishAllActivity();
        Intent intent = new Intent(this, MapActivity.class);
        startActivity(intent);
    }
}
