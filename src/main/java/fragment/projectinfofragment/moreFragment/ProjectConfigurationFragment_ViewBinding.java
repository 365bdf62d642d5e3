/*
 * Binds two radio buttons and a ViewPager of a ProjectConfigurationFragment. Clicks on both radio
 * buttons are routed to its onViewClicked through debouncing listeners. Both radio views are also
 * kept in this object's fields, so unbind can detach their listeners after nulling the fragment's
 * fields. unbind may run once; a second call throws IllegalStateException.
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

public class ProjectConfigurationFragment_ViewBinding implements Unbinder {
  private ProjectConfigurationFragment target;

  /**
   * Keeps the standard configuration radio button, and the field below keeps the parameter list
   * one, so unbind can remove their listeners.
   */
  private View view2131231234;

  private View view2131231100;

  @UiThread
  public ProjectConfigurationFragment_ViewBinding(final ProjectConfigurationFragment target, View source) {
    this.target = target;

    View view;
    // The view is found, cast onto the fragment field and kept here, in that order, before its
    // listener is set. A missing view, or one that is not a RadioButton, throws.
    view = Utils.findRequiredView(source, R.id.standard_configuration, "field 'standard_configuration' and method 'onViewClicked'");
    target.standard_configuration = Utils.castView(view, R.id.standard_configuration, "field 'standard_configuration'", RadioButton.class);
    view2131231234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parameter_list, "field 'parameter_list' and method 'onViewClicked'");
    target.parameter_list = Utils.castView(view, R.id.parameter_list, "field 'parameter_list'", RadioButton.class);
    view2131231100 = view;
    // Both listeners forward to the same onViewClicked, which tells the buttons apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.project_configuration_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectConfigurationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.standard_configuration = null;
    target.parameter_list = null;
    target.viewPager = null;

    // Removing the listeners drops the anonymous objects that keep the fragment reachable from
    // these views.
    view2131231234.setOnClickListener(null);
    view2131231234 = null;
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
  }
}
