/*
 * Connects a NewRbOperationPanelFragment to its inflated layout with Butter Knife. The constructor
 * looks up required children in source and stores ten of them in the fragment's fields. It also
 * attaches debouncing click listeners to four views, and each listener forwards to
 * target.onViewClicked. unbind() reverses this once by clearing those fields and detaching the
 * listeners.
 */
package fragment.projectinfofragment.rb_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.R;

import control.MySlideProgressBar;

public class NewRbOperationPanelFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards marks the bindings as already
   * cleared.
   */
  private NewRbOperationPanelFragment target;

  private View view2131231254;

  private View view2131231031;

  private View view2131230821;

  private View view2131231210;

  /**
   * Must run after the layout is inflated. A missing id or a view of the wrong class makes the
   * Butter Knife helpers throw IllegalStateException, naming the field or method from the
   * description string.
   */
  @UiThread
  public NewRbOperationPanelFragment_ViewBinding(final NewRbOperationPanelFragment target,
      View source) {
    this.target = target;

    View view;
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", LinearLayout.class);
    target.sanjiaoImg = Utils.findRequiredViewAsType(source, R.id.sanjiao_img, "field 'sanjiaoImg'", ImageView.class);
    // switch_img is looked up untyped first because the same view is both cast into the field and
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.switch_img, "field 'switchImg' and method 'onViewClicked'");
    target.switchImg = Utils.castView(view, R.id.switch_img, "field 'switchImg'", ImageView.class);
    view2131231254 = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind() removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slideProgress = Utils.findRequiredViewAsType(source, R.id.slideProgress, "field 'slideProgress'", MySlideProgressBar.class);
    target.setTemperature = Utils.findRequiredViewAsType(source, R.id.set_temperature, "field 'setTemperature'", TextView.class);
    target.currentTemp = Utils.findRequiredViewAsType(source, R.id.current_temp, "field 'currentTemp'", TextView.class);
    target.updateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'updateTime'", TextView.class);
    target.modeTv = Utils.findRequiredViewAsType(source, R.id.mode_tv, "field 'modeTv'", TextView.class);
    target.offLine = Utils.findRequiredViewAsType(source, R.id.offline, "field 'offLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'onViewClicked'");
    target.layout = Utils.castView(view, R.id.layout, "field 'layout'", ConstraintLayout.class);
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // change and share get only a listener and no fragment field, so these cached view fields are
    // the only way unbind() can reach them again.
    view = Utils.findRequiredView(source, R.id.change, "method 'onViewClicked'");
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    view2131231210 = view;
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
    NewRbOperationPanelFragment target = this.target;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuLayout = null;
    target.sanjiaoImg = null;
    target.switchImg = null;
    target.slideProgress = null;
    target.setTemperature = null;
    target.currentTemp = null;
    target.updateTime = null;
    target.modeTv = null;
    target.offLine = null;
    target.layout = null;

    // Removing each listener drops the fragment reference that the listener captured.
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131231210.setOnClickListener(null);
    view2131231210 = null;
  }
}
