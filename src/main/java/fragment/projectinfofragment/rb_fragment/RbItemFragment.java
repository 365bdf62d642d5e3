/*
 * Shows two labelled readings, each as a title/content pair taken from a RbDataInfo. The
 * two-argument constructor copies both pairs into the arguments Bundle as strings. initView
 * rebuilds the RbDataInfo objects from that Bundle and writes them into the four bound TextViews,
 * trimming each value for display.
 */
package fragment.projectinfofragment.rb_fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.BaseFragment;

import butterknife.BindView;

import com.belbeza.R;

import entity.RbDataInfo;

@SuppressLint("ValidFragment")
public class RbItemFragment extends BaseFragment {

    @BindView(R.id.shuixiangwendu)
    TextView shuixiangwendu;
    @BindView(R.id.shuixiangshuiwei)
    TextView shuixiangshuiwei;
    @BindView(R.id.shuixiangwendu_tv)
    TextView shuixiangwenduTv;
    @BindView(R.id.shuixiangshuiwei_tv)
    TextView shuixiangshuiweiTv;
    /**
     * Rebuilt from the arguments in initView rather than kept from the constructor, so they are
     * filled on every view creation.
     */
    private RbDataInfo rbDataInfo;
    private RbDataInfo rbDataInfo2;


    /**
     * Needed when the framework recreates the fragment; it then relies on the arguments saved
     * earlier.
     */
    public RbItemFragment() {
    }

    @SuppressLint("ValidFragment")

    public RbItemFragment(RbDataInfo rbDataInfo, RbDataInfo rbDataInfo2) {
        //数据放进arguments,重建时框架用无参构造也能取回
        Bundle bundle = new Bundle();
        bundle.putString("title", rbDataInfo.getTitle());
        // Appending "" turns any content into a String, so a null content is stored as the text
        // "null".
        bundle.putString("content", rbDataInfo.getContent() + "");
        bundle.putString("title2", rbDataInfo2.getTitle());
        bundle.putString("content2", rbDataInfo2.getContent() + "");
        setArguments(bundle);
    }

    @Override
    protected void initView(View view) {
        // Requires the arguments set by the two-argument constructor; getArguments() is
        // dereferenced without a check.
        rbDataInfo = new RbDataInfo(getArguments().getString("title"), getArguments().getString("content"));
        rbDataInfo2 = new RbDataInfo(getArguments().getString("title2"), getArguments().getString("content2"));


        shuixiangwenduTv.setText(rbDataInfo.getTitle());
        shuixiangshuiweiTv.setText(rbDataInfo2.getTitle());

        // Keeps the text before the first literal dot, for example "52.5" shows as "52"; a value
        // without a dot is shown whole.
        shuixiangwendu.setText((rbDataInfo.getContent() + "").split("\\.")[0]);
        // Keeps the text before the first "%", so "80%" shows as "80".
        shuixiangshuiwei.setText((rbDataInfo2.getContent() + "").split("%")[0]);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.rb_item_fragment;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initEvents() {

    }
}
