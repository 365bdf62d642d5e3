/*
 * Binds AddEditorRoleActivity's fields to views in its layout and sends clicks on web permission,
 * app permission, department, confirm and back to the activity's onViewClicked. Each clickable
 * view is kept in a field so unbind can remove its listener. Unbind then clears the activity's
 * fields, and it may run only once.
 */
package com.belbeza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddEditorRoleActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind throws.
   */
  private AddEditorRoleActivity target;

  private View view2131231533;

  private View view2131230787;

  private View view2131230878;

  private View view2131231246;

  private View view2131230790;

  @UiThread
  public AddEditorRoleActivity_ViewBinding(AddEditorRoleActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEditorRoleActivity_ViewBinding(final AddEditorRoleActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing view or a wrong view type throws, and the message includes the
    // quoted field name.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.roleName = Utils.findRequiredViewAsType(source, R.id.role_name, "field 'roleName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.web_permission, "field 'webPermission' and method 'onViewClicked'");
    target.webPermission = Utils.castView(view, R.id.web_permission, "field 'webPermission'", TextView.class);
    view2131231533 = view;
    // A DebouncingOnClickListener ignores further clicks that arrive before the current click has
    // been handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_permission, "field 'appPermission' and method 'onViewClicked'");
    target.appPermission = Utils.castView(view, R.id.app_permission, "field 'appPermission'", TextView.class);
    view2131230787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.department, "field 'department' and method 'onViewClicked'");
    target.department = Utils.castView(view, R.id.department, "field 'department'", TextView.class);
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", Button.class);
    view2131231246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back has no field in the activity; only its listener is bound, and the view is kept so
    // unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230790 = view;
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
    AddEditorRoleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated call fails at the check above.
    this.target = null;

    // Clearing the fields lets the activity's views be released even if the binding object lives
    // on.
    target.title = null;
    target.roleName = null;
    target.webPermission = null;
    target.appPermission = null;
    target.department = null;
    target.sure = null;

    // Removing the listeners drops their references back to the activity.
    view2131231533.setOnClickListener(null);
    view2131231533 = null;
    view2131230787.setOnClickListener(null);
    view2131230787 = null;
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131231246.setOnClickListener(null);
    view2131231246 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
  }
}
