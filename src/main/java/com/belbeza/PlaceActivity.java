/*
 * Splits the "content" extra on commas into the four fields. On confirm it posts them, joined by
 * commas, as a CodeInfo with the "type" extra, and refuses if any field is blank.
 */
package com.belbeza;

import android.view.View;
import android.widget.EditText;

import base.BaseAppCompatActivity;

import entity.CodeInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 工程地点: 编辑 "省,市,区县,社区", 回传 CodeInfo{type "place", 结果}
 */
public class PlaceActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private final int[] ids = {R.id.province, R.id.city, R.id.district, R.id.community};

    @Override
    protected void initContentView() {
        setContentView(R.layout.place_layout);
    }

    @Override
    protected void initView() {
        // Parts beyond four are ignored, and missing ones leave fields empty: "A,B" fills only
        // province and city.
        String[] parts = getIntent().getStringExtra("content").split(",");
        for (int i = 0; i < ids.length && i < parts.length; i++) {
            ((EditText) findViewById(ids[i])).setText(parts[i]);
        }
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sure:
                StringBuilder place = new StringBuilder();
                for (int id : ids) {
                    String text = ((EditText) findViewById(id)).getText().toString().trim();
                    // Text is trimmed, so a whitespace-only field counts as blank; the first blank
                    // field stops everything without posting.
                    if (text.isEmpty()) {
                        T(getString(R.string.please_input_complete_info));
                        return;
                    }
                    // The comma goes only between parts, so A, B, C, D gives "A,B,C,D".
                    place.append(place.length() == 0 ? "" : ",").append(text);
                }
                EventBus.getDefault().post(new CodeInfo(getIntent().getStringExtra("type"), place.toString()));
                finish();
                break;
        }
    }
}
