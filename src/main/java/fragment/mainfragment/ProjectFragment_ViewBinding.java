/*
 * Connects a ProjectFragment's weather, search, filter radio and project list views to its fields,
 * and attaches click handling. The constructor finds each required view in the given root and
 * stores it on the fragment. Four clickable views get a debouncing listener that forwards to the
 * fragment's onViewClicked, and those four are also kept in this object's own fields. unbind can
 * therefore remove their listeners after clearing the fragment's references. The constructor must
 * run first, and unbind may run only once.
 */
package fragment.mainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ProjectFragment target;

  /**
   * This field and the three below keep each clickable view so unbind can remove its listener.
   * That includes the manager and create views, which have no field on the fragment.
   */
  private View view2131230782;

  private View view2131231451;

  private View view2131231056;

  private View view2131230847;

  /**
   * Each findRequired call throws if the view is missing from source or has the wrong type, so the
   * layout must contain every view listed here. The description strings only feed those error
   * messages.
   */
  @UiThread
  public ProjectFragment_ViewBinding(final ProjectFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast onto a fragment field where one exists,
    // remembered in a holder field, and then given its listener.
    View view;
    target.weatherImg = Utils.findRequiredViewAsType(source, R.id.weather_img, "field 'weatherImg'", ImageView.class);
    target.israin = Utils.findRequiredViewAsType(source, R.id.israin, "field 'israin'", ImageView.class);
    target.City = Utils.findRequiredViewAsType(source, R.id.city, "field 'City'", TextView.class);
    target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", TextView.class);
    target.airQuality = Utils.findRequiredViewAsType(source, R.id.air_quality, "field 'airQuality'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.all_radio, "field 'allRadio' and method 'onViewClicked'");
    target.allRadio = Utils.castView(view, R.id.all_radio, "field 'allRadio'", RadioButton.class);
    view2131230782 = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a rapid double tap
    // reaches onViewClicked once. All four clickable views share the same handler and are told
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.used_radio, "field 'usedRadio' and method 'onViewClicked'");
    target.usedRadio = Utils.castView(view, R.id.used_radio, "field 'usedRadio'", RadioButton.class);
    view2131231451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.projectRecyclerview = Utils.findRequiredViewAsType(source, R.id.project_recyclerview, "field 'projectRecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // manager and create get a click listener but no fragment field, so only the holder fields
    // reference them.
    view = Utils.findRequiredView(source, R.id.manager, "method 'onViewClicked'");
    view2131231056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create, "method 'onViewClicked'");
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fragment's view fields first, then removes each listener and drops the held views.
   * After this, neither object keeps views of the old layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProjectFragment target = this.target;
    // A second call finds target null and throws instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weatherImg = null;
    target.israin = null;
    target.City = null;
    target.temperature = null;
    target.airQuality = null;
    target.content = null;
    target.searchImg = null;
    target.editText = null;
    target.allRadio = null;
    target.usedRadio = null;
    target.projectRecyclerview = null;
    target.refreshLayout = null;

    // Each anonymous listener captures the fragment, so it stays reachable through these views
    // until the listener is removed here.
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131231451.setOnClickListener(null);
    view2131231451 = null;
    view2131231056.setOnClickListener(null);
    view2131231056 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
  }
}
