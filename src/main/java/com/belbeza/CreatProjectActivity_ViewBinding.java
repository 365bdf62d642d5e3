/*
 * Binds sixteen fields of CreatProjectActivity to views in its layout by id, and routes taps on
 * project_img, submit, back and upload_project_img2 to the activity's onViewClicked. The four
 * clickable views are kept in fields. unbind clears the target and every bound field, then removes
 * those listeners.
 */
package com.belbeza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreatProjectActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, so a repeated unbind is caught.
   */
  private CreatProjectActivity target;

  private View view2131231122;

  private View view2131231244;

  private View view2131230790;

  private View view2131231449;

  @UiThread
  public CreatProjectActivity_ViewBinding(CreatProjectActivity target) {
    // Searches the window's decor view when no other root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatProjectActivity_ViewBinding(final CreatProjectActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, using the quoted description, when the id is missing or the
    // view is not of the stated class.
    target.textview70 = Utils.findRequiredViewAsType(source, R.id.textview70, "field 'textview70'", TextView.class);
    target.hotType = Utils.findRequiredViewAsType(source, R.id.hot_type, "field 'hotType'", EditText.class);
    target.textview71 = Utils.findRequiredViewAsType(source, R.id.textview71, "field 'textview71'", TextView.class);
    target.hotAcreage = Utils.findRequiredViewAsType(source, R.id.hot_acreage, "field 'hotAcreage'", EditText.class);
    target.textview72 = Utils.findRequiredViewAsType(source, R.id.textview72, "field 'textview72'", TextView.class);
    target.waterCapacity = Utils.findRequiredViewAsType(source, R.id.water_capacity, "field 'waterCapacity'", EditText.class);
    target.projectLeading = Utils.findRequiredViewAsType(source, R.id.project_leading, "field 'projectLeading'", EditText.class);
    target.projectLeadingPhone = Utils.findRequiredViewAsType(source, R.id.project_leading_phone, "field 'projectLeadingPhone'", EditText.class);
    target.afterLeading = Utils.findRequiredViewAsType(source, R.id.after_leading, "field 'afterLeading'", EditText.class);
    target.owner = Utils.findRequiredViewAsType(source, R.id.owner, "field 'owner'", EditText.class);
    target.svgImage = Utils.findRequiredViewAsType(source, R.id.svgImage, "field 'svgImage'", ImageView.class);
    target.editorLayout = Utils.findRequiredViewAsType(source, R.id.editor_layout, "field 'editorLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mainRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_recyclerview, "field 'mainRecyclerView'", RecyclerView.class);
    // project_img and submit are both fields and click sources; back and upload_project_img2 are
    // click sources only, so they get no field on the activity.
    view = Utils.findRequiredView(source, R.id.project_img, "field 'projectImg' and method 'onViewClicked'");
    target.projectImg = Utils.castView(view, R.id.project_img, "field 'projectImg'", ImageView.class);
    view2131231122 = view;
    // Each debounced listener ignores a click that comes too soon after another. All four pass the
    // tapped view to onViewClicked, which tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.upload_project_img2, "method 'onViewClicked'");
    view2131231449 = view;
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
    CreatProjectActivity target = this.target;
    // Throws on a second call, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the sixteen fields in the order they were bound.
    target.textview70 = null;
    target.hotType = null;
    target.textview71 = null;
    target.hotAcreage = null;
    target.textview72 = null;
    target.waterCapacity = null;
    target.projectLeading = null;
    target.projectLeadingPhone = null;
    target.afterLeading = null;
    target.owner = null;
    target.svgImage = null;
    target.editorLayout = null;
    target.title = null;
    target.mainRecyclerView = null;
    target.projectImg = null;
    target.submit = null;

    // Detaching the listeners drops their reference to the activity before the view fields are
    // cleared.
    view2131231122.setOnClickListener(null);
    view2131231122 = null;
    view2131231244.setOnClickListener(null);
    view2131231244 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131231449.setOnClickListener(null);
    view2131231449 = null;
  }
}
