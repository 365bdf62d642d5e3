/*
 * Binds the title, info and layout views of a user info row to the adapter's ViewHolder fields by
 * id and type, throwing if any of them is absent. unbind reverses this once; a second call throws
 * because the stored holder is already null.
 */
package adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.R;

public class UserInfoRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserInfoRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public UserInfoRecyclerViewAdapter$ViewHolder_ViewBinding(UserInfoRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the already-cleared check above.
    this.target = null;

    target.title = null;
    target.info = null;
    target.layout = null;
  }
}
