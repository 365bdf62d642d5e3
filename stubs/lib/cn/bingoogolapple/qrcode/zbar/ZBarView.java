/*
 * Stand-in for the BGA QR scanner's ZBarView (cn.bingoogolapple.qrcode.zbar), not served by any registry: the
 * QRCodeView used in the app's layouts; see QRCodeView for what it does.
 */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
