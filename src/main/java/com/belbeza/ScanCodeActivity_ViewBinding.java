/*
 * Connects ScanCodeActivity's annotated fields and click handler to its layout views. The
 * constructor finds the back button, scanner view and title and attaches debouncing listeners on
 * back and the light button that both call onViewClicked. unbind clears those fields and listeners
 * once and throws if called again.
 */
package com.belbeza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

@SuppressWarnings("all")
public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  /**
   * Kept so unbind can detach the light button's listener; this view has no matching field in the
   * activity.
   */
  private View view2131231089;

  private View view2131230790;

  @UiThread
  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    // Searches the decor view, so ids anywhere in the activity window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
    this.target = target;

    View view;
    // Back is both a field and a click target, so the same lookup fills the field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = view;
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scanCode = Utils.findRequiredViewAsType(source, R.id.scan_code, "field 'scanCode'", ZBarView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_light, "method 'onViewClicked'");
    view2131231089 = view;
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
    ScanCodeActivity target = this.target;
    // Second unbind is rejected; target is cleared before the views so the guard holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.scanCode = null;
    target.title = null;

    // Detaching the listeners removes their references to the activity so it is not kept alive
    // through the views.
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
  }
}
