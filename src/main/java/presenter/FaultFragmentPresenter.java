/*
 * Builds the three fault-status fragments (wait-handling, handling and solved) and hands them as
 * one list to the view to fill a pager. showFragment must run before the public fragment fields
 * are read, because they stay null until initFragment assigns them.
 */
package presenter;

import android.content.Context;
import android.support.v4.app.Fragment;

import fragment.faultfragment.HandlingFragment;
import fragment.faultfragment.SolvedFragment;
import fragment.faultfragment.WaitHandlingFragment;

import java.util.ArrayList;
import java.util.List;

import view_interface.FaultFragmentInterface;

public class FaultFragmentPresenter {
    private String TAG = "FaultFragmentPresenter";
    private Context context;
    private FaultFragmentInterface faultFragmentInterface;

    public FaultFragmentPresenter(Context context,
                                  FaultFragmentInterface faultFragmentInterface) {
        this.context = context;
        this.faultFragmentInterface = faultFragmentInterface;
    }

    public void showFragment() {
        initFragment();
    }

    /**
     * Public fields give outside code direct access to each page. Every call to showFragment
     * replaces all three with new instances.
     */
    public WaitHandlingFragment waitHandlingFragment;
    public HandlingFragment handlingFragment;
    public SolvedFragment solvedFragment;

    private void initFragment() {
        List<Fragment> faultFragments = new ArrayList<>();
        waitHandlingFragment = new WaitHandlingFragment();
        handlingFragment = new HandlingFragment();
        solvedFragment = new SolvedFragment();
        // List order sets the page order: wait-handling first, solved last.
        faultFragments.add(waitHandlingFragment);
        faultFragments.add(handlingFragment);
        faultFragments.add(solvedFragment);

        initViewpager(faultFragments);
    }


    private void initViewpager(List<Fragment> faultFragments) {
        if (faultFragmentInterface != null) {
            faultFragmentInterface.initViewpager(faultFragments);
        }
    }
}
