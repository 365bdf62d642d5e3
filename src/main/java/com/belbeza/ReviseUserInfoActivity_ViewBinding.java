/*
 * Connects ReviseUserInfoActivity's annotated fields and click handler to its layout views. The
 * constructor looks up the title, edit field, clear icon and count label and attaches debouncing
 * click listeners on clear, back and confirm that all call onViewClicked. unbind reverses this
 * once: it clears the activity's view fields and detaches every listener, and a second call
 * throws.
 */
package com.belbeza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

@SuppressWarnings("all")
public class ReviseUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulled by unbind, which marks the bindings as released.
   */
  private ReviseUserInfoActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener later.
   */
  private View view2131231248;

  private View view2131230835;

  private View view2131230790;

  @UiThread
  public ReviseUserInfoActivity_ViewBinding(ReviseUserInfoActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviseUserInfoActivity_ViewBinding(final ReviseUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException naming the field if the view is missing or of
    // another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.reviceEdit = Utils.findRequiredViewAsType(source, R.id.revice_edit, "field 'reviceEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    view2131230835 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the view to the shared
    // handler, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputNumStr = Utils.findRequiredViewAsType(source, R.id.input_num_str, "field 'inputNumStr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_revice, "method 'onViewClicked'");
    view2131231248 = view;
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
    ReviseUserInfoActivity target = this.target;
    // Guards against unbinding twice; the target is read and cleared first so later calls see
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.reviceEdit = null;
    target.clear = null;
    target.inputNumStr = null;

    // Removing the listeners drops their references to the activity.
    view2131230835.setOnClickListener(null);
    view2131230835 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131231248.setOnClickListener(null);
    view2131231248 = null;
  }
}
