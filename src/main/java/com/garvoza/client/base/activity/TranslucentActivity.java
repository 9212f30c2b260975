/*
 * Finishes in onCreate right after the super call, so the activity closes before it ever draws.
 */
package com.garvoza.client.base.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * 透明页面：从通知唤起应用到前台后立即关闭
 */
public class TranslucentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
