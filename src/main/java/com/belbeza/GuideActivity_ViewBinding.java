/*
 * Binds GuideActivity's pager, dot container and start button from a root view, and routes a
 * start-button tap to onViewClicked(). unbind() clears those fields and the listener, and throws
 * if called a second time.
 */
package com.belbeza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View ibStartView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.guideViewpager = Utils.findRequiredViewAsType(source, R.id.guide_viewpager, "field 'guideViewpager'", ViewPager.class);
    target.guideLlPoint = Utils.findRequiredViewAsType(source, R.id.guide_ll_point, "field 'guideLlPoint'", LinearLayout.class);
    // The lookup throws if ib_start is missing from the layout, and castView throws if it is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.ib_start, "field 'ibStart' and method 'onViewClicked'");
    target.ibStart = Utils.castView(view, R.id.ib_start, "field 'ibStart'", Button.class);
    ibStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no argument, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideViewpager = null;
    target.guideLlPoint = null;
    target.ibStart = null;

    // Removing the listener releases its captured reference to the activity.
    ibStartView.setOnClickListener(null);
    ibStartView = null;
  }
}
