/*
 * Binds ProjectInfoActivity's view fields to the views in its layout and routes clicks on thirteen
 * views to the activity's single onViewClicked handler. The constructor looks up each view and
 * stores it into the matching activity field. For each clickable view it also keeps its own
 * reference, so unbind can detach the listener later. unbind reverses this by clearing the
 * activity fields and the listeners, and it may be called only once.
 */
package com.belbeza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProjectInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bindings. It is null after unbind, which is how a second unbind
   * is detected.
   */
  private ProjectInfoActivity target;

  /**
   * Each of these fields holds one clicked view so unbind can remove its listener; they are read
   * nowhere else.
   */
  private View view2131231091;

  private View view2131231095;

  private View view2131231148;

  private View view2131231100;

  private View view2131230785;

  private View view2131230780;

  private View view2131231458;

  private View view2131230908;

  private View view2131230853;

  private View view2131230916;

  private View view2131230790;

  private View view2131231065;

  private View view2131231074;

  @UiThread
  public ProjectInfoActivity_ViewBinding(ProjectInfoActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectInfoActivity_ViewBinding(final ProjectInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent, so a
    // layout mismatch shows up here rather than as a later null.
    view = Utils.findRequiredView(source, R.id.operation_panel, "field 'operationPanel' and method 'onViewClicked'");
    // castView checks the type, so this id must be a RadioButton in the layout.
    target.operationPanel = Utils.castView(view, R.id.operation_panel, "field 'operationPanel'", RadioButton.class);
    view2131231091 = view;
    // DebouncingOnClickListener filters out repeated clicks arriving in quick succession, so one
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target shares onViewClicked, which must tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    // Each following clickable view repeats the same three steps: a required lookup, a typed store
    // into the activity field, and a listener that calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.parameter_configuration, "field 'parameterConfiguration' and method 'onViewClicked'");
    target.parameterConfiguration = Utils.castView(view, R.id.parameter_configuration, "field 'parameterConfiguration'", RadioButton.class);
    view2131231095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_time, "field 'realTime' and method 'onViewClicked'");
    target.realTime = Utils.castView(view, R.id.real_time, "field 'realTime'", RadioButton.class);
    view2131231148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parameter_list, "field 'parameterList' and method 'onViewClicked'");
    target.parameterList = Utils.castView(view, R.id.parameter_list, "field 'parameterList'", RadioButton.class);
    view2131231100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // more is bound for use only and gets no click listener.
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.alpha_view, "field 'alphaView' and method 'onViewClicked'");
    // alphaView is kept as a plain View, so no cast is made.
    target.alphaView = view;
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title is looked up and cast in one step, since it needs no listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    // The lookup, cast and listener pattern resumes for five more RadioButtons.
    view = Utils.findRequiredView(source, R.id.alarm_presupposition, "field 'alarmPresupposition' and method 'onViewClicked'");
    target.alarmPresupposition = Utils.castView(view, R.id.alarm_presupposition, "field 'alarmPresupposition'", RadioButton.class);
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_management, "field 'userManagement' and method 'onViewClicked'");
    target.userManagement = Utils.castView(view, R.id.user_management, "field 'userManagement'", RadioButton.class);
    view2131231458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.energy, "field 'energy' and method 'onViewClicked'");
    target.energy = Utils.castView(view, R.id.energy, "field 'energy'", RadioButton.class);
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data, "field 'data' and method 'onViewClicked'");
    target.data = Utils.castView(view, R.id.data, "field 'data'", RadioButton.class);
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fault, "field 'fault' and method 'onViewClicked'");
    target.fault = Utils.castView(view, R.id.fault, "field 'fault'", RadioButton.class);
    view2131230916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound without listeners, and their types are checked as they are stored.
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", FrameLayout.class);
    target.moreFragmentLayout = Utils.findRequiredViewAsType(source, R.id.more_fragment_layout, "field 'moreFragmentLayout'", ConstraintLayout.class);
    target.top_tv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'top_tv'", TextView.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", ImageView.class);
    // bottomBar must be a RadioGroup in the layout, or binding fails here.
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", RadioGroup.class);
    // back, more_bg and more_text have no activity field; they are looked up only to attach the
    // shared click handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_bg, "method 'onViewClicked'");
    view2131231065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_text, "method 'onViewClicked'");
    view2131231074 = view;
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
    // The local copy lets the field be cleared at once while the activity's fields are still reset
    // below.
    ProjectInfoActivity target = this.target;
    // A second call throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so the binding counts as released even if a later step throws.
    this.target = null;

    // Nulling the activity fields drops the activity's references to the views.
    target.operationPanel = null;
    target.parameterConfiguration = null;
    target.realTime = null;
    target.parameterList = null;
    target.more = null;
    target.alphaView = null;
    target.title = null;
    target.bottomView = null;
    target.alarmPresupposition = null;
    target.userManagement = null;
    target.energy = null;
    target.data = null;
    target.fault = null;
    target.contentContainer = null;
    target.moreFragmentLayout = null;
    target.top_tv = null;
    target.top_layout = null;
    target.bottomBar = null;

    // Detaching each listener releases the reference it holds to the activity, and clearing the
    // field releases the view.
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131231148.setOnClickListener(null);
    view2131231148 = null;
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
    view2131231458.setOnClickListener(null);
    view2131231458 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    view2131231074.setOnClickListener(null);
    view2131231074 = null;
  }
}
