package fragment.projectinfofragment.rb_fragment;

import android.annotation.SuppressLint;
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
    private RbDataInfo rbDataInfo;
    private RbDataInfo rbDataInfo2;


    @SuppressLint("ValidFragment")

    public RbItemFragment(RbDataInfo rbDataInfo, RbDataInfo rbDataInfo2) {
        this.rbDataInfo = rbDataInfo;
        this.rbDataInfo2 = rbDataInfo2;
    }

    @Override
    protected void initView(View view) {


        shuixiangwenduTv.setText(rbDataInfo.getTitle());
        shuixiangshuiweiTv.setText(rbDataInfo2.getTitle());

        shuixiangwendu.setText((rbDataInfo.getContent() + "").split("\\.")[0]);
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
