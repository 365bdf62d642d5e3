/*
 * Lists the users of one project and leads to SetUserPermissionActivity, either for an existing
 * user or for adding one. The project id arrives as a sticky CreatProjectInfo event. The user list
 * is fetched through UserManagementFragmentPresenter on each resume and each time the fragment is
 * shown again. Tapping a listed user posts it as a sticky UserManagement event. The add button
 * fetches candidate users into a bottom dialog, where a tap posts a sticky AddUserManagement event
 * instead. Each path first removes the other kind of sticky event, so only one of the two is
 * pending when the permission screen opens.
 */
package fragment.projectinfofragment.moreFragment;

import adapter.BaseRecyclerAdapter;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseAppCompatActivity;
import base.BaseFragment;
import base.BaseRecyclerHolder;

import com.belbeza.R;
import com.belbeza.SetUserPermissionActivity;

import entity.AddUserManagement;
import entity.CreatProjectInfo;
import entity.UserManagement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.UserManagementFragmentPresenter;

import util.BottomDialogUtils;
import util.GlideUtils;
import util.RecycleViewTransparentDivider;
import util.RecyclerViewHeightUtils;

import view_interface.UserManagementFragmentInterface;

/**
 * 项目用户: 点击用户查看其角色或将其移出项目; 添加尚未分配到本项目的用户
 */
public class UserManagementFragment extends BaseFragment implements UserManagementFragmentInterface, View.OnClickListener {

    private UserManagementFragmentPresenter userManagementFragmentPresenter;
    private BaseRecyclerAdapter<UserManagement> adapter;
    /**
     * Replaced wholesale by showRecyclerview. Item clicks index into it, so it must match what the
     * adapter shows.
     */
    private List<UserManagement> userManagementList = new ArrayList<>();
    /**
     * Null until the first candidate list arrives, which is why the cancel branch checks it. Each
     * later response replaces it.
     */
    private BottomDialogUtils bottomDialogUtils;
    /**
     * Set from the sticky CreatProjectInfo. It stays 0 if none was posted, and requests then send
     * 0.
     */
    private long projectId;

    @Override
    protected int getContentViewId() {
        return R.layout.user_management_fragment_layout;
    }

