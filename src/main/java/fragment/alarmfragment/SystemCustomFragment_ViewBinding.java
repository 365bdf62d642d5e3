/*
 * Binds the fragment's RecyclerView field to its layout view and clears it again on unbind. The
 * constructor looks up the view in source; unbind may be called at most once.
 */
package fragment.alarmfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.R;

public class SystemCustomFragment_ViewBinding implements Unbinder {
  private SystemCustomFragment target;

  @UiThread
  public SystemCustomFragment_ViewBinding(SystemCustomFragment target, View source) {
    this.target = target;

    target.alarmPresuppositionRecyclerview = Utils.findRequiredViewAsType(source, R.id.alarm_presupposition_recyclerview, "field 'alarmPresuppositionRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemCustomFragment target = this.target;
    // target is nulled before the field is cleared, so a second unbind call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alarmPresuppositionRecyclerview = null;
  }
}
