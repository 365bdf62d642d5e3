/*
 * Connects EnteringUserActivity's annotated view fields and its click handler to the inflated
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * stores it in the activity, then sends clicks on the back, sure, project_name_view and
 * time_layout views to onViewClicked. unbind reverses this by clearing the activity's fields and
 * removing the click listeners, and it may run only once.
 */
package com.belbeza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EnteringUserActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private EnteringUserActivity target;

  /**
   * The four clickable views are kept only so unbind can remove the listeners set on them.
   */
  private View view2131230790;

  private View view2131231246;

  private View view2131231132;

  private View view2131231392;

  /**
   * Uses the window's decor view as the root, so every id is searched in the activity's whole view
   * tree.
   */
  @UiThread
  public EnteringUserActivity_ViewBinding(EnteringUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnteringUserActivity_ViewBinding(final EnteringUserActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    target.active_time = Utils.findRequiredViewAsType(source, R.id.active_time, "field 'active_time'", TextView.class);
    target.lineaLayout = Utils.findRequiredViewAsType(source, R.id.lineaLayout, "field 'lineaLayout'", LinearLayout.class);
    target.userPermissionRecyclerview = Utils.findRequiredViewAsType(source, R.id.user_permission_recyclerview, "field 'userPermissionRecyclerview'", RecyclerView.class);
    target.userPermissionRecyclerview2 = Utils.findRequiredViewAsType(source, R.id.user_permission_recyclerview2, "field 'userPermissionRecyclerview2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230790 = view;
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier one before
    // passing it to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    view2131231246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_name_view, "method 'onViewClicked'");
    view2131231132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_layout, "method 'onViewClicked'");
    view2131231392 = view;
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
    EnteringUserActivity target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's view references, and removing the listeners below
    // drops the anonymous listeners that hold the activity.
    target.name = null;
    target.phone = null;
    target.email = null;
    target.title = null;
    target.projectName = null;
    target.active_time = null;
    target.lineaLayout = null;
    target.userPermissionRecyclerview = null;
    target.userPermissionRecyclerview2 = null;

    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131231246.setOnClickListener(null);
    view2131231246 = null;
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
    view2131231392.setOnClickListener(null);
    view2131231392 = null;
  }
}
