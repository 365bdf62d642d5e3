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
    private MgdEnergyFragment target;

    private View view2131230867;
    private View view2131231063;
    private View view2131231553;
    private View view2131230863;
    private View view2131230796;
    private View view2131230775;

    @UiThread
    public MgdEnergyFragment_ViewBinding(MgdEnergyFragment target,View view){
        this.target = target;
        target.gongzuoshichang = Utils.findRequiredViewAsType(view, R.id.gongzuoshichang, "field 'gongzuoshichang'", TextView.class);
        target.zongdianliang = Utils.findRequiredViewAsType(view, R.id.zongdianliang, "field 'zongdianliang'", TextView.class);
        View view1 = Utils.findRequiredView(view, R.id.day, "field 'day' and method 'onViewClicked'");
        target.day = Utils.castView(view1, R.id.day, "field 'day'", RadioButton.class);
        view2131230867 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.month, "field 'month' and method 'onViewClicked'");
        target.month = Utils.castView(view2, R.id.month, "field 'month'", RadioButton.class);
        view2131231063 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.year, "field 'year' and method 'onViewClicked'");
        target.year = Utils.castView(view3, R.id.year, "field 'year'", RadioButton.class);
        view2131231553 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.date_text, "field 'dateText' and method 'onViewClicked'");
        target.dateText = Utils.castView(view4, R.id.date_text, "field 'dateText'", TextView.class);
        view2131230863 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view5 = Utils.findRequiredView(view, R.id.befor_day, "field 'beforDay' and method 'onViewClicked'");
        target.beforDay = Utils.castView(view5, R.id.befor_day, "field 'beforDay'", TextView.class);
        view2131230796 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.after_day, "field 'afterDay' and method 'onViewClicked'");
        target.afterDay = Utils.castView(view6, R.id.after_day, "field 'afterDay'", TextView.class);
        view2131230775 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.webview = Utils.findRequiredViewAsType(view, R.id.webview, "field 'webview'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MgdEnergyFragment target = this.target;
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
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
