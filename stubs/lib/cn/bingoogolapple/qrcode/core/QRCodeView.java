/*
 * Stand-in for the BGA QR scanner's QRCodeView (cn.bingoogolapple.qrcode), not served by any registry: a camera
 * stand-in view. startSpotAndShowRect() starts spotting and shows the scan box (a frame drawn in the middle);
 * the "camera" sees the text of the camera_code setting (JVM system property camera_code, else that key in
 * the app's settings, base.App.settings, read anew at each start) and hands it to the delegate's
 * onScanQRCodeSuccess, posted on the main thread. Each start looks once: an empty or missing setting means
 * nothing is spotted, and the next start looks again. stopCamera() stops the spotting (a look not yet made is
 * not made) and hides the scan box. The flashlight calls switch a flag.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import base.App;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        /**
         * Never called by this stub, unlike the library, which calls it when the camera cannot be
         * opened.
         */
        void onScanQRCodeOpenCameraError();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint boxPaint = new Paint();
    private Delegate delegate;
    private boolean spotting;
    private boolean showRect;
    private boolean flashlightOn;
    private Runnable look;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.GREEN);
        boxPaint.setStrokeWidth(4);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startSpotAndShowRect() {
        showRect = true;
        invalidate();
        if (spotting) {
            return;
        }
        spotting = true;
        final String code = System.getProperty("camera_code", App.settings.getProperty("camera_code"));
        handler.post(look = new Runnable() {
            @Override
            public void run() {
                spotting = false;
                if (code != null && !code.isEmpty() && delegate != null) {
                    delegate.onScanQRCodeSuccess(code);
                }
            }
        });
    }

    public void stopCamera() {
        handler.removeCallbacks(look);
        spotting = false;
        showRect = false;
        invalidate();
    }

    public void openFlashlight() {
        // Only a flag in this stub; the library's openFlashlight turns on the camera's torch.
        flashlightOn = true;
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showRect) {
            int side = Math.min(getWidth(), getHeight()) * 2 / 3;
            int left = (getWidth() - side) / 2;
            int top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, boxPaint);
        }
    }
}
