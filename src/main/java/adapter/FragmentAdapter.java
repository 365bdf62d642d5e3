/*
 * Supplies a ViewPager with the fragments of a given list, one page per entry in list order. As a
 * state pager adapter, it may destroy the fragment of an off-screen page and keep only its saved
 * state.
 */
package adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager 的Fragment适配器
 * (页面会在onResume里重新创建,所以用FragmentStatePagerAdapter: 换了新的适配器就显示新的Fragment)
 */
public class FragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
