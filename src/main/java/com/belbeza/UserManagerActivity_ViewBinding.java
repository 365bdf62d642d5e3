/*
 * Connects UserManagerActivity's bound fields and its click handler to views found under a root
 * view, and reverses the wiring in unbind. The one-argument constructor uses the activity window's
 * decor view as the root. The four radio buttons are both fields and click targets, while back and
 * top_tv_view are only click targets. Every click goes through a debouncing listener to
 * onViewClicked, which tells the views apart by id.
 */
package com.belbeza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserManagerActivity_ViewBinding implements Unbinder {
  private UserManagerActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners after the activity's fields
   * are cleared.
   */
  private View userManageView;
  private View roleManageView;
  private View projectManageView;
  private View organizeManageView;
  private View backView;
  private View topTvView;

  @UiThread
  public UserManagerActivity_ViewBinding(UserManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserManagerActivity_ViewBinding(final UserManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted name is used in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topTv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'topTv'", TextView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", FrameLayout.class);
    // Each radio button is looked up once, cast to RadioButton for the field, kept for unbind, and
    // given the click listener. The message names both uses so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.user_manage, "field 'userManage' and method 'onViewClicked'");
    target.userManage = Utils.castView(view, R.id.user_manage, "field 'userManage'", RadioButton.class);
    userManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.role_manage, "field 'roleManage' and method 'onViewClicked'");
    target.roleManage = Utils.castView(view, R.id.role_manage, "field 'roleManage'", RadioButton.class);
    roleManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_manage, "field 'projectManage' and method 'onViewClicked'");
    target.projectManage = Utils.castView(view, R.id.project_manage, "field 'projectManage'", RadioButton.class);
    projectManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.organize_manage, "field 'organizeManage' and method 'onViewClicked'");
    target.organizeManage = Utils.castView(view, R.id.organize_manage, "field 'organizeManage'", RadioButton.class);
    organizeManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and the top action are only click targets, so they are found without a cast and no
    // activity field is set.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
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
    // Reading target into a local first lets the method check for a second call and still clear
    // the activity's fields after this.target is set to null.
    UserManagerActivity target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.topTv = null;
    target.contentContainer = null;
    target.userManage = null;
    target.roleManage = null;
    target.projectManage = null;
    target.organizeManage = null;

    // All six listeners are removed, so clicks after unbinding cannot reach the activity.
    userManageView.setOnClickListener(null);
    userManageView = null;
    roleManageView.setOnClickListener(null);
    roleManageView = null;
    projectManageView.setOnClickListener(null);
    projectManageView = null;
    organizeManageView.setOnClickListener(null);
    organizeManageView = null;
    backView.setOnClickListener(null);
    backView = null;
    topTvView.setOnClickListener(null);
    topTvView = null;
  }
}
