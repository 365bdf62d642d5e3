/*
 * Decodes the image at the UCrop input URI and shows it. On confirm it cuts the largest centred
 * area with the requested aspect ratio, shrinks it to the max size extras, writes it as PNG to the
 * output URI and returns that URI as UCrop results do. Read or write failures go through fail,
 * which finishes with RESULT_ERROR.
 */
package com.belbeza;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import base.BaseAppCompatActivity;

import com.kevin.crop.UCrop;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁剪图片(UCrop 的目标页面): 按宽高比从中间裁剪, 缩小到最大尺寸以内, 写入目标文件, 以 UCrop 的方式返回
 */
public class CropActivity extends BaseAppCompatActivity {
    private Bitmap source;

    @Override
    protected void initContentView() {
        setContentView(R.layout.crop_layout);
    }

    @Override
    protected void initView() {
        // An unreadable URI or a decode exception ends the screen with an error result, and the
        // stream is closed either way.
        try (InputStream in = getContentResolver().openInputStream((Uri) getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI))) {
            source = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            fail(e);
            return;
        }
        // decodeStream returns null instead of throwing for data it cannot decode.
        if (source == null) {
            fail(new IllegalArgumentException(getString(R.string.cut_img_fail)));
            return;
        }
        ((ImageView) findViewById(R.id.img)).setImageBitmap(source);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
    }

    private void crop() {
        Intent intent = getIntent();
        int width = source.getWidth();
        int height = source.getHeight();
        float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        // A missing or zero ratio keeps the whole image. Cross-multiplying avoids division:
        // 4000x3000 at 1:1 gives 4000 > 3000, so width becomes 3000.
        if (ratioX > 0 && ratioY > 0) {
            if (width * ratioY > height * ratioX) {
                width = Math.round(height * ratioX / ratioY);
            } else {
                height = Math.round(width * ratioY / ratioX);
            }
        }
        // The offsets centre the cut: (4000-3000)/2 = 500 on x and 0 on y.
        Bitmap result = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        // Absent max extras default to the current size, which gives a factor of 1, and min with
        // 1f never enlarges. A max of 1000 on a 3000-pixel square gives 0.333.
        float scale = Math.min(1f, Math.min(intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, width) / (float) width,
                intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, height) / (float) height));
        if (scale < 1f) {
            // max(1, ...) stops a side from rounding down to zero pixels.
            result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        }
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            result.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            fail(e);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        finish();
    }

    private void fail(Exception e) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        finish();
    }
}
