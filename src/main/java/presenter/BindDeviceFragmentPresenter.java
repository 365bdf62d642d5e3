/*
 * Holds the context and the bind-device fragment view handed in by its creator; it defines no
 * requests or callbacks, so nothing reads either field.
 */
package presenter;

import android.content.Context;

import view_interface.BindDeviceFragmentInterface;

public class BindDeviceFragmentPresenter {
    private String TAG = BindDeviceFragmentPresenter.class.getSimpleName();
    private Context context;
    private BindDeviceFragmentInterface bindDeviceFragmentInterface;

    public BindDeviceFragmentPresenter(Context context, BindDeviceFragmentInterface bindDeviceFragmentInterface) {
        this.context = context;
        this.bindDeviceFragmentInterface = bindDeviceFragmentInterface;
    }
}
