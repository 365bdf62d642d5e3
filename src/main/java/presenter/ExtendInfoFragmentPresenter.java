/*
 * Holds a context and a view interface for the extended-info fragment, but issues no requests and
 * makes no calls to the view.
 */
package presenter;

import android.content.Context;

import view_interface.ExtendInfoFragmentInterface;

public class ExtendInfoFragmentPresenter {
    private String TAG = "ExtendInfoFragmentPresenter";
    private Context context;
    private ExtendInfoFragmentInterface extendInfoFragmentInterface;

    public ExtendInfoFragmentPresenter(Context context,
                                       ExtendInfoFragmentInterface extendInfoFragmentInterface) {
        this.context = context;
        this.extendInfoFragmentInterface = extendInfoFragmentInterface;
    }
}
