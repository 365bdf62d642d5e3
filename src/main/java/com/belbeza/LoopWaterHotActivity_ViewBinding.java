/*
 * Connects LoopWaterHotActivity to its layout: the constructor finds each view by id under the
 * source view, stores the text views and the confirm view in the activity's fields, and gives the
 * confirm, back and eight slot views a debounced click listener that calls onViewClicked. It keeps
 * its own references to those clickable views so unbind can detach their listeners and clear both
 * those references and the activity's fields. unbind works once; a second call throws.
 */
package com.belbeza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoopWaterHotActivity_ViewBinding implements Unbinder {
  private LoopWaterHotActivity target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View topTvClickView;

  private View backView;

  private View starttime1View;

  private View starttime2View;

  private View starttime3View;

  private View starttime4View;

  private View finishtime1View;

  private View finishtime2View;

  private View finishtime3View;

  private View finishtime4View;

  @UiThread
  public LoopWaterHotActivity_ViewBinding(LoopWaterHotActivity target) {
    // The activity form searches from the window's decor view, so it can only find the views after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoopWaterHotActivity_ViewBinding(final LoopWaterHotActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, using the quoted description in its message, if the id is
    // missing from the layout or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.top_tv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'top_tv'", TextView.class);
    // top_tv_view is both a bound field and a click target, so it is stored twice, in the activity
    // and in topTvClickView.
    view = Utils.findRequiredView(source, R.id.top_tv_view, "field 'top_tv_view' and method 'onViewClicked'");
    target.top_tv_view = view;
    topTvClickView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeStart1 = Utils.findRequiredViewAsType(source, R.id.time_start1, "field 'timeStart1'", TextView.class);
    target.timeFinish1 = Utils.findRequiredViewAsType(source, R.id.time_finish1, "field 'timeFinish1'", TextView.class);
    target.timeStart2 = Utils.findRequiredViewAsType(source, R.id.time_start2, "field 'timeStart2'", TextView.class);
    target.timeFinish2 = Utils.findRequiredViewAsType(source, R.id.time_finish2, "field 'timeFinish2'", TextView.class);
    target.timeStart3 = Utils.findRequiredViewAsType(source, R.id.time_start3, "field 'timeStart3'", TextView.class);
    target.timeFinish3 = Utils.findRequiredViewAsType(source, R.id.time_finish3, "field 'timeFinish3'", TextView.class);
    target.timeStart4 = Utils.findRequiredViewAsType(source, R.id.time_start4, "field 'timeStart4'", TextView.class);
    target.timeFinish4 = Utils.findRequiredViewAsType(source, R.id.time_finish4, "field 'timeFinish4'", TextView.class);
    // Back and the eight slot views are bound only for clicks and get no field in the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.starttime1, "method 'onViewClicked'");
    starttime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.starttime2, "method 'onViewClicked'");
    starttime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.starttime3, "method 'onViewClicked'");
    starttime3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.starttime4, "method 'onViewClicked'");
    starttime4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finishtime1, "method 'onViewClicked'");
    finishtime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finishtime2, "method 'onViewClicked'");
    finishtime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finishtime3, "method 'onViewClicked'");
    finishtime3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finishtime4, "method 'onViewClicked'");
    finishtime4View = view;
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
    LoopWaterHotActivity target = this.target;
    // target doubles as the bound flag: it is cleared first, so a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.top_tv = null;
    target.top_tv_view = null;
    target.timeStart1 = null;
    target.timeFinish1 = null;
    target.timeStart2 = null;
    target.timeFinish2 = null;
    target.timeStart3 = null;
    target.timeFinish3 = null;
    target.timeStart4 = null;
    target.timeFinish4 = null;

    // Listeners are removed as well as references dropped, so the views no longer call into the
    // activity after unbinding.
    topTvClickView.setOnClickListener(null);
    topTvClickView = null;
    backView.setOnClickListener(null);
    backView = null;
    starttime1View.setOnClickListener(null);
    starttime1View = null;
    starttime2View.setOnClickListener(null);
    starttime2View = null;
    starttime3View.setOnClickListener(null);
    starttime3View = null;
    starttime4View.setOnClickListener(null);
    starttime4View = null;
    finishtime1View.setOnClickListener(null);
    finishtime1View = null;
    finishtime2View.setOnClickListener(null);
    finishtime2View = null;
    finishtime3View.setOnClickListener(null);
    finishtime3View = null;
    finishtime4View.setOnClickListener(null);
    finishtime4View = null;
  }
}
