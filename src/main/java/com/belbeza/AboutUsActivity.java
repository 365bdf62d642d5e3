/*
 * Screen that shows the current-version label followed by the package versionName, read through
 * VersionCheckActivity, and has a back button that closes the screen.
 */
package com.belbeza;

import android.view.View;
import android.widget.TextView;

import base.BaseAppCompatActivity;

/**
 * 关于我们: 应用名称和版本
 */
public class AboutUsActivity extends BaseAppCompatActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.about_us_layout);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.version)).setText(getString(R.string.version_current)
                + VersionCheckActivity.getPackageInfo(this).versionName);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
