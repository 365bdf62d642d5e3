/*
 * Binds the RecyclerView field of SignalMappedFragment from the inflated layout and clears it on
 * unbind. The constructor requires the view to exist with that id and type, and unbind may run
 * only once per binding.
 */
package fragment.projectinfofragment.moreFragment.projectConfiguration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.R;

public class SignalMappedFragment_ViewBinding implements Unbinder {
  private SignalMappedFragment target;

  @UiThread
  public SignalMappedFragment_ViewBinding(SignalMappedFragment target, View source) {
    this.target = target;

    target.signalMappedRecyclerview = Utils.findRequiredViewAsType(source, R.id.signal_mapped_recyclerview, "field 'signalMappedRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignalMappedFragment target = this.target;
    // Clearing target before nulling the field makes a second unbind call throw instead of
    // repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signalMappedRecyclerview = null;
  }
}
