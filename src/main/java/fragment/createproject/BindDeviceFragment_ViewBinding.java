/*
 * Binds BindDeviceFragment's annotated fields to views under the fragment's root and sends clicks
 * on next and add to onViewClicked through DebouncingOnClickListener, which drops rapid repeat
 * clicks. unbind undoes this once, clearing fields and listeners.
 */
package fragment.createproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.R;

import control.RecyclerScrollView;

public class BindDeviceFragment_ViewBinding implements Unbinder {
  private BindDeviceFragment target;

  /**
   * Kept only so unbind can detach the click listeners from these views.
   */
  private View view2131231078;

  private View view2131230768;

  @UiThread
  public BindDeviceFragment_ViewBinding(final BindDeviceFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", RecyclerScrollView.class);
    target.notBindTv = Utils.findRequiredViewAsType(source, R.id.not_bind_tv, "field 'notBindTv'", TextView.class);
    target.slideRecyclerView = Utils.findRequiredViewAsType(source, R.id.slide_recyclerview, "field 'slideRecyclerView'", RecyclerView.class);
    // next is both a bound field and a click target, so it is found once, cast to Button, stored
    // and given the listener; add gets only the listener.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    view2131231078 = view;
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
    BindDeviceFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.notBindTv = null;
    target.slideRecyclerView = null;
    target.next = null;

    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
  }
}
