/*
 * Wires the four views of a creat_project_item_layout row into the adapter's ViewHolder fields,
 * and later clears them. The constructor looks up each view by id inside the row root and casts it
 * to the field's type, throwing if a required view is absent. unbind may run only once; after it,
 * every holder field is null.
 */
package adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.R;

public class CreatProjectRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private CreatProjectRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public CreatProjectRecyclerViewAdapter$ViewHolder_ViewBinding(CreatProjectRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.content_et = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'content_et'", EditText.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatProjectRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content_tv = null;
    target.content_et = null;
    target.arrow = null;
  }
}
