/*
 * Connects an RbItemFragment to its inflated layout by looking up four required TextViews and
 * storing them in the fragment's fields. unbind() clears them again and may run only once.
 */
package fragment.projectinfofragment.rb_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.R;

public class RbItemFragment_ViewBinding implements Unbinder {
  private RbItemFragment target;

  /**
   * Any of the four ids missing, or not a TextView, makes the lookup throw IllegalStateException
   * naming the field.
   */
  @UiThread
  public RbItemFragment_ViewBinding(RbItemFragment target, View source) {
    this.target = target;

    target.shuixiangwendu = Utils.findRequiredViewAsType(source, R.id.shuixiangwendu, "field 'shuixiangwendu'", TextView.class);
    target.shuixiangshuiwei = Utils.findRequiredViewAsType(source, R.id.shuixiangshuiwei, "field 'shuixiangshuiwei'", TextView.class);
    target.shuixiangwenduTv = Utils.findRequiredViewAsType(source, R.id.shuixiangwendu_tv, "field 'shuixiangwenduTv'", TextView.class);
    target.shuixiangshuiweiTv = Utils.findRequiredViewAsType(source, R.id.shuixiangshuiwei_tv, "field 'shuixiangshuiweiTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RbItemFragment target = this.target;
    // Clearing target first makes a repeated unbind() fail here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a destroyed layout.
    target.shuixiangwendu = null;
    target.shuixiangshuiwei = null;
    target.shuixiangwenduTv = null;
    target.shuixiangshuiweiTv = null;
  }
}
