/*
 * Wires SetUserPermissionActivity's views into its fields and sends clicks on back, add_user,
 * delete_user, submit and time_view to its onViewClicked. Each listener is a ButterKnife
 * DebouncingOnClickListener, which drops rapid repeat clicks, and each clicked view is kept in a
 * field so unbind can detach it later. unbind nulls the activity's fields and removes the
 * listeners, and it throws if called twice.
 */
package com.belbeza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetUserPermissionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private SetUserPermissionActivity target;

  private View addUserView;

  private View deleteUserView;

  private View submitView;

  /**
   * back and time_view have no activity field, so these references are how unbind reaches them.
   */
  private View backView;

  private View timeViewView;

  @UiThread
  public SetUserPermissionActivity_ViewBinding(SetUserPermissionActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUserPermissionActivity_ViewBinding(final SetUserPermissionActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails, naming the quoted description, when the id is missing or the view
    // has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.active_time = Utils.findRequiredViewAsType(source, R.id.active_time, "field 'active_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_user, "field 'add_user' and method 'onViewClicked'");
    target.add_user = Utils.castView(view, R.id.add_user, "field 'add_user'", Button.class);
    addUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_user, "field 'delete_user' and method 'onViewClicked'");
    target.delete_user = Utils.castView(view, R.id.delete_user, "field 'delete_user'", Button.class);
    deleteUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userPermissionRecyclerview = Utils.findRequiredViewAsType(source, R.id.user_permission_recyclerview, "field 'userPermissionRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_view, "method 'onViewClicked'");
    timeViewView = view;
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
    SetUserPermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of touching fields that are already
    // cleared.
    this.target = null;

    // Clearing the fields lets the views be freed while the activity object lives on.
    target.title = null;
    target.active_time = null;
    target.add_user = null;
    target.delete_user = null;
    target.submit = null;
    target.userPermissionRecyclerview = null;

    // Detaching each listener drops its reference to the activity.
    addUserView.setOnClickListener(null);
    addUserView = null;
    deleteUserView.setOnClickListener(null);
    deleteUserView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
    timeViewView.setOnClickListener(null);
    timeViewView = null;
  }
}
