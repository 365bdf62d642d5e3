/*
 * Connects WorkModeActivity's annotated fields and its click handler to the views of its layout.
 * The constructor looks up each required view, assigns the text views and the confirm view to the
 * activity's fields, and attaches a debouncing listener that forwards to onViewClicked to each of
 * the eight clickable views. The one-argument constructor uses the window's decor view as the root
 * for these lookups. unbind undoes everything once: it nulls the activity's fields, removes the
 * listeners and drops its own references, and a second call throws.
 */
package com.belbeza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WorkModeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private WorkModeActivity target;

  /**
   * Each view field keeps one click source only so that unbind can clear its listener later.
   */
  private View view2131231419;

  private View view2131230790;

  private View view2131231027;

  private View view2131230965;

  private View view2131230968;

  private View view2131230805;

  private View view2131230885;

  private View view2131230793;

  @UiThread
  public WorkModeActivity_ViewBinding(WorkModeActivity target) {
    // Lookups start from the decor view, so the activity's content view must already be set, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkModeActivity_ViewBinding(final WorkModeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.top_tv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'top_tv'", TextView.class);
    // top_tv_view is both an activity field and a click source, so it is stored in both places and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.top_tv_view, "field 'top_tv_view' and method 'onViewClicked'");
    target.top_tv_view = view;
    view2131231419 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the current one has been
    // handled, so a quick double tap on confirm or on a row reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.jirebengTv = Utils.findRequiredViewAsType(source, R.id.jirebeng_tv, "field 'jirebengTv'", TextView.class);
    target.huanrebengTv = Utils.findRequiredViewAsType(source, R.id.huanrebeng_tv, "field 'huanrebengTv'", TextView.class);
    target.huishuifaTv = Utils.findRequiredViewAsType(source, R.id.huishuifa_tv, "field 'huishuifaTv'", TextView.class);
    target.bushuifaTv = Utils.findRequiredViewAsType(source, R.id.bushuifa_tv, "field 'bushuifaTv'", TextView.class);
    target.dianjiareTv = Utils.findRequiredViewAsType(source, R.id.dianjiare_tv, "field 'dianjiareTv'", TextView.class);
    target.banredaiTv = Utils.findRequiredViewAsType(source, R.id.banredai_tv, "field 'banredaiTv'", TextView.class);
    // back and the six row containers are only click sources and not activity fields, so this
    // class holds the only references to them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jirebeng, "method 'onViewClicked'");
    view2131231027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huanrebeng, "method 'onViewClicked'");
    view2131230965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huishuifa, "method 'onViewClicked'");
    view2131230968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bushuifa, "method 'onViewClicked'");
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dianjiare, "method 'onViewClicked'");
    view2131230885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banredai, "method 'onViewClicked'");
    view2131230793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * May be called once only; afterwards the activity's view fields are null, so any later use of
   * them in the activity would fail.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_tv = null;
    target.top_tv_view = null;
    target.title = null;
    target.jirebengTv = null;
    target.huanrebengTv = null;
    target.huishuifaTv = null;
    target.bushuifaTv = null;
    target.dianjiareTv = null;
    target.banredaiTv = null;

    // Clearing each listener breaks the link from the view back to the activity, and the reference
    // is then dropped.
    view2131231419.setOnClickListener(null);
    view2131231419 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131231027.setOnClickListener(null);
    view2131231027 = null;
    view2131230965.setOnClickListener(null);
    view2131230965 = null;
    view2131230968.setOnClickListener(null);
    view2131230968 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
  }
}
