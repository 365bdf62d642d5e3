/*
 * Binds the layout's views to RoleManageFragment's fields by id and wires the back arrow's clicks
 * to onViewClicked; unbind reverses both. The constructor needs the inflated layout as source on
 * the UI thread, and each lookup fails if its view is missing or has the wrong type.
 */
package fragment.usermanagefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.R;

import control.RecyclerScrollView;
import control.SlideRecyclerView;

public class RoleManageFragment_ViewBinding implements Unbinder {
  private RoleManageFragment target;

  /**
   * Holds the back arrow view so unbind can remove the listener attached to it.
   */
  private View view2131231030;

  @UiThread
  public RoleManageFragment_ViewBinding(final RoleManageFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", RecyclerScrollView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.rootLine = Utils.findRequiredView(source, R.id.root_line, "field 'rootLine'");
    // One lookup serves both the last field and the click handler, so its description names both.
    view = Utils.findRequiredView(source, R.id.last, "field 'last' and method 'onViewClicked'");
    target.last = Utils.castView(view, R.id.last, "field 'last'", ImageView.class);
    view2131231030 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.slideRecyclerview = Utils.findRequiredViewAsType(source, R.id.slide_recyclerview, "field 'slideRecyclerview'", SlideRecyclerView.class);
    target.searchSlideRecyclerview = Utils.findRequiredViewAsType(source, R.id.search_slide_recyclerview, "field 'searchSlideRecyclerview'", SlideRecyclerView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoleManageFragment target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.company = null;
    target.rootLine = null;
    target.last = null;
    target.recyclerview = null;
    target.slideRecyclerview = null;
    target.searchSlideRecyclerview = null;
    target.searchEt = null;

    // Detaches the click listener so the view no longer calls into the fragment.
    view2131231030.setOnClickListener(null);
    view2131231030 = null;
  }
}
