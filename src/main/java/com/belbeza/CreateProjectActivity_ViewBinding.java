/*
 * Binds CreateProjectActivity's title, its NoScrollViewPager, and four numbered groups of plain
 * views to fields: select_bg, select_circle, and a line after each of the first three. Only back
 * gets a click listener, which calls onViewClicked. unbind nulls every field, removes that single
 * listener, and throws if the binding was already cleared.
 */
package com.belbeza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import control.NoScrollViewPager;

public class CreateProjectActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which lets a repeat call be detected.
   */
  private CreateProjectActivity target;

  /**
   * Kept only so unbind can remove the back listener.
   */
  private View view2131230790;

  @UiThread
  public CreateProjectActivity_ViewBinding(CreateProjectActivity target) {
    // Looks the ids up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateProjectActivity_ViewBinding(final CreateProjectActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    // findRequiredView returns a plain View, so these fields need no cast. The fourth group has no
    // line field.
    target.selectBg1 = Utils.findRequiredView(source, R.id.select_bg_1, "field 'selectBg1'");
    target.selectCircle1 = Utils.findRequiredView(source, R.id.select_circle1, "field 'selectCircle1'");
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.selectBg2 = Utils.findRequiredView(source, R.id.select_bg_2, "field 'selectBg2'");
    target.selectCircle2 = Utils.findRequiredView(source, R.id.select_circle2, "field 'selectCircle2'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.selectBg3 = Utils.findRequiredView(source, R.id.select_bg_3, "field 'selectBg3'");
    target.selectCircle3 = Utils.findRequiredView(source, R.id.select_circle3, "field 'selectCircle3'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.selectBg4 = Utils.findRequiredView(source, R.id.select_bg_4, "field 'selectBg4'");
    target.selectCircle4 = Utils.findRequiredView(source, R.id.select_circle4, "field 'selectCircle4'");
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
    CreateProjectActivity target = this.target;
    // The guard makes unbind single use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.viewpager = null;
    target.selectBg1 = null;
    target.selectCircle1 = null;
    target.line1 = null;
    target.selectBg2 = null;
    target.selectCircle2 = null;
    target.line2 = null;
    target.selectBg3 = null;
    target.selectCircle3 = null;
    target.line3 = null;
    target.selectBg4 = null;
    target.selectCircle4 = null;

    // Removing the listener drops its reference to the activity.
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
  }
}
