/*
 * Connects MapFragment to its layout. The constructor stores the map view, the project icon, the
 * fault image, the two text views and the panel layout in the fragment's fields, and routes clicks
 * on the panel to onViewClicked. unbind clears them all and may run only once.
 */
package fragment.mainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.belbeza.R;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  /**
   * Kept so unbind can detach the panel's click listener.
   */
  private View view2131231031;

  @UiThread
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    target.projectIcon = Utils.findRequiredViewAsType(source, R.id.project_icon, "field 'projectIcon'", ImageView.class);
    target.faultStatus = Utils.findRequiredViewAsType(source, R.id.fault_status, "field 'faultStatus'", ImageView.class);
    target.projectNum = Utils.findRequiredViewAsType(source, R.id.project_num, "field 'projectNum'", TextView.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'onViewClicked'");
    target.layout = Utils.castView(view, R.id.layout, "field 'layout'", RelativeLayout.class);
    view2131231031 = view;
    // Debounced listener, so a repeat tap arriving before the first is handled does not start a
    // second project request.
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
    MapFragment target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bmapView = null;
    target.projectIcon = null;
    target.faultStatus = null;
    target.projectNum = null;
    target.projectName = null;
    target.layout = null;

    // Removing the listener drops its captured reference to the fragment.
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
  }
}
