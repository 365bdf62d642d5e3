/*
 * Lists user profile rows, each a title from the strings array beside one value from a
 * UserDetailedInfo. Rows 0 to 4 show name, mobile, email, registration time and company name. Each
 * of these falls back to the please_input text when its value is null or empty. updateData swaps
 * the info object and rebinds every row, and taps go to OnItemClickListener with the position and
 * row title.
 */
package adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbeza.R;

import entity.UserDetailedInfo;

public class UserInfoRecyclerViewAdapter extends RecyclerView.Adapter<UserInfoRecyclerViewAdapter.ViewHolder> {

    private Context context;
    /**
     * Row titles; the array length sets the row count, and position n shows strings[n].
     */
    private String[] strings;
    /**
     * May be null, in which case onBindViewHolder sets no info text.
     */
    private UserDetailedInfo userInfoBean;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public UserInfoRecyclerViewAdapter(Context context, String[] strings, UserDetailedInfo userInfoBean) {
        this.context = context;
        this.strings = strings;
        this.userInfoBean = userInfoBean;
    }

    public void updateData(UserDetailedInfo userInfoBean) {
        this.userInfoBean = userInfoBean;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.userinfo_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(strings[position]);
        // Clears any background resource on the info view on every bind, because holders are
        // reused across rows.
        holder.info.setBackgroundResource(0);
        // Without an info object only the title is set. Positions beyond 4 match no case and also
        // show just the title.
        if (userInfoBean != null) {
            switch (position) {
                case 0:
                    // A null or empty value shows the please_input string rather than a blank,
                    // e.g. an empty user name; the other four cases follow the same rule.
                    if (userInfoBean.getUserName() != null && !userInfoBean.getUserName().isEmpty()) {
                        holder.info.setText(userInfoBean.getUserName());
                    } else {
                        holder.info.setText(context.getResources().getString(R.string.please_input));
                    }
                    break;
                case 1:
                    if (userInfoBean.getUserMobile() != null && !userInfoBean.getUserMobile().isEmpty()) {
                        holder.info.setText(userInfoBean.getUserMobile());
                    } else {
                        holder.info.setText(context.getResources().getString(R.string.please_input));
                    }
                    break;
                case 2:
                    if (userInfoBean.getUserEmail() != null && !userInfoBean.getUserEmail().isEmpty()) {
                        holder.info.setText(userInfoBean.getUserEmail());
                    } else {
                        holder.info.setText(context.getResources().getString(R.string.please_input));
                    }
                    break;
                case 3:
                    if (userInfoBean.getRegTime() != null && !userInfoBean.getRegTime().isEmpty()) {
                        holder.info.setText(userInfoBean.getRegTime());
                    } else {
                        holder.info.setText(context.getResources().getString(R.string.please_input));
                    }
                    break;
                case 4:
                    if (userInfoBean.getCompanyName() != null && !userInfoBean.getCompanyName().isEmpty()) {
                        holder.info.setText(userInfoBean.getCompanyName());
                    } else {
                        holder.info.setText(context.getResources().getString(R.string.please_input));
                    }
                    break;
            }
        }

        // Checked at bind time, so a listener set later reaches only rows bound after that.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new MyOnClickListener(position, strings[position]));
        }
    }

    @Override
    public int getItemCount() {
        // A null titles array gives an empty list.
        return strings == null ? 0 : strings.length;
    }


    /**
     * Views are bound by ButterKnife in the constructor, using their R.id values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.info)
        TextView info;
        @BindView(R.id.layout)
        RelativeLayout layout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position, String data);
    }


    /**
     * Captures the bind-time position and title, then calls onItemClickListener with them when the
     * row is tapped.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int position;
        private String data;

        public MyOnClickListener(int position, String data) {
            this.position = position;
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            //这里回调点击事件数据
            onItemClickListener.onItemClick(v, position, data);
        }
    }

}
