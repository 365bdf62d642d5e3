/*
 * Binds EnergyFragment's annotated fields to views found under the given root and routes clicks on
 * the date label and the previous and next buttons to onViewClicked. Each required lookup throws
 * if its view is missing or has the wrong type. unbind undoes all of this once, and calling it
 * again throws IllegalStateException.
 */
package fragment.projectinfofragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.R;

public class EnergyFragment_ViewBinding implements Unbinder {
  private EnergyFragment target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131230796;

  private View view2131230775;

  private View view2131230859;

  @UiThread
  public EnergyFragment_ViewBinding(final EnergyFragment target, View source) {
    this.target = target;

    View view;
    target.topBg = Utils.findRequiredViewAsType(source, R.id.top_bg, "field 'topBg'", ImageView.class);
    target.weatherStatusImg = Utils.findRequiredViewAsType(source, R.id.weather_status_img, "field 'weatherStatusImg'", ImageView.class);
    target.wendu = Utils.findRequiredViewAsType(source, R.id.wendu, "field 'wendu'", TextView.class);
    target.weatherStatus = Utils.findRequiredViewAsType(source, R.id.weather_status, "field 'weatherStatus'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.date_recyclerview = Utils.findRequiredViewAsType(source, R.id.date_recyclerview, "field 'date_recyclerview'", RecyclerView.class);
    // The date label is both a bound field and a click source, so it is looked up once, cast, and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.date, "field 'date_tv' and method 'onViewClicked'");
    target.date_tv = Utils.castView(view, R.id.date, "field 'date_tv'", TextView.class);
    view2131230859 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not step the
    // date twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.web, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.befor_day, "method 'onViewClicked'");
    view2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.after_day, "method 'onViewClicked'");
    view2131230775 = view;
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
    EnergyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the null check above.
    this.target = null;

    target.topBg = null;
    target.weatherStatusImg = null;
    target.wendu = null;
    target.weatherStatus = null;
    target.recyclerView = null;
    target.date_recyclerview = null;
    target.date_tv = null;
    target.webview = null;

    // Removing the listeners stops these views from holding a reference to the fragment.
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
    view2131230796.setOnClickListener(null);
    view2131230796 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
  }
}
