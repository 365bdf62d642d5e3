/*
 * Loads the address passed as the "url" intent extra into a WebView, and back finishes the
 * activity.
 */
package com.belbeza;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.BaseAppCompatActivity;

/**
 * 显示网页, 地址为 "url"
 */
public class WebViewActivity extends BaseAppCompatActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.webview_layout);
    }

    @Override
    protected void initView() {
        WebView webView = findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
