/*
 * Connects FaultFragment to its layout. The constructor looks up the radio group, the three
 * buttons and the pager in source, stores them in the fragment's fields and routes clicks on the
 * buttons to onViewClicked. unbind reverses all of this and may run only once, after which the
 * fragment's view fields are null.
 */
package fragment.mainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.R;

public class FaultFragment_ViewBinding implements Unbinder {
  private FaultFragment target;

  /**
   * Kept so unbind can remove the click listener installed on this button; the next two fields
   * serve the other two buttons the same way.
   */
  private View view2131231531;

  private View view2131230957;

  private View view2131231225;

  @UiThread
  public FaultFragment_ViewBinding(final FaultFragment target, View source) {
    this.target = target;

    View view;
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.wait_handling, "field 'wait_handling' and method 'onViewClicked'");
    target.wait_handling = Utils.castView(view, R.id.wait_handling, "field 'wait_handling'", RadioButton.class);
    view2131231531 = view;
    // A debouncing listener, so a repeat click arriving before the first has been handled is
    // dropped instead of calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.handling, "field 'handling' and method 'onViewClicked'");
    target.handling = Utils.castView(view, R.id.handling, "field 'handling'", RadioButton.class);
    view2131230957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.solved, "field 'solved' and method 'onViewClicked'");
    target.solved = Utils.castView(view, R.id.solved, "field 'solved'", RadioButton.class);
    view2131231225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.faultViewpager = Utils.findRequiredViewAsType(source, R.id.fault_viewpager, "field 'faultViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaultFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.wait_handling = null;
    target.handling = null;
    target.solved = null;
    target.faultViewpager = null;

    // Clearing the listeners drops the anonymous listeners that capture target, so the buttons no
    // longer keep the fragment reachable.
    view2131231531.setOnClickListener(null);
    view2131231531 = null;
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131231225.setOnClickListener(null);
    view2131231225 = null;
  }
}
