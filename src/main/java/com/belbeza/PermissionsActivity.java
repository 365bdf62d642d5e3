/*
 * Asks the system for the permissions passed in the "permissions" extra and reports the outcome
 * only through the result code. Callers start it with startActivityForResult and compare that code
 * with the two public constants.
 */
package com.belbeza;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import util.PermissionsChecker;

/**
 * 请求权限: 结果码 PERMISSIONS_GRANTED(0) 已授予, PERMISSIONS_DENIED(1) 被拒绝
 */
public class PermissionsActivity extends AppCompatActivity {
    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;
    private static final String EXTRA_PERMISSIONS = "permissions";
    /**
     * Internal code for the system request, separate from the caller's requestCode.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // If every permission is already held, the system dialog is skipped and the screen closes
        // at once.
        if (new PermissionsChecker(this).lacksPermissions(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        } else {
            setResult(PERMISSIONS_GRANTED);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks the actual state instead of reading grantResults, so one refused permission
        // among several yields DENIED.
        setResult(new PermissionsChecker(this).lacksPermissions(permissions) ? PERMISSIONS_DENIED : PERMISSIONS_GRANTED);
        finish();
    }
}
