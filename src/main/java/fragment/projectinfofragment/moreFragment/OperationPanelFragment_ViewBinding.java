/*
 * ButterKnife binding for OperationPanelFragment: it looks up the two text views and the two
 * RecyclerViews by id in the inflated root and assigns them to the fragment's fields. unbind
 * clears them and can run only once; no click listeners are bound, so nothing else needs
 * detaching.
 */
package fragment.projectinfofragment.moreFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.R;

public class OperationPanelFragment_ViewBinding implements Unbinder {
  private OperationPanelFragment target;

  @UiThread
  public OperationPanelFragment_ViewBinding(OperationPanelFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step, and throws IllegalStateException if the
    // id is missing or has another type.
    target.shuixiangwendu = Utils.findRequiredViewAsType(source, R.id.shuixiangwendu, "field 'shuixiangwendu'", TextView.class);
    target.shuixiangshuiwei = Utils.findRequiredViewAsType(source, R.id.shuixiangshuiwei, "field 'shuixiangshuiwei'", TextView.class);
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.top_recyclerview, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerview = Utils.findRequiredViewAsType(source, R.id.bottom_recyclerview, "field 'bottomRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationPanelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.shuixiangwendu = null;
    target.shuixiangshuiwei = null;
    target.topRecyclerView = null;
    target.bottomRecyclerview = null;
  }
}
