/*
 * Connects CreatUserFaultActivity's annotated views to its layout and sends clicks on six views to
 * onViewClicked: fault_grade, send_way, submit, back, delete and add. faultGrade, sendWay and
 * submit are both activity fields and click targets. Their views get typed through castView for
 * the field, and the listener goes on the same view. unbind nulls the eight activity fields,
 * detaches all six listeners, and throws if the binding was already cleared.
 */
package com.belbeza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreatUserFaultActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which lets a repeat call be detected.
   */
  private CreatUserFaultActivity target;

  /**
   * This field and the five below keep each clicked view only for unbind.
   */
  private View view2131230924;

  private View view2131231204;

  private View view2131231244;

  private View view2131230790;

  private View view2131230871;

  private View view2131230768;

  @UiThread
  public CreatUserFaultActivity_ViewBinding(CreatUserFaultActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatUserFaultActivity_ViewBinding(final CreatUserFaultActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.faultNum = Utils.findRequiredViewAsType(source, R.id.fault_num, "field 'faultNum'", EditText.class);
    target.faultName = Utils.findRequiredViewAsType(source, R.id.fault_name, "field 'faultName'", EditText.class);
    // The view is found once, then cast for the faultGrade field. The untyped reference receives
    // the click listener, so one view serves both roles.
    view = Utils.findRequiredView(source, R.id.fault_grade, "field 'faultGrade' and method 'onViewClicked'");
    target.faultGrade = Utils.castView(view, R.id.fault_grade, "field 'faultGrade'", TextView.class);
    view2131230924 = view;
    // Debouncing keeps a rapid double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_way, "field 'sendWay' and method 'onViewClicked'");
    target.sendWay = Utils.castView(view, R.id.send_way, "field 'sendWay'", TextView.class);
    view2131231204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // deleteTv and recyclerview are bound only as fields; delete clicks are handled through the
    // separate delete view below.
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131231244 = view;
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
    view = Utils.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    view2131230871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    view2131230768 = view;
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
    CreatUserFaultActivity target = this.target;
    // The guard makes unbind single use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields first, so it holds no views after unbind.
    target.title = null;
    target.faultNum = null;
    target.faultName = null;
    target.faultGrade = null;
    target.sendWay = null;
    target.deleteTv = null;
    target.recyclerview = null;
    target.submit = null;

    // Detaching listeners drops their references to the activity before the views are released.
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131231204.setOnClickListener(null);
    view2131231204 = null;
    view2131231244.setOnClickListener(null);
    view2131231244 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
  }
}
