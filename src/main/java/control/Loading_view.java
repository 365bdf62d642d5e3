/*
 * Loading dialog that sets its own layout in onCreate, using the theme the caller passes.
 */
package control;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.belbeza.R;

/**
 * 加载中的对话框
 */
public class Loading_view extends Dialog {

    public Loading_view(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_view_layout);
        // Outside taps do not dismiss it; the back key still cancels it unless the caller turns
        // that off.
        setCanceledOnTouchOutside(false);
    }
}
