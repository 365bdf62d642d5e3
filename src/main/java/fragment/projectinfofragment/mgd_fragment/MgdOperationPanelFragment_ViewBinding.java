/*
 * Binds the layout views to the fragment's fields and routes their clicks to onViewClicked. The
 * constructor looks up each view by id in the source view and stores every clickable view so its
 * listener can be removed later. unbind clears the fields and listeners and can run only once per
 * binding.
 */
package fragment.projectinfofragment.mgd_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.R;

public class MgdOperationPanelFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, and its null value marks the binding as cleared.
   */
  private MgdOperationPanelFragment target;

  /**
   * These keep the exact views that got listeners, so unbind can detach them even after the
   * fragment's fields are nulled.
   */
  private View switchButtonView;
  private View reduceView;
  private View addView;
  private View huoliButtonView;
  private View timerButtonView;
  private View switchBgView;

  @UiThread
  public MgdOperationPanelFragment_ViewBinding(final MgdOperationPanelFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type throws at bind time, and the quoted text names the field in
    // that error.
    target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", TextView.class);
    target.huoli = Utils.findRequiredViewAsType(source, R.id.huoli, "field 'huoli'", TextView.class);
    target.setTemperature = Utils.findRequiredViewAsType(source, R.id.set_temperature, "field 'setTemperature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_button, "field 'switchButton' and method 'onViewClicked'");
    target.switchButton = Utils.castView(view, R.id.switch_button, "field 'switchButton'", ImageButton.class);
    switchButtonView = view;
    // The debouncing listener drops a click that comes before the previous click's re-enable step
    // has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reduce, "field 'reduce' and method 'onViewClicked'");
    target.reduce = Utils.castView(view, R.id.reduce, "field 'reduce'", ImageButton.class);
    reduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", ImageButton.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huoli_button, "field 'huoliButton' and method 'onViewClicked'");
    target.huoliButton = Utils.castView(view, R.id.huoli_button, "field 'huoliButton'", ImageButton.class);
    huoliButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timer_button, "field 'timerButton' and method 'onViewClicked'");
    target.timerButton = Utils.castView(view, R.id.timer_button, "field 'timerButton'", ImageButton.class);
    timerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // switchBg is declared as a plain View, so it is assigned without a cast.
    view = Utils.findRequiredView(source, R.id.switch_bg, "field 'switchBg' and method 'onViewClicked'");
    target.switchBg = view;
    switchBgView = view;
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
    MgdOperationPanelFragment target = this.target;
    // A second unbind throws instead of failing on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as released even if a later step throws.
    this.target = null;

    target.temperature = null;
    target.huoli = null;
    target.setTemperature = null;
    target.switchButton = null;
    target.reduce = null;
    target.add = null;
    target.huoliButton = null;
    target.timerButton = null;
    target.switchBg = null;

    // Detaching the listeners means a late click cannot reach a fragment whose view fields are
    // already null.
    switchButtonView.setOnClickListener(null);
    switchButtonView = null;
    reduceView.setOnClickListener(null);
    reduceView = null;
    addView.setOnClickListener(null);
    addView = null;
    huoliButtonView.setOnClickListener(null);
    huoliButtonView = null;
    timerButtonView.setOnClickListener(null);
    timerButtonView = null;
    switchBgView.setOnClickListener(null);
    switchBgView = null;
  }
}
