/*
 * Shows three fault lists as pages of a ViewPager, switched by a three-button RadioGroup, and
 * keeps buttons and pages in step. init creates the presenter before initView calls it, and
 * initViewpager receives the page list through the view interface. A button click moves the pager.
 * The pager's onPageSelected then checks the matching button, empties that page fragment's
 * editText2 and resets its isAdapterInit flag. The fragment stays registered with EventBus from
 * init until onDestroy, and onResume consumes the static Allstatic.isJpush flag to return to the
 * first page.
 */
package fragment.mainfragment;

import adapter.FragmentAdapter;

import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import base.Allstatic;
import base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbeza.R;

import entity.ProjectInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.FaultFragmentPresenter;

import util.DensityUtil;

import view_interface.FaultFragmentInterface;

public class FaultFragment extends BaseFragment implements FaultFragmentInterface {

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.wait_handling)
    RadioButton wait_handling;
    @BindView(R.id.handling)
    RadioButton handling;
    @BindView(R.id.solved)
    RadioButton solved;
    @BindView(R.id.fault_viewpager)
    ViewPager faultViewpager;

    private FaultFragmentPresenter faultFragmentPresenter;
    @Override
    protected int getContentViewId() {
        return R.layout.fault_fragment;
    }

    @Override
    protected void init() {
        // EventBus refuses to register a class with no @Subscribe method, and the empty onEvent
        // below supplies one.
        EventBus.getDefault().register(this);
        faultFragmentPresenter = new FaultFragmentPresenter(getContext(),this);
     }

    @Override
    protected void initView(View view) {
        faultFragmentPresenter.showFragment();
        // Checks the first button to match the pager's starting page 0.
        wait_handling.setChecked(true);
        adaptationHP();
    }

    private void adaptationHP() {
        // The radio group's height changes only when both static flags are set, and the cast needs
        // its parent to be a ConstraintLayout.
        if (Allstatic.isHasNotchScreen) {
            if (Allstatic.isAddFault_AllFault) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) radioGroup.getLayoutParams();
                params.height = DensityUtil.dip2px(getContext(), 80);
                radioGroup.setLayoutParams(params);
            }
        }
    }

    @Override
    protected void initEvents() {
        initPageChangeListener();
    }

    @OnClick({R.id.wait_handling, R.id.handling, R.id.solved})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wait_handling:
                // Passing false switches pages without a scroll animation. The resulting
                // onPageSelected call then updates the buttons.
                faultViewpager.setCurrentItem(0, false);
                break;
            case R.id.handling:
                faultViewpager.setCurrentItem(1, false);
                break;
            case R.id.solved:
                faultViewpager.setCurrentItem(2, false);
                break;
        }
    }

    private void initPageChangeListener() {
        faultViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs only when the page actually changes, by swipe or by setCurrentItem. Each
                // case resets that page fragment's isAdapterInit, empties its editText2 and checks
                // its own button.
                switch (position) {
                    case 0:
                        faultFragmentPresenter.waitHandlingFragment.isAdapterInit = false;
                        faultFragmentPresenter.waitHandlingFragment.editText2.setText("");
                        setCheckedBg(wait_handling, handling, solved, position);
                        break;
                    case 1:
                        faultFragmentPresenter.handlingFragment.isAdapterInit = false;
                        faultFragmentPresenter.handlingFragment.editText2.setText("");
                        setCheckedBg(handling, wait_handling, solved, position);
                        break;
                    case 2:
                        faultFragmentPresenter.solvedFragment.isAdapterInit = false;
                        faultFragmentPresenter.solvedFragment.editText2.setText("");
                        setCheckedBg(solved, wait_handling, handling, position);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    /**
     * Checks b1, unchecks the other two, then moves the pager to position. If the pager is already
     * there, no onPageSelected follows, so that page's fields are not reset.
     */
    private void setCheckedBg(RadioButton b1,RadioButton b2,RadioButton b3,int position){
        b1.setChecked(true);
        b2.setChecked(false);
        b3.setChecked(false);
        faultViewpager.setCurrentItem(position, false);
    }
    @Override
    public void initViewpager(List<Fragment> list) {
          // Keeps up to three pages on each side of the current one alive, so switching among the
          // three does not destroy them.
          faultViewpager.setOffscreenPageLimit(3);
          FragmentAdapter fragmentAdapter  =  new FragmentAdapter(getActivity().getSupportFragmentManager(),list);
          faultViewpager.setAdapter(fragmentAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ProjectInfo projectInfo) {
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before jumping, so one set flag causes exactly one switch to page 0
        // rather than one on every later resume.
        if(Allstatic.isJpush){
            Allstatic.isJpush = false;
            setCheckedBg(wait_handling, handling, solved,0);//0代表 ViewPager的的第一个Fragment
        }
    }
}
