/*
 * Shows a swipeable guide built from an array of image resources, with a row of dots below it that
 * marks the current page and a start button that appears only on the last page. initView() must
 * build the pages first, because initPoint() sizes the dot array from viewList. Tapping start
 * opens the login screen or the main screen depending on Allstatic.isLogin, then closes the guide.
 */
package com.belbeza;

import adapter.GuidePageAdapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import base.Allstatic;
import base.BaseAppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import util.DensityUtil;

public class GuideActivity extends BaseAppCompatActivity {

    @BindView(R.id.guide_viewpager)
    ViewPager guideViewpager;
    @BindView(R.id.guide_ll_point)
    LinearLayout guideLlPoint;
    @BindView(R.id.ib_start)
    Button ibStart;

    protected void initContentView() {
        setContentView(R.layout.guide_layout);
    }

    private int[] imageIdArray;//图片资源的数组
    private List<View> viewList;//图片资源的集合
    private ImageView iv_point;//底部小点的图片
    private ImageView[] ivPointArray;//保存小点图片的数组;

    @Override
    protected void initView() {
        initViewPager();
        initPoint();
    }

    //初始化下面的点
    private void initPoint() {
        // One dot per page; the array keeps them so onPageSelected can recolour them by page
        // index.
        ivPointArray = new ImageView[viewList.size()];
        for (int i = 0; i < viewList.size(); i++) {
            iv_point = new ImageView(this);
            // Each dot is 14 dp square with a 20 dp left margin, converted to pixels for the
            // current screen density.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 14), DensityUtil.dip2px(this, 14));
            layoutParams.leftMargin = DensityUtil.dip2px(this, 20);
            iv_point.setLayoutParams(layoutParams);
            ivPointArray[i] = iv_point;
            if (i == 0) {
                //默认第一个点被选中
                iv_point.setBackgroundResource(R.drawable.circle_full);
            } else {
                iv_point.setBackgroundResource(R.drawable.circle_empty);
            }
            guideLlPoint.addView(ivPointArray[i]);
        }
    }

    //初始化ViewPager
    private void initViewPager() {
        //实例化图片资源
        imageIdArray = new int[]{};
        //将图片装载到集合中
        viewList = new ArrayList<>();
        ImageView iv;
        //设置布局
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Every resource ID becomes one full-screen ImageView page, all sharing the same layout
        // params object.
        for (int j : imageIdArray) {
            iv = new ImageView(this);
            iv.setLayoutParams(layoutParams);
            iv.setImageResource(j);
            viewList.add(iv);
        }
        GuidePageAdapter guidePageAdapter = new GuidePageAdapter(viewList);
        guideViewpager.setAdapter(guidePageAdapter);
        //监听viewpage的滑动
        guideViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Fills the selected dot and empties every other one: with four pages and page 2
                // selected, dot 2 ends full and dots 0, 1 and 3 empty. The loop bound equals the
                // dot count because pages and dots both come from imageIdArray.
                for (int j = 0; j < imageIdArray.length; j++) {
                    ivPointArray[i].setBackgroundResource(R.drawable.circle_full);
                    if (i != j) {
                        ivPointArray[j].setBackgroundResource(R.drawable.circle_empty);
                    }
                }
                //判断是否是最后一张图片
                if (i == imageIdArray.length - 1) {
                    ibStart.setVisibility(View.VISIBLE);
                } else {
                    ibStart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick(R.id.ib_start)
    public void onViewClicked() {
        if (!Allstatic.isLogin) {
            Pop(LoginActivity.class);
        } else {
            Pop(MainActivity.class);
        }
        // finish() removes the guide from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
