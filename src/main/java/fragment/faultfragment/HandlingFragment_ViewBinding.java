/*
 * Finds the fragment's three views by id, checks their types and assigns them to its fields;
 * unbind sets them back to null. A missing id or a view of the wrong type throws at bind time, and
 * a second unbind throws IllegalStateException.
 */
package fragment.faultfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HandlingFragment_ViewBinding implements Unbinder {
  private HandlingFragment target;

  @UiThread
  public HandlingFragment_ViewBinding(HandlingFragment target, View source) {
    this.target = target;

    // Each lookup casts to the declared field type, so replacing refreshLayout with another kind
    // of view in the layout fails here at bind time.
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'editText2'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.faultRecyclerview = Utils.findRequiredViewAsType(source, R.id.fault_recyclerview, "field 'faultRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandlingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText2 = null;
    target.refreshLayout = null;
    target.faultRecyclerview = null;
  }
}
