/*
 * Connects EditorSystemFaultActivity's annotated view fields and its click handler to views in the
 * layout. The constructor finds each view by id and assigns the activity's fields. It wraps every
 * clickable view in a DebouncingOnClickListener that forwards to onViewClicked. Each clickable
 * view is also kept in a field so unbind can detach its listener. unbind may run only once, and
 * afterwards the activity's view fields are null.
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

public class EditorSystemFaultActivity_ViewBinding implements Unbinder {
  private EditorSystemFaultActivity target;

  private View view2131231244;

  private View view2131230790;

  private View view2131231425;

  private View view2131231206;

  private View view2131231204;

  @UiThread
  public EditorSystemFaultActivity_ViewBinding(EditorSystemFaultActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorSystemFaultActivity_ViewBinding(final EditorSystemFaultActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.triggerDelayEt = Utils.findRequiredViewAsType(source, R.id.trigger_delay_et, "field 'triggerDelayEt'", EditText.class);
    target.seriousLevelTv = Utils.findRequiredViewAsType(source, R.id.serious_level_tv, "field 'seriousLevelTv'", TextView.class);
    target.sendWayTv = Utils.findRequiredViewAsType(source, R.id.send_way_tv, "field 'sendWayTv'", TextView.class);
    // submit is both a field and a click target, so it is found once, cast for the field, and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131231244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back, trigger_delay, serious_level and send_way are bound only for clicks, with no activity
    // field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trigger_delay, "method 'onViewClicked'");
    view2131231425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serious_level, "method 'onViewClicked'");
    view2131231206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_way, "method 'onViewClicked'");
    view2131231204 = view;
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
    EditorSystemFaultActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.triggerDelayEt = null;
    target.seriousLevelTv = null;
    target.sendWayTv = null;
    target.submit = null;

    // Removing each listener drops the reference its anonymous class holds to the activity.
    view2131231244.setOnClickListener(null);
    view2131231244 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131231425.setOnClickListener(null);
    view2131231425 = null;
    view2131231206.setOnClickListener(null);
    view2131231206 = null;
    view2131231204.setOnClickListener(null);
    view2131231204 = null;
  }
}
