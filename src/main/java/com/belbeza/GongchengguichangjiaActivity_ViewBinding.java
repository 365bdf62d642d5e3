/*
 * Wires GongchengguichangjiaActivity to its layout. The constructor looks up each required view
 * under a root view and stores it in the activity's matching field. It also attaches click
 * listeners that all forward to the activity's single onViewClicked(View), so that method has to
 * tell taps apart by view ID. Clickable views are also kept in private fields here, because
 * unbind() needs them to detach listeners, including the five click-only views the activity has no
 * field for. unbind() may run once; a second call throws.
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

public class GongchengguichangjiaActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind(), so a null value here marks a binding that has already been
   * released.
   */
  private GongchengguichangjiaActivity target;

  /**
   * Each of these View fields keeps a clickable view only so unbind() can remove its listener;
   * none is read anywhere else in this class.
   */
  private View topImageviewView;

  private View changjiaViewView;

  private View sureView;

  private View deleteConfigView;

  private View saveConfigView;

  private View backView;

  private View controlTypeViewView;

  private View softversionViewView;

  private View reduceView;

  private View addView;

  @UiThread
  public GongchengguichangjiaActivity_ViewBinding(GongchengguichangjiaActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GongchengguichangjiaActivity_ViewBinding(final GongchengguichangjiaActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the ID is
    // absent from the layout; castView likewise throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.top_imageview, "field 'top_imageview' and method 'onViewClicked'");
    target.top_imageview = Utils.castView(view, R.id.top_imageview, "field 'top_imageview'", ImageView.class);
    topImageviewView = view;
    // DebouncingOnClickListener drops any debounced tap that comes before the main thread runs the
    // re-enable step posted by the last accepted one, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Field names and IDs differ in case here (textview16 is bound to R.id.textView16), so
    // renaming either side means editing these lookups too.
    target.textview16 = Utils.findRequiredViewAsType(source, R.id.textView16, "field 'textview16'", TextView.class);
    target.textview20 = Utils.findRequiredViewAsType(source, R.id.textView20, "field 'textview20'", TextView.class);
    target.textview23 = Utils.findRequiredViewAsType(source, R.id.textView23, "field 'textview23'", TextView.class);
    view = Utils.findRequiredView(source, R.id.changjia_view, "field 'changjia_view' and method 'onViewClicked'");
    // Stored as a plain View with no cast, so the layout may use any view type for changjia_view.
    target.changjia_view = view;
    changjiaViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.changjia = Utils.findRequiredViewAsType(source, R.id.changjia, "field 'changjia'", TextView.class);
    target.controlType = Utils.findRequiredViewAsType(source, R.id.control_type, "field 'controlType'", TextView.class);
    target.heziCode = Utils.findRequiredViewAsType(source, R.id.hezi_code, "field 'heziCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", Button.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_config, "field 'delete_config' and method 'onViewClicked'");
    target.delete_config = Utils.castView(view, R.id.delete_config, "field 'delete_config'", Button.class);
    deleteConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_config, "field 'save_config' and method 'onViewClicked'");
    target.save_config = Utils.castView(view, R.id.save_config, "field 'save_config'", Button.class);
    saveConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the RecyclerView itself is bound here; nothing in this class sets an adapter or layout
    // manager on it.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rbLayout = Utils.findRequiredViewAsType(source, R.id.rb_layout, "field 'rbLayout'", RelativeLayout.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", EditText.class);
    // From here on the views get listeners but no activity field, so the activity can react to
    // them only through the ID passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.control_type_view, "method 'onViewClicked'");
    controlTypeViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.softversion_view, "method 'onViewClicked'");
    softversionViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reduce, "method 'onViewClicked'");
    reduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    addView = view;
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
    // Copies the target before clearing it, so the fields below can still be nulled after
    // this.target reads as released.
    GongchengguichangjiaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, activity code that touches these view fields after unbind sees null
    // rather than the old views.
    target.top_imageview = null;
    target.title = null;
    target.textview16 = null;
    target.textview20 = null;
    target.textview23 = null;
    target.changjia_view = null;
    target.changjia = null;
    target.controlType = null;
    target.heziCode = null;
    target.sure = null;
    target.delete_config = null;
    target.save_config = null;
    target.recyclerview = null;
    target.rbLayout = null;
    target.deviceName = null;

    // Each listener captured the activity, so clearing it stops the views from reaching the
    // activity; every field here was set in the constructor, so none is null-checked.
    topImageviewView.setOnClickListener(null);
    topImageviewView = null;
    changjiaViewView.setOnClickListener(null);
    changjiaViewView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    deleteConfigView.setOnClickListener(null);
    deleteConfigView = null;
    saveConfigView.setOnClickListener(null);
    saveConfigView = null;
    backView.setOnClickListener(null);
    backView = null;
    controlTypeViewView.setOnClickListener(null);
    controlTypeViewView = null;
    softversionViewView.setOnClickListener(null);
    softversionViewView = null;
    reduceView.setOnClickListener(null);
    reduceView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
