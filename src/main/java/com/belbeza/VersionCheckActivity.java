/*
 * Compares the installed app version with the newest one the presenter fetches, and when the
 * server's version code is higher offers a button that downloads the package and hands it to the
 * system installer. The download runs on an OkHttp background thread; progress and the final
 * result are posted to the UI thread with runOnUiThread, and onDownloadEnd picks downloadApkSuc or
 * downLoadFail. apkFile is shared between the download and the install intent.
 */
package com.belbeza;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.BaseAppCompatActivity;

import entity.VersionInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import presenter.VersionCheckPresenter;

import view_interface.VersionCheckInterface;

/**
 * 版本检查: 显示本机和平台的版本; 有新版本时下载安装包(显示进度), 下载完交给系统安装
 */
public class VersionCheckActivity extends BaseAppCompatActivity implements VersionCheckInterface {
    private VersionCheckPresenter versionCheckPresenter;
    private TextView newestVersion;
    private TextView content;
    private ProgressBar progress;
    private Button update;
    private File apkFile;

    /**
     * Reads this app's own package info; NameNotFoundException is rethrown unchecked so callers
     * need no try block.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.version_check_layout);
    }

    @Override
    protected void init() {
        versionCheckPresenter = new VersionCheckPresenter(this, this);
    }

    @Override
    protected void initView() {
        newestVersion = findViewById(R.id.newest_version);
        content = findViewById(R.id.content);
        progress = findViewById(R.id.progress);
        update = findViewById(R.id.update);
        ((TextView) findViewById(R.id.current_version)).setText(getString(R.string.version_current) + getPackageInfo(this).versionName);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request starts once the views are found, since getVersionInfoSuc writes to them.
        versionCheckPresenter.getVersionInfo();
    }

    @Override
    public void getVersionInfoSuc(final VersionInfo versionInfo) {
        newestVersion.setText(getString(R.string.version_newest) + versionInfo.getVersionName());
        content.setText(versionInfo.getContent());
        // Only the integer version codes decide; e.g. a server code of 12 against an installed 11
        // shows the button, while an equal or lower code only shows a toast.
        if (versionInfo.getVersionCode() > getPackageInfo(this).versionCode) {
            update.setVisibility(View.VISIBLE);
            update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled so a second tap cannot start a parallel download to the same file;
                    // downLoadFail enables it again.
                    update.setEnabled(false);
                    progress.setVisibility(View.VISIBLE);
                    downloadApk(versionInfo.getDownloadUrl());
                }
            });
        } else {
            T(getString(R.string.version_is_newest));
        }
    }

    @Override
    public void getVersionInfoFail(int ret, String info) {
        T(info);
    }

    //下载安装包到 apkFile, 结果回到主线程
    private void downloadApk(String url) {
        // Saved in the app's external cache under a fixed name, replacing any earlier download, so
        // downloadApkSuc can point the installer at it.
        apkFile = new File(getExternalCacheDir(), "update.apk");
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onDownloadEnd(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // OkHttp reports -1 when the length is unknown; percent then stays 0 instead of
                // dividing by it.
                long total = response.body().contentLength();
                long done = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apkFile)) {
                    // A non-2xx status is turned into an IOException so it goes through the same
                    // catch and ends as a failure.
                    if (!response.isSuccessful()) {
                        throw new IOException(response.message());
                    }
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // done is a long, so done * 100 does not overflow for large files; e.g.
                        // 3,000,000 of 12,000,000 bytes gives 25.
                        final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // A UI update is posted for every chunk, because the progress bar may only
                        // be touched on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showDownLoadProgress(percent);
                            }
                        });
                    }
                } catch (IOException e) {
                    onDownloadEnd(false);
                    return;
                }
                // Reached only after try-with-resources has closed both streams, so the file is
                // complete when the installer opens it.
                onDownloadEnd(true);
            }
        });
    }

    private void onDownloadEnd(final boolean suc) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (suc) {
                    downloadApkSuc();
                } else {
                    downLoadFail();
                }
            }
        });
    }

    @Override
    public void showDownLoadProgress(int percent) {
        progress.setProgress(percent);
    }

    @Override
    public void downloadApkSuc() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package archive MIME type makes the system offer its installer for the file.
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void downLoadFail() {
        update.setEnabled(true);
        progress.setVisibility(View.GONE);
        T(getString(R.string.version_download_fail));
    }
}
