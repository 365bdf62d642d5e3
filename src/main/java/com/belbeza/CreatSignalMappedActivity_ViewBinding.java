/*
 * Connects CreatSignalMappedActivity's annotated views and click handler to its layout, and undoes
 * that in unbind. The constructor finds each required view under the source root and stores view1,
 * title and tv1 to tv5 in the activity. It sends clicks on view1, back, view2 to view5 and submit
 * to onViewClicked. Each clicked view is also kept in a field here, so unbind can remove its
 * listener after clearing the activity's fields. unbind may run only once; a second call throws.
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

public class CreatSignalMappedActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks this binding as cleared.
   */
  private CreatSignalMappedActivity target;

  /**
   * This field and the six below hold the clicked views only so unbind can detach their listeners.
   */
  private View view2131231467;

  private View view2131230790;

  private View view2131231478;

  private View view2131231489;

  private View view2131231500;

  private View view2131231510;

  private View view2131231244;

  @UiThread
  public CreatSignalMappedActivity_ViewBinding(CreatSignalMappedActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatSignalMappedActivity_ViewBinding(final CreatSignalMappedActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when the layout has no view with this id. The string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.view1, "field 'view1' and method 'onViewClicked'");
    target.view1 = view;
    view2131231467 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // findRequiredViewAsType also casts the view, so the tv2 view must be an EditText to fit its
    // field.
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", EditText.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view2, "method 'onViewClicked'");
    view2131231478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view3, "method 'onViewClicked'");
    view2131231489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view4, "method 'onViewClicked'");
    view2131231500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view5, "method 'onViewClicked'");
    view2131231510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view2131231244 = view;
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
    CreatSignalMappedActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer refers to these views after unbind.
    target.view1 = null;
    target.title = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;

    // Removing each listener also drops that listener's reference to the activity.
    view2131231467.setOnClickListener(null);
    view2131231467 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131231478.setOnClickListener(null);
    view2131231478 = null;
    view2131231489.setOnClickListener(null);
    view2131231489 = null;
    view2131231500.setOnClickListener(null);
    view2131231500 = null;
    view2131231510.setOnClickListener(null);
    view2131231510 = null;
    view2131231244.setOnClickListener(null);
    view2131231244 = null;
  }
}
