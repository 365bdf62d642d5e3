/*
 * ButterKnife binding for AlarmPresuppositionFragment: it finds the two radio buttons and the
 * pager in the inflated root view and assigns them to the fragment's fields. It routes clicks on
 * both buttons to onViewClicked. unbind reverses all of this and may run only once.
 */
package fragment.projectinfofragment.moreFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.R;

public class AlarmPresuppositionFragment_ViewBinding implements Unbinder {
  private AlarmPresuppositionFragment target;

  /**
   * Holds the clicked view itself, so unbind can detach its listener after the fragment's fields
   * are cleared.
   */
  private View view2131231255;

  private View view2131231453;

  @UiThread
  public AlarmPresuppositionFragment_ViewBinding(final AlarmPresuppositionFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the layout lacks the
    // id.
    view = Utils.findRequiredView(source, R.id.system_custom, "field 'systemCustom' and method 'onViewClicked'");
    target.systemCustom = Utils.castView(view, R.id.system_custom, "field 'systemCustom'", RadioButton.class);
    view2131231255 = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_custom, "field 'userCustom' and method 'onViewClicked'");
    target.userCustom = Utils.castView(view, R.id.user_custom, "field 'userCustom'", RadioButton.class);
    view2131231453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.alarmViewpager = Utils.findRequiredViewAsType(source, R.id.alarm_viewpager, "field 'alarmViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmPresuppositionFragment target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.systemCustom = null;
    target.userCustom = null;
    target.alarmViewpager = null;

    // Removing the listeners releases the anonymous classes that reference the old target.
    view2131231255.setOnClickListener(null);
    view2131231255 = null;
    view2131231453.setOnClickListener(null);
    view2131231453 = null;
  }
}
