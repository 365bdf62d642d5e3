/*
 * Shows the "mine" screen: a header that depends on login state (name, phone, avatar, scan button)
 * above a vertical menu list. init creates the presenter, and initView asks it for the menu. The
 * entries reach showRecyclerView1, which builds the adapter and routes clicks by item title. Each
 * onResume re-reads the global login flag and user info from Allstatic, so the header follows
 * logins and logouts made on other screens. The cached user info is also passed to the user-info
 * screen as a sticky event.
 */
package fragment.mainfragment;

import adapter.BaseRecyclerAdapter;

import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.Allstatic;
import base.BaseFragment;
import base.BaseRecyclerHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbeza.AboutUsActivity;
import com.belbeza.R;
import com.belbeza.ScanCodeActivity;
import com.belbeza.UserInfoActivity;
import com.belbeza.VersionCheckActivity;
import com.belbeza.WebViewActivity;

import entity.Mine;
import entity.UserDetailedInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import presenter.MineFragmentPresenter;

import util.GlideUtils;

import view_interface.MineFragmentInterface;

/**
 * 主页--我的
 */
public class MineFragment extends BaseFragment implements MineFragmentInterface{

    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.scan_code)
    ImageView scanCode;

    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.not_login)
    TextView notLogin;
    @BindView(R.id.mine_recyclerview)
    RecyclerView mineRecyclerview;
    /**
     * Copy of Allstatic.userInfo taken on each resume. It is null when nobody is logged in, and
     * then the profile click opens the screen without posting anything.
     */
    private UserDetailedInfo userDetailedInfo;
    private MineFragmentPresenter mineFragmentPresenter;
    private BaseRecyclerAdapter<Mine> adapter;

    private String TAG = "MineFragment";

    @Override
    protected void init() {
        // initView calls into this presenter right away, so it has to exist before initView runs.
        mineFragmentPresenter = new MineFragmentPresenter(getContext(),this);
    }

    @Override
    protected void initView(View view) {
        // The menu is not built here; showRecyclerView1, the view-interface callback that takes
        // the entry list, creates the adapter and sets up the list.
        mineFragmentPresenter.showAllRecyclerView();

    }
    @Override
    protected void initEvents() {

    }

    @OnClick({R.id.scan_code, R.id.view6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan_code:
                // Opens the scanner with the extra type=login.
                Pop(ScanCodeActivity.class,"type","login");
                break;
            case R.id.view6:
                Pop(UserInfoActivity.class);
                if (userDetailedInfo != null){
                    // Posted after the activity is started, but as a sticky event, so EventBus
                    // keeps it and delivers it once the user-info screen subscribes.
                    EventBus.getDefault().postSticky(userDetailedInfo);
                }
                break;
        }
    }

    /**
     * Uses the global Allstatic.isLogin flag to switch the header between the single not-logged-in
     * label and the four logged-in views.
     */
    private void isLogin(){
        if (Allstatic.isLogin){
            notLogin.setVisibility(View.GONE);
            userPhone.setVisibility(View.VISIBLE);
            userName.setVisibility(View.VISIBLE);
            userIcon.setVisibility(View.VISIBLE);
            scanCode.setVisibility(View.VISIBLE);
        }else{
            notLogin.setVisibility(View.VISIBLE);
            userPhone.setVisibility(View.GONE);
            userName.setVisibility(View.GONE);
            userIcon.setVisibility(View.GONE);
            scanCode.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so a login or logout done in another activity
        // shows up when the user comes back here.
        isLogin();
        mineFragmentPresenter.initIcon();
        updateUserInfoView();
    }

    private void updateUserInfoView() {
        userDetailedInfo = Allstatic.userInfo;
        if (userDetailedInfo == null) {//未登录
            return;
        }
        // A null or empty URL skips loading, so userIcon keeps whatever image it already shows.
        if (userDetailedInfo.getIcnUrl() != null && !userDetailedInfo.getIcnUrl().equals("")){
            GlideUtils.circlerImg_Net(getContext(),userIcon, userDetailedInfo.getIcnUrl());
        }
        userName.setText(userDetailedInfo.getUserName());
        userPhone.setText(userDetailedInfo.getUserMobile());
    }

    @Override
    public void showRecyclerView1(final List<Mine> mineList) {
        initAdapter(mineList);

        LinearLayoutManager manager1 = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        mineRecyclerview.setLayoutManager(manager1);
        mineRecyclerview.setAdapter(adapter);
        // The listener captures mineList, so the position is read against the same list the
        // adapter was built with.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {

                // Entries are routed by display title. A title that matches none of the three
                // cases does nothing, so renaming a menu entry also silently breaks its click.
                switch (mineList.get(position).getTitle()){
                    case "关于我们":
                        Pop(AboutUsActivity.class);
                        break;
                    case "版本检查":
                        Pop(VersionCheckActivity.class);
                        break;
                    case "用户协议":
                        //用户协议
                        Pop(WebViewActivity.class,"url", "https://terms.example/protocol.html");
                        break;
                }

            }
        });


    }


    private void initAdapter(final List<Mine> mineList) {

        // Each row binds the entry's title text and its icon resource id into the row layout.
        adapter = new BaseRecyclerAdapter<Mine>(getContext(), mineList, R.layout.new_mine_recyclerview_layout) {

            @Override
            public void convert(BaseRecyclerHolder holder, List<Mine> list, int position, boolean isScrolling) {
                holder.setText(R.id.title,list.get(position).getTitle() );
                holder.setImageResource(R.id.icon,list.get(position).getIcon());
            }
        };
    }

    @Override
    public void findIcon(Bitmap bm) {
    }


    @Override
    protected int getContentViewId() {
        return R.layout.mine_fragment;
    }

}
