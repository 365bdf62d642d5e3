/*
 * Connects UserManagementActivity's bound fields and its click handler to views found under a root
 * view, and undoes that in unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Clicks on back and top_tv_view both go through debouncing listeners to
 * onViewClicked, which tells them apart by view id.
 */
package com.belbeza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import control.SlideRecyclerView;

public class UserManagementActivity_ViewBinding implements Unbinder {
  private UserManagementActivity target;

  private View backView;
  private View topTvView;

  @UiThread
  public UserManagementActivity_ViewBinding(UserManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserManagementActivity_ViewBinding(final UserManagementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name is used in that error.
    target.top_tv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'top_tv'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.slideRecyclerview = Utils.findRequiredViewAsType(source, R.id.slide_recyclerview, "field 'slideRecyclerview'", SlideRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // The clicked views are kept in fields so unbind can detach their listeners.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_tv_view, "method 'onViewClicked'");
    topTvView = view;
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
    UserManagementActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_tv = null;
    target.title = null;
    target.slideRecyclerview = null;

    // Listeners are removed as well as the fields, so a click after unbinding cannot reach the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    topTvView.setOnClickListener(null);
    topTvView = null;
  }
}
