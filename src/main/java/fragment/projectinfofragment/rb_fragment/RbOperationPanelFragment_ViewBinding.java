/*
 * Connects an RbOperationPanelFragment to its inflated layout with Butter Knife. The constructor
 * stores nine required children, including a ViewPager and two RecyclerViews, in the fragment's
 * fields. It attaches debouncing click listeners to seven views, and each listener forwards to
 * target.onViewClicked, which tells them apart by the clicked view. unbind() clears the fields,
 * detaches the listeners and can run only once.
 */
package fragment.projectinfofragment.rb_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.R;

public class RbOperationPanelFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards marks the bindings as already
   * cleared.
   */
  private RbOperationPanelFragment target;

  /**
   * These seven view fields keep each clickable view so unbind() can detach its listener. Six of
   * them have no fragment field, so this is the only reference kept for them.
   */
  private View view2131231253;

  private View view2131230823;

  private View view2131231153;

  private View view2131230768;

  private View view2131231140;

  private View view2131230967;

  private View view2131231402;

  /**
   * Must run after the layout is inflated. Any missing id, or a view that is not of the expected
   * class, makes the helpers throw IllegalStateException with the quoted description.
   */
  @UiThread
  public RbOperationPanelFragment_ViewBinding(final RbOperationPanelFragment target,
      View source) {
    this.target = target;

    View view;
    target.topViewPager = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topViewPager'", ViewPager.class);
    target.pointLayout = Utils.findRequiredViewAsType(source, R.id.point_layout, "field 'pointLayout'", LinearLayout.class);
    target.data_recyclerview = Utils.findRequiredViewAsType(source, R.id.data_recyclerview, "field 'data_recyclerview'", RecyclerView.class);
    target.changeImg = Utils.findRequiredViewAsType(source, R.id.change_img, "field 'changeImg'", ImageView.class);
    // switch_button is both stored as an ImageButton field and given a listener, so the untyped
    // view is kept for the second use.
    view = Utils.findRequiredView(source, R.id.switch_button, "field 'switchButton' and method 'onViewClicked'");
    target.switchButton = Utils.castView(view, R.id.switch_button, "field 'switchButton'", ImageButton.class);
    view2131231253 = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind() removes it. DebouncingOnClickListener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_type_layout1 = Utils.findRequiredViewAsType(source, R.id.view_type_layout1, "field 'view_type_layout1'", ConstraintLayout.class);
    // view_type_layout2 is bound as a RecyclerView, while view_type_layout1 is a ConstraintLayout;
    // the classes must match the layout or the cast fails.
    target.view_type_layout2 = Utils.findRequiredViewAsType(source, R.id.view_type_layout2, "field 'view_type_layout2'", RecyclerView.class);
    target.setTemperature = Utils.findRequiredViewAsType(source, R.id.set_temperature, "field 'setTemperature'", TextView.class);
    target.temperatureText = Utils.findRequiredViewAsType(source, R.id.temperature_text, "field 'temperatureText'", TextView.class);
    // From here on, views are bound only for clicks (change_img_view, reduce, add, qiangre_button,
    // huashuang_button, timer_button), with no fragment field.
    view = Utils.findRequiredView(source, R.id.change_img_view, "method 'onViewClicked'");
    view2131230823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // reduce and add route to the same onViewClicked as every other button here.
    view = Utils.findRequiredView(source, R.id.reduce, "method 'onViewClicked'");
    view2131231153 = view;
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
    view = Utils.findRequiredView(source, R.id.qiangre_button, "method 'onViewClicked'");
    view2131231140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huashuang_button, "method 'onViewClicked'");
    view2131230967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timer_button, "method 'onViewClicked'");
    view2131231402 = view;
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
    RbOperationPanelFragment target = this.target;
    // Clearing target before touching fields makes a second call fail fast instead of reaching the
    // already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the fragment holds no views of a destroyed layout.
    target.topViewPager = null;
    target.pointLayout = null;
    target.data_recyclerview = null;
    target.changeImg = null;
    target.switchButton = null;
    target.view_type_layout1 = null;
    target.view_type_layout2 = null;
    target.setTemperature = null;
    target.temperatureText = null;

    // Removing each listener breaks the link from the view to the fragment captured in the
    // listener. The cached view field is then released.
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
    view2131230823.setOnClickListener(null);
    view2131230823 = null;
    view2131231153.setOnClickListener(null);
    view2131231153 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
    view2131231140.setOnClickListener(null);
    view2131231140 = null;
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
    view2131231402.setOnClickListener(null);
    view2131231402 = null;
  }
}
