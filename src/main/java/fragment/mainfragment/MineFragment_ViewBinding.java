/*
 * Binds MineFragment's views by id into its fields and routes clicks on the scan button and on
 * view6 to onViewClicked; unbind reverses both steps.
 */
package fragment.mainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * These two views are kept only so unbind can remove their click listeners.
   */
  private View viewScanCode;

  private View viewView6;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing from the inflated layout or the view has
    // a different type.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.scan_code, "field 'scanCode' and method 'onViewClicked'");
    target.scanCode = Utils.castView(view, R.id.scan_code, "field 'scanCode'", ImageView.class);
    viewScanCode = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap cannot open the target
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.notLogin = Utils.findRequiredViewAsType(source, R.id.not_login, "field 'notLogin'", TextView.class);
    target.mineRecyclerview = Utils.findRequiredViewAsType(source, R.id.mine_recyclerview, "field 'mineRecyclerview'", RecyclerView.class);
    // view6 gets only a click handler; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.view6, "method 'onViewClicked'");
    viewView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping the destroyed view tree alive.
    target.userIcon = null;
    target.scanCode = null;
    target.userPhone = null;
    target.userName = null;
    target.notLogin = null;
    target.mineRecyclerview = null;

    viewScanCode.setOnClickListener(null);
    viewScanCode = null;
    viewView6.setOnClickListener(null);
    viewView6 = null;
  }
}
