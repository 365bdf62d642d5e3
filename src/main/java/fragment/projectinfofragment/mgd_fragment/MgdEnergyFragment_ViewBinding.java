/*
 * Connects MgdEnergyFragment's annotated fields to views in its layout and routes clicks on its
 * six clickable views to onViewClicked. The constructor fills the fields and attaches listeners;
 * unbind reverses both and can run only once.
 */
package fragment.projectinfofragment.mgd_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.R;

public class MgdEnergyFragment_ViewBinding implements Unbinder{
    /**
     * Cleared in unbind, which is how a second unbind call is detected.
     */
    private MgdEnergyFragment target;

    /**
     * Each clickable view is held here so unbind can remove its listener after the fragment's own
     * fields have been nulled.
     */
    private View view2131230867;
    private View view2131231063;
    private View view2131231553;
    private View view2131230863;
    private View view2131230796;
    private View view2131230775;

    @UiThread
    public MgdEnergyFragment_ViewBinding(MgdEnergyFragment target,View view){
        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view has the wrong type, and
        // the quoted text names the field in that error.
        target.gongzuoshichang = Utils.findRequiredViewAsType(view, R.id.gongzuoshichang, "field 'gongzuoshichang'", TextView.class);
        target.zongdianliang = Utils.findRequiredViewAsType(view, R.id.zongdianliang, "field 'zongdianliang'", TextView.class);
        // Views that are both a field and a click target are looked up once, cast for the field
        // and kept for the listener.
        View dayView = Utils.findRequiredView(view, R.id.day, "field 'day' and method 'onViewClicked'");
        target.day = Utils.castView(dayView, R.id.day, "field 'day'", RadioButton.class);
        view2131230867 = dayView;
        // A debouncing listener drops a click that arrives right after another, so a quick double
        // tap does not step the date twice.
        dayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View monthView = Utils.findRequiredView(view, R.id.month, "field 'month' and method 'onViewClicked'");
        target.month = Utils.castView(monthView, R.id.month, "field 'month'", RadioButton.class);
        view2131231063 = monthView;
        monthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View yearView = Utils.findRequiredView(view, R.id.year, "field 'year' and method 'onViewClicked'");
        target.year = Utils.castView(yearView, R.id.year, "field 'year'", RadioButton.class);
        view2131231553 = yearView;
        yearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View dateTextView = Utils.findRequiredView(view, R.id.date_text, "field 'dateText' and method 'onViewClicked'");
        target.dateText = Utils.castView(dateTextView, R.id.date_text, "field 'dateText'", TextView.class);
        view2131230863 = dateTextView;
        dateTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View beforDayView = Utils.findRequiredView(view, R.id.befor_day, "field 'beforDay' and method 'onViewClicked'");
        target.beforDay = Utils.castView(beforDayView, R.id.befor_day, "field 'beforDay'", TextView.class);
        view2131230796 = beforDayView;
        beforDayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View afterDayView = Utils.findRequiredView(view, R.id.after_day, "field 'afterDay' and method 'onViewClicked'");
        target.afterDay = Utils.castView(afterDayView, R.id.after_day, "field 'afterDay'", TextView.class);
        view2131230775 = afterDayView;
        afterDayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The WebView has no click handler, so only its field is bound.
        target.webview = Utils.findRequiredViewAsType(view, R.id.webview, "field 'webview'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MgdEnergyFragment target = this.target;
        // A second unbind throws instead of repeating the cleanup.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as released before the fields are reset.
        this.target = null;
        target.gongzuoshichang = null;
        target.zongdianliang = null;
        target.day = null;
        target.month = null;
        target.year = null;
        target.dateText = null;
        target.beforDay = null;
        target.afterDay = null;
        target.webview = null;

        // Removing the listeners drops their references to the fragment, so these views no longer
        // keep it reachable.
        view2131230867.setOnClickListener(null);
        view2131230867 = null;
        view2131231063.setOnClickListener(null);
        view2131231063 = null;
        view2131231553.setOnClickListener(null);
        view2131231553 = null;
        view2131230863.setOnClickListener(null);
        view2131230863 = null;
        view2131230796.setOnClickListener(null);
        view2131230796 = null;
        view2131230775.setOnClickListener(null);
        view2131230775 = null;
    }
}
