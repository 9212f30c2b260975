/*
 * Shows one web page in a WebView under a toolbar, with both the URL and the title read from the
 * launching intent; Back steps through the page history before it leaves the screen.
 */
package com.garvoza.client.base.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvoza.client.base.R;
import com.garvoza.client.base.base.GeneralActivity;

/**
 * A web page under a title: extras "this is web url" and "this is web title".
 */
@Route(path = "/base/WebActivity")
public class WebActivity extends GeneralActivity {

    private WebView webView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar((Toolbar) findViewById(R.id.toolbar), getIntent().getStringExtra("this is web title"));
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("this is web url"));
    }

    @Override
    public void onBackPressed() {
        // Leaves the activity only when the WebView has no earlier page to return to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
