/*
 * Binds a ParameterConfigurationFragment's RecyclerView and SmartRefreshLayout fields to views
 * found in the given root, and nulls them again on unbind. No click listeners are attached, so
 * unbind only clears fields.
 */
package fragment.projectinfofragment.moreFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ParameterConfigurationFragment_ViewBinding implements Unbinder {
  private ParameterConfigurationFragment target;

  /**
   * Both lookups throw if source lacks the view or the view's type differs, so the layout must
   * contain both.
   */
  @UiThread
  public ParameterConfigurationFragment_ViewBinding(ParameterConfigurationFragment target, View source) {
    this.target = target;

    target.parameterConfigurationRecyclerview = Utils.findRequiredViewAsType(source, R.id.parameter_configuration_recyclerview, "field 'parameterConfigurationRecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParameterConfigurationFragment target = this.target;
    // Nulling target before clearing fields makes a repeated unbind fail fast instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parameterConfigurationRecyclerview = null;
    target.refreshLayout = null;
  }
}
