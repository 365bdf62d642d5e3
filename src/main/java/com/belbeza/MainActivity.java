package com.belbeza;

import base.BaseAppCompatActivity;

/**
 * 主页
 */
public class MainActivity extends BaseAppCompatActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.main_layout);
    }

    @Override
    protected void initView() {
    }
}
