/*
 * Holds a context and a view callback for an image-upload fragment but issues no requests; the
 * constructor only stores both references.
 */
package presenter;

import android.content.Context;

import view_interface.UploadImageFragmentInterface;

public class UploadImageFragmentPresenter {
    private String TAG = "ExtendInfoFragmentPresenter";

    private UploadImageFragmentInterface uploadImageFragmentInterface;
    private Context context;
    public UploadImageFragmentPresenter(Context context,UploadImageFragmentInterface uploadImageFragmentInterface){
        this.context = context;
        this.uploadImageFragmentInterface = uploadImageFragmentInterface;
    }
}