    @Override
    protected void init() {
        // Registering delivers any sticky CreatProjectInfo already posted, which sets projectId
        // for the later list requests.
        EventBus.getDefault().register(this);
        userManagementFragmentPresenter = new UserManagementFragmentPresenter(getContext(), this);
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.user_recyclerview);
        view.findViewById(R.id.add_user).setOnClickListener(this);
        // The adapter starts on the empty list and receives each fetched list later through
        // updateData.
        adapter = new BaseRecyclerAdapter<UserManagement>(getContext(), userManagementList, R.layout.project_user_item_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, List<UserManagement> list, int position, boolean isScrolling) {
                ImageView icon = holder.getView(R.id.icon);
                // A round network image is loaded only for a non-null, non-empty address;
                // otherwise the default icon is set as the background.
                if (list.get(position).getIcnUrl() != null && !list.get(position).getIcnUrl().isEmpty()) {
                    GlideUtils.circlerImg_Net(getContext(), icon, list.get(position).getIcnUrl());
                } else {
                    icon.setBackgroundResource(R.mipmap.default_icon);
                }
                holder.setText(R.id.name_job, list.get(position).getUserName());
                holder.setText(R.id.phone, list.get(position).getUserMobile());
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Clears any pending AddUserManagement so that only the UserManagement posted next
                // remains when Pop moves to SetUserPermissionActivity.
                AddUserManagement stickyEvent = EventBus.getDefault().getStickyEvent(AddUserManagement.class);
                if (stickyEvent != null) {
                    EventBus.getDefault().removeStickyEvent(stickyEvent);
                }
                // Indexes the field, which showRecyclerview keeps pointing at the list last handed
                // to the adapter.
                EventBus.getDefault().postSticky(userManagementList.get(position));
                Pop(SetUserPermissionActivity.class);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewTransparentDivider(getContext(), layoutManager.getOrientation()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {

    }

    /**
     * Refetches on every resume, including the return from the permission screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        userManagementFragmentPresenter.getUserInfoList(String.valueOf(projectId));
    }

    /**
     * A fragment toggled by show and hide gets no onResume, so becoming visible again triggers the
     * same refetch.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            userManagementFragmentPresenter.getUserInfoList(String.valueOf(projectId));
        }
    }

    @Override
    public void onClick(View v) {
        // Handles both the add button and the bottom dialog's cancel button; convert wires cancel
        // to this same listener.
        switch (v.getId()) {
            case R.id.add_user:
                // The long projectId is narrowed to int for this request, while getUserInfoList
                // receives the full long as a string.
                userManagementFragmentPresenter.getAddUserList((int) projectId);
                break;
            case R.id.cancel:
                if (bottomDialogUtils != null) {
                    bottomDialogUtils.dialogDismiss();
                }
                break;
        }
    }

    /**
     * Sticky delivery on the main thread: the latest posted CreatProjectInfo reaches this fragment
     * even if it was posted before registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CreatProjectInfo creatProjectInfo) {
        if (creatProjectInfo != null) {
            projectId = creatProjectInfo.getId();
        }
    }

    /**
     * Unregisters before the superclass teardown so that no event reaches a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showRecyclerview(List<UserManagement> data) {
        // Stores the given list reference instead of copying it, so item clicks index the same
        // list the adapter received.
        userManagementList = data;
        adapter.updateData(userManagementList);
    }

    /**
     * 可添加的用户: 底部列表选择一个, 到权限设置页选角色和有效期
     */
    @Override
    public void addUserInfoListSuc(final List<UserManagement> userList) {
        // A new BottomDialogUtils is created for each response and stored in the field that cancel
        // and item taps dismiss. Its convert fills the dialog's list from userList.
        bottomDialogUtils = new BottomDialogUtils((BaseAppCompatActivity) getActivity(), R.layout.recyclerview_bottom_dialog_layout) {
            @Override
            public void convert(View view, Dialog dialog) {
                RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
                view.findViewById(R.id.cancel).setOnClickListener(UserManagementFragment.this);
                // Passes the candidate count to RecyclerViewHeightUtils before the adapter is
                // attached.
                RecyclerViewHeightUtils.setRecyclerViewHeight(getContext(), userList.size(), recyclerView);
                BaseRecyclerAdapter<UserManagement> addAdapter = new BaseRecyclerAdapter<UserManagement>(getContext(), userList, R.layout.bottomview_recyclerview_item_layout) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, List<UserManagement> list, int position, boolean isScrolling) {
                        holder.setText(R.id.tv, list.get(position).getUserName() + " " + list.get(position).getUserMobile());
                    }
                };
                addAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {
                        // Mirrors the list click: drops a pending UserManagement so that the
                        // permission screen gets only the AddUserManagement with the user's id,
                        // name and projectId.
                        UserManagement stickyEvent = EventBus.getDefault().getStickyEvent(UserManagement.class);
                        if (stickyEvent != null) {
                            EventBus.getDefault().removeStickyEvent(stickyEvent);
                        }
                        EventBus.getDefault().postSticky(new AddUserManagement(userList.get(position).getId(), userList.get(position).getUserName(), projectId));
                        Pop(SetUserPermissionActivity.class);
                        // Closes the bottom dialog after Pop has moved to the permission screen.
                        bottomDialogUtils.dialogDismiss();
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(addAdapter);
            }
        };
    }

    /**
     * Shows the failure text followed by the server's message.
     */
    @Override
    public void addUserInfoListFail(int ret, String info) {
        T(getString(R.string.get_data_fail) + info);
    }
}
