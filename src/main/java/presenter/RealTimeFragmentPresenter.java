/*
 * Builds the three fixed pages of a real-time view and hands them to the view callback so it can
 * set up its pager. No request is made, and the stored context is not used by the shown methods.
 */
package presenter;

import android.content.Context;
import android.support.v4.app.Fragment;

import fragment.realitemfragment.RealItemFragment1;
import fragment.realitemfragment.RealItemFragment2;
import fragment.realitemfragment.RealItemFragment3;

import java.util.ArrayList;
import java.util.List;

import view_interface.RealTimeFragmentInterface;

public class RealTimeFragmentPresenter {
    private String TAG = "RealTimeFragmentPresenter";
    private Context context;
    private RealTimeFragmentInterface realTimeFragmentInterface;

    public RealTimeFragmentPresenter(Context context, RealTimeFragmentInterface realTimeFragmentInterface) {
        this.context = context;
        this.realTimeFragmentInterface = realTimeFragmentInterface;
    }

    /**
     * Creates new fragment instances on every call and adds them in the fixed order 1, 2, 3, which
     * becomes the page order.
     */
    public void showViewPager() {
        List<Fragment> list_fragment = new ArrayList<>();
        RealItemFragment1 realItemFragment1 = new RealItemFragment1();
        RealItemFragment2 realItemFragment2 = new RealItemFragment2();
        RealItemFragment3 realItemFragment3 = new RealItemFragment3();
        list_fragment.add(realItemFragment1);
        list_fragment.add(realItemFragment2);
        list_fragment.add(realItemFragment3);
        initViewpager(list_fragment);
    }

    private void initViewpager(List<Fragment> list) {
        if (realTimeFragmentInterface != null) {
            realTimeFragmentInterface.initViewPager(list);
        }
    }

}
