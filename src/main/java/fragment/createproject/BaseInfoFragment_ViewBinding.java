/*
 * Connects BaseInfoFragment's eight view fields to the inflated layout and routes clicks on each
 * of those views to onViewClicked. It undoes all of this in unbind. Each view is looked up by id,
 * cast to the field's type and stored in the fragment. It then gets a debouncing click listener.
 * The views are also kept in the Click fields, so unbind can still detach their listeners after
 * the fragment's own fields are nulled.
 */
package fragment.createproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.R;

public class BaseInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind. A null value marks the binding as already released.
   */
  private BaseInfoFragment target;

  /**
   * Held only so unbind can remove each listener. One is kept for every bound view.
   */
  private View projectNumClick;
  private View projectNameClick;
  private View departmentClick;
  private View nextClick;
  private View selectLocationClick;
  private View installLocationClick;
  private View detailLocationClick;
  private View jingweiduClick;

  @UiThread
  public BaseInfoFragment_ViewBinding(final BaseInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is missing. castView
    // throws when the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.project_num, "field 'projectNum' and method 'onViewClicked'");
    target.projectNum = Utils.castView(view, R.id.project_num, "field 'projectNum'", EditText.class);
    projectNumClick = view;
    // The debouncing listener ignores clicks that arrive too close together, so a fast double tap
    // on next advances the viewpager only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_name, "field 'projectName' and method 'onViewClicked'");
    target.projectName = Utils.castView(view, R.id.project_name, "field 'projectName'", EditText.class);
    projectNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same find, cast, store and listen sequence repeats for each remaining id. department is
    // a TextView even though it is clickable.
    view = Utils.findRequiredView(source, R.id.department, "field 'department' and method 'onViewClicked'");
    target.department = Utils.castView(view, R.id.department, "field 'department'", TextView.class);
    departmentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_location, "field 'selectLocation' and method 'onViewClicked'");
    target.selectLocation = Utils.castView(view, R.id.select_location, "field 'selectLocation'", TextView.class);
    selectLocationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.install_location, "field 'installLocation' and method 'onViewClicked'");
    target.installLocation = Utils.castView(view, R.id.install_location, "field 'installLocation'", EditText.class);
    installLocationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_location, "field 'detailLocation' and method 'onViewClicked'");
    target.detailLocation = Utils.castView(view, R.id.detail_location, "field 'detailLocation'", EditText.class);
    detailLocationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jingweidu, "field 'jingweidu' and method 'onViewClicked'");
    // Bound as a TextView, matching the fragment field that shows the longitude and latitude pair.
    target.jingweidu = Utils.castView(view, R.id.jingweidu, "field 'jingweidu'", TextView.class);
    jingweiduClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfoFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so any later call sees the binding as already
    // released.
    this.target = null;

    // Dropping the view fields stops the fragment from holding its old view hierarchy after the
    // views are gone.
    target.projectNum = null;
    target.projectName = null;
    target.department = null;
    target.next = null;
    target.selectLocation = null;
    target.installLocation = null;
    target.detailLocation = null;
    target.jingweidu = null;

    // Each listener captures target, so removing them keeps the fragment from staying reachable
    // through its views.
    projectNumClick.setOnClickListener(null);
    projectNumClick = null;
    projectNameClick.setOnClickListener(null);
    projectNameClick = null;
    departmentClick.setOnClickListener(null);
    departmentClick = null;
    nextClick.setOnClickListener(null);
    nextClick = null;
    selectLocationClick.setOnClickListener(null);
    selectLocationClick = null;
    installLocationClick.setOnClickListener(null);
    installLocationClick = null;
    detailLocationClick.setOnClickListener(null);
    detailLocationClick = null;
    jingweiduClick.setOnClickListener(null);
    jingweiduClick = null;
  }
}
