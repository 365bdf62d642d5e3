/*
 * Binds the fragment's RecyclerView field and wires the add button to onViewClicked, then undoes
 * both on unbind. The button view is kept in a field so unbind can remove its listener.
 */
package fragment.alarmfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.R;

public class UserCustomFragment_ViewBinding implements Unbinder {
  private UserCustomFragment target;

  private View view2131230771;

  @UiThread
  public UserCustomFragment_ViewBinding(final UserCustomFragment target, View source) {
    this.target = target;

    target.alarmPresuppositionRecyclerview = Utils.findRequiredViewAsType(source, R.id.alarm_presupposition_recyclerview, "field 'alarmPresuppositionRecyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_alarm, "method 'onViewClicked'");
    view2131230771 = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable runs, so a rapid
    // double tap is handled once.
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
    UserCustomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alarmPresuppositionRecyclerview = null;

    // Removing the listener drops the reference from the button back to target.
    view2131230771.setOnClickListener(null);
    view2131230771 = null;
  }
}
