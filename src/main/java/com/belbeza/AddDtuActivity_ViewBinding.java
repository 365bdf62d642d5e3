/*
 * Finds the activity's views by id, assigns title, dtuNum and file, and attaches click listeners
 * on file, back, sure and scan_code that all call onViewClicked. Each clicked view is kept in a
 * field so unbind can detach its listener and drop the reference.
 */
package com.belbeza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddDtuActivity_ViewBinding implements Unbinder {
  private AddDtuActivity target;

  private View view2131230935;

  private View view2131230790;

  private View view2131231246;

  private View view2131231174;

  @UiThread
  public AddDtuActivity_ViewBinding(AddDtuActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDtuActivity_ViewBinding(final AddDtuActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has the wrong type, so a layout
    // change fails at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.dtuNum = Utils.findRequiredViewAsType(source, R.id.dtu_num, "field 'dtuNum'", EditText.class);
    // The file view serves both as a field and as a click source, so it is cast after the plain
    // lookup.
    view = Utils.findRequiredView(source, R.id.file, "field 'file' and method 'onViewClicked'");
    target.file = Utils.castView(view, R.id.file, "field 'file'", TextView.class);
    view2131230935 = view;
    // The debouncing listener ignores rapid repeat clicks, which keeps a double tap from firing
    // onViewClicked twice.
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
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    view2131231246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_code, "method 'onViewClicked'");
    view2131231174 = view;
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
    AddDtuActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.dtuNum = null;
    target.file = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // classes.
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131231246.setOnClickListener(null);
    view2131231246 = null;
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
  }
}
