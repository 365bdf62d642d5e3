/*
 * Wires TimerActivity's title, three start and finish labels and three checkboxes into its fields.
 * It also sends clicks on ten views to the activity's single onViewClicked: back, the three
 * checkboxes, and the start and finish rows one to three. Each listener is a
 * DebouncingOnClickListener, which drops rapid repeat clicks, and every clicked view is also kept
 * in a field of this binding. unbind reverses both steps, nulling the activity's fields and
 * detaching all ten listeners, and throws when called a second time.
 */
package com.belbeza;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TimerActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private TimerActivity target;

  /**
   * These references exist so unbind can detach listeners; of the ten clicked views, only
   * finishtime1 and the three checkboxes also land in an activity field.
   */
  private View finishTime1View;

  private View checkboxTimer1View;

  private View checkboxTimer2View;

  private View checkboxTimer3View;

  private View backView;

  private View startTime1View;

  private View startTime2View;

  private View finishTime2View;

  private View startTime3View;

  private View finishTime3View;

  @UiThread
  public TimerActivity_ViewBinding(TimerActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimerActivity_ViewBinding(final TimerActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted description when a view is absent or of the wrong
    // type, so the layout must contain every id bound here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.timeStart1 = Utils.findRequiredViewAsType(source, R.id.time_start1, "field 'timeStart1'", TextView.class);
    target.timeFinish1 = Utils.findRequiredViewAsType(source, R.id.time_finish1, "field 'timeFinish1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finishtime1, "field 'finishtime1' and method 'onViewClicked'");
    // finishtime1 is stored uncast as a plain View, while the other start and finish rows get only
    // a listener.
    target.finishtime1 = view;
    finishTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_timer1, "field 'checkboxTimer1' and method 'onViewClicked'");
    // castView checks that the view is a CheckBox; a CheckBox toggles before its click listener
    // runs, so onViewClicked sees the new checked state.
    target.checkboxTimer1 = Utils.castView(view, R.id.checkbox_timer1, "field 'checkboxTimer1'", CheckBox.class);
    checkboxTimer1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeStart2 = Utils.findRequiredViewAsType(source, R.id.time_start2, "field 'timeStart2'", TextView.class);
    target.timeFinish2 = Utils.findRequiredViewAsType(source, R.id.time_finish2, "field 'timeFinish2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkbox_timer2, "field 'checkboxTimer2' and method 'onViewClicked'");
    target.checkboxTimer2 = Utils.castView(view, R.id.checkbox_timer2, "field 'checkboxTimer2'", CheckBox.class);
    checkboxTimer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeStart3 = Utils.findRequiredViewAsType(source, R.id.time_start3, "field 'timeStart3'", TextView.class);
    target.timeFinish3 = Utils.findRequiredViewAsType(source, R.id.time_finish3, "field 'timeFinish3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkbox_timer3, "field 'checkboxTimer3' and method 'onViewClicked'");
    target.checkboxTimer3 = Utils.castView(view, R.id.checkbox_timer3, "field 'checkboxTimer3'", CheckBox.class);
    checkboxTimer3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This and the next five views get a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.starttime1, "method 'onViewClicked'");
    startTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.starttime2, "method 'onViewClicked'");
    startTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finishtime2, "method 'onViewClicked'");
    finishTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.starttime3, "method 'onViewClicked'");
    startTime3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finishtime3, "method 'onViewClicked'");
    finishTime3View = view;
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
    TimerActivity target = this.target;
    // The check comes before any clearing, so a second unbind throws instead of calling methods on
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The eleven fields set in the constructor are cleared so the views can be freed while the
    // activity object remains.
    target.title = null;
    target.timeStart1 = null;
    target.timeFinish1 = null;
    target.finishtime1 = null;
    target.checkboxTimer1 = null;
    target.timeStart2 = null;
    target.timeFinish2 = null;
    target.checkboxTimer2 = null;
    target.timeStart3 = null;
    target.timeFinish3 = null;
    target.checkboxTimer3 = null;

    // Each of the ten stored views loses its listener, which would otherwise hold the activity,
    // and the binding drops its own reference.
    finishTime1View.setOnClickListener(null);
    finishTime1View = null;
    checkboxTimer1View.setOnClickListener(null);
    checkboxTimer1View = null;
    checkboxTimer2View.setOnClickListener(null);
    checkboxTimer2View = null;
    checkboxTimer3View.setOnClickListener(null);
    checkboxTimer3View = null;
    backView.setOnClickListener(null);
    backView = null;
    startTime1View.setOnClickListener(null);
    startTime1View = null;
    startTime2View.setOnClickListener(null);
    startTime2View = null;
    finishTime2View.setOnClickListener(null);
    finishTime2View = null;
    startTime3View.setOnClickListener(null);
    startTime3View = null;
    finishTime3View.setOnClickListener(null);
    finishTime3View = null;
  }
}
