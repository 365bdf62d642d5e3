/*
 * Binds a RealTimeFragment's viewPager field to the viewpager view on construction and clears it
 * in unbind. The target reference also acts as a guard: unbind nulls it, so a second unbind throws
 * IllegalStateException.
 */
package fragment.projectinfofragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.R;

public class RealTimeFragment_ViewBinding implements Unbinder {
  private RealTimeFragment target;

  @UiThread
  public RealTimeFragment_ViewBinding(RealTimeFragment target, View source) {
    this.target = target;

    // Throws if source lacks this view or it is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
