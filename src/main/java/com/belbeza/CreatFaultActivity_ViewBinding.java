/*
 * Connects CreatFaultActivity's annotated fields to views in its layout and forwards taps on
 * submit, back, place, project_name and level to onViewClicked. The constructor looks up every
 * view by id and assigns it. It keeps the five clickable views in fields so unbind can later
 * detach their listeners. unbind clears everything and may run only once.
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

public class CreatFaultActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a second unbind is detected.
   */
  private CreatFaultActivity target;

  private View view2131230790;

  private View view2131231112;

  private View view2131231129;

  private View view2131231034;

  private View view2131231244;

  @UiThread
  public CreatFaultActivity_ViewBinding(CreatFaultActivity target) {
    // With no source view given, the search runs over the activity window's decor view, which
    // contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatFaultActivity_ViewBinding(final CreatFaultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout and the fields must stay in step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.placeTv = Utils.findRequiredViewAsType(source, R.id.place_tv, "field 'placeTv'", TextView.class);
    target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'projectNameTv'", TextView.class);
    target.projectNumTv = Utils.findRequiredViewAsType(source, R.id.project_num_tv, "field 'projectNumTv'", TextView.class);
    target.repairContent = Utils.findRequiredViewAsType(source, R.id.repair_content, "field 'repairContent'", EditText.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.editLength = Utils.findRequiredViewAsType(source, R.id.edit_length, "field 'editLength'", TextView.class);
    // submit is both a bound field and a click source, so it is found once and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131231244 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.place, "method 'onViewClicked'");
    view2131231112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_name, "method 'onViewClicked'");
    view2131231129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.level, "method 'onViewClicked'");
    view2131231034 = view;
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
    CreatFaultActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released; code that touches them after unbind will
    // find null.
    target.title = null;
    target.placeTv = null;
    target.projectNameTv = null;
    target.projectNumTv = null;
    target.repairContent = null;
    target.levelTv = null;
    target.editLength = null;
    target.submit = null;

    // Removing the listeners stops the views from keeping the activity reachable through these
    // callbacks.
    view2131231244.setOnClickListener(null);
    view2131231244 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131231112.setOnClickListener(null);
    view2131231112 = null;
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
  }
}
