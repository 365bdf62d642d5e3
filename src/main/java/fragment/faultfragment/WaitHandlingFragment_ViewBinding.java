/*
 * Connects WaitHandlingFragment's four annotated view fields to the inflated layout, sends clicks
 * on the add-fault button to onViewClicked, and undoes both in unbind.
 */
package fragment.faultfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitHandlingFragment_ViewBinding implements Unbinder {
  private WaitHandlingFragment target;

  /**
   * Holds the add-fault button view so unbind can detach its click listener.
   */
  private View view2131230772;

  @UiThread
  public WaitHandlingFragment_ViewBinding(final WaitHandlingFragment target, View source) {
    this.target = target;

    View view;
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'editText2'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.faultRecyclerview = Utils.findRequiredViewAsType(source, R.id.fault_recyclerview, "field 'faultRecyclerview'", RecyclerView.class);
    // Found once as a plain View so the same object serves both the addFault field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.add_fault, "field 'addFault' and method 'onViewClicked'");
    target.addFault = Utils.castView(view, R.id.add_fault, "field 'addFault'", Button.class);
    view2131230772 = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after one it already
    // handled, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitHandlingFragment target = this.target;
    // unbind works only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText2 = null;
    target.refreshLayout = null;
    target.faultRecyclerview = null;
    target.addFault = null;

    // Removing the listener drops its reference to the fragment before the view field is cleared.
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
  }
}
