/*
 * Connects UserManageFragment's annotated fields to the views of its inflated layout and sends
 * clicks on the back arrow to onViewClicked. The constructor looks up each required id under
 * source, casts the view to the field's type and assigns it to the fragment. unbind undoes this
 * once, clearing every field and the click listener.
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

public class UserManageFragment_ViewBinding implements Unbinder {
  private UserManageFragment target;

  /**
   * Keeps the back-arrow view so unbind can detach its listener.
   */
  private View view7f080136;

  @UiThread
  public UserManageFragment_ViewBinding(final UserManageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field description when the id is missing, and
    // castView does the same when the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = Utils.castView(view, R.id.scrollView, "field 'scrollView'", RecyclerScrollView.class);
    view = Utils.findRequiredView(source, R.id.root_line, "field 'rootLine'");
    target.rootLine = view;
    view = Utils.findRequiredView(source, R.id.last, "field 'last' and method 'onViewClicked'");
    target.last = Utils.castView(view, R.id.last, "field 'last'", ImageView.class);
    view7f080136 = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company, "field 'company'");
    target.company = Utils.castView(view, R.id.company, "field 'company'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = Utils.castView(view, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.slide_recyclerview, "field 'slideRecyclerview'");
    target.slideRecyclerview = Utils.castView(view, R.id.slide_recyclerview, "field 'slideRecyclerview'", SlideRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_slide_recyclerview, "field 'searchSlideRecyclerview'");
    target.searchSlideRecyclerview = Utils.castView(view, R.id.search_slide_recyclerview, "field 'searchSlideRecyclerview'", SlideRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = Utils.castView(view, R.id.search_et, "field 'searchEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserManageFragment target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.rootLine = null;
    target.last = null;
    target.company = null;
    target.recyclerview = null;
    target.slideRecyclerview = null;
    target.searchSlideRecyclerview = null;
    target.searchEt = null;

    // Detaching the listener stops the view from keeping a reference to the fragment.
    view7f080136.setOnClickListener(null);
    view7f080136 = null;
  }
}
