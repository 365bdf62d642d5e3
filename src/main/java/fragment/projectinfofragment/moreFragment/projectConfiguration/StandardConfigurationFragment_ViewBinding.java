/*
 * Fills the recycler view, web view and image view fields of StandardConfigurationFragment from
 * the inflated layout and nulls them on unbind. Each lookup is required, so a missing id or a view
 * of the wrong type fails with an exception during binding.
 */
package fragment.projectinfofragment.moreFragment.projectConfiguration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.R;

public class StandardConfigurationFragment_ViewBinding implements Unbinder {
  private StandardConfigurationFragment target;

  @UiThread
  public StandardConfigurationFragment_ViewBinding(StandardConfigurationFragment target,
      View source) {
    this.target = target;

    target.sandardConfigurationRecyclerview = Utils.findRequiredViewAsType(source, R.id.sandard_configuration_recyclerview, "field 'sandardConfigurationRecyclerview'", RecyclerView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardConfigurationFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, code such as getBaseConfigureSuc or showRecyclerview that uses these
    // fields would dereference null.
    target.sandardConfigurationRecyclerview = null;
    target.webview = null;
    target.image_view = null;
  }
}
