/*
 * Shows a fixed list of project fields as rows for creating or editing a project, filled from one
 * CreatProjectInfo. Each row has a title from strings plus either an input box or a selector text
 * with an arrow. The activity supplies one TextWatcher for all input boxes, and the focus listener
 * writes record_position on the activity. Taps on any row go to OnItemClickListener with the row's
 * position and title. updateData swaps the info object and rebinds every row.
 */
package adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbeza.CreatProjectActivity;
import com.belbeza.R;

import entity.CreatProjectInfo;

import java.util.List;

public class CreatProjectRecyclerViewAdapter extends RecyclerView.Adapter<CreatProjectRecyclerViewAdapter.ViewHolder> {

    private Context context;
    /**
     * Used both to read the RecyclerView's attached children and to store record_position when an
     * input box changes focus.
     */
    private CreatProjectActivity creatProjectActivity;
    /**
     * Row titles, indexed by adapter position; the size of this list is the row count.
     */
    private List<String> strings;
    /**
     * Source of every row's shown value, read in working on each bind and replaced by updateData.
     */
    private CreatProjectInfo creatProjectInfo;
    private OnItemClickListener onItemClickListener;
    /**
     * Compared with "editor" in onBindViewHolder, so it must not be null.
     */
    private String type;//区分新建和编辑
    /**
     * Shared by all input boxes and given no row index; onBindViewHolder detaches it while
     * refilling a row, so it sees only typing by the user.
     */
    private TextWatcher textWatcher;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CreatProjectRecyclerViewAdapter(Context context, CreatProjectActivity creatProjectActivity, List<String> strings, CreatProjectInfo creatProjectInfo, String type, TextWatcher textWatcher) {
        this.context = context;
        this.creatProjectActivity = creatProjectActivity;
        this.strings = strings;
        this.creatProjectInfo = creatProjectInfo;
        this.type = type;
        this.textWatcher = textWatcher;
    }

    /**
     * Rebinds every row from the new object; because the watcher is detached during each refill,
     * the new values are not reported to it as edits.
     */
    public void updateData(CreatProjectInfo creatProjectInfo) {
        this.creatProjectInfo = creatProjectInfo;
        notifyDataSetChanged();
    }

    @Override
    public CreatProjectRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.creat_project_item_layout, parent, false);
        return new CreatProjectRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //修改项目 编号不能被修改
        holder.content_et.setEnabled(!(type.equals("editor") && position == 0));
        holder.title.setText(strings.get(position));
        // Detached before working calls setText, which would otherwise fire the watcher with the
        // bound value. Removing and then re-adding also keeps a single registration per box across
        // repeated binds.
        holder.content_et.removeTextChangedListener(textWatcher);
        working(holder, position);
        holder.content_et.addTextChangedListener(textWatcher);
        // Read at bind time, so a listener set after rows are bound reaches them only once they
        // are rebound; the click carries the position from that bind.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new MyOnClickListener(position, strings.get(position)));
        }
        // Runs on both focus gain and loss. It scans the RecyclerView's currently attached
        // children for the one holding this box and stores that child's index, which counts only
        // attached rows and can differ from the adapter position once the list has scrolled.
        holder.content_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                for (int i = 0; i < creatProjectActivity.getRecyclerView().getChildCount(); i++) {
                    EditText et = (EditText) creatProjectActivity.getRecyclerView().getChildAt(i).findViewById(R.id.content_et);
                    if (holder.content_et == et) {
                        creatProjectActivity.record_position = i;
                        return;
                    }
                }
            }
        });
    }

    /**
     * Fills a row by position. Rows 0, 1, 4 and 6 show the input box capped at 16 characters; rows
     * 2, 3, 5 and 7 show the selector text with its arrow. All three views are made visible first
     * because a reused holder may still have some hidden from its previous row.
     */
    private void working(ViewHolder holder, int position) {
        holder.content_et.setVisibility(View.VISIBLE);
        holder.content_tv.setVisibility(View.VISIBLE);
        holder.arrow.setVisibility(View.VISIBLE);
        switch (position) {
            case 0:
                //项目编号
                holder.content_et.setHint(context.getResources().getString(R.string.input_project_num));
                holder.content_et.setText(creatProjectInfo.getPrjCode());
                holder.content_tv.setVisibility(View.GONE);
                holder.arrow.setVisibility(View.GONE);
                holder.content_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});//限制输入长度
                break;
            case 1:
                //项目名称
                holder.content_et.setHint(context.getResources().getString(R.string.input_project_name));
                holder.content_et.setText(creatProjectInfo.getPrjName());
                holder.content_tv.setVisibility(View.GONE);
                holder.arrow.setVisibility(View.GONE);
                holder.content_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});//限制输入长度
                break;
            case 2:
                //项目类型
                holder.content_tv.setHint(context.getResources().getString(R.string.select_project_type));
                holder.content_et.setVisibility(View.GONE);
                holder.content_tv.setVisibility(View.VISIBLE);
                holder.arrow.setVisibility(View.VISIBLE);
                // -1 stands for no type chosen. Codes 0 to 4 each set a fixed label; any other
                // code leaves content_tv's text unchanged.
                if (creatProjectInfo.getPrjType() != -1) {
                    switch (creatProjectInfo.getPrjType()) {
                        case 0:
                            holder.content_tv.setText("热水工程");
                            break;
                        case 1:
                            holder.content_tv.setText("区域供暖");
                            break;
                        case 2:
                            holder.content_tv.setText("蓄热式电锅炉");
                            break;
                        case 3:
                            holder.content_tv.setText("直热式电锅炉");
                            break;
                        case 4:
                            holder.content_tv.setText("空气源热泵");
                            break;
                    }
                }
                break;
            case 3:
                //所在地区(省市区(县)社区)
                holder.content_tv.setHint(context.getResources().getString(R.string.please_select));
                // Only the province is null-checked. When it is set, the four parts are joined
                // with commas, e.g. province A, city B, district C, community D show as "A,B,C,D".
                if (creatProjectInfo.getPrjProvince() != null) {
                    holder.content_tv.setText(creatProjectInfo.getPrjProvince() + "," + creatProjectInfo.getPrjCity() + "," + creatProjectInfo.getPrjDistrictCounty() + "," + creatProjectInfo.getPrjCommunity());
                }
                holder.content_et.setVisibility(View.GONE);
                break;
            case 4:
                //安装地点
                holder.content_et.setHint(context.getResources().getString(R.string.please_input));
                holder.content_et.setText(creatProjectInfo.getInstallPosition());
                holder.content_tv.setVisibility(View.GONE);
                holder.arrow.setVisibility(View.GONE);
                holder.content_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});//限制输入长度
                break;
            case 5:
                //经纬度
                holder.content_tv.setHint(context.getResources().getString(R.string.please_select));
                // Longitude comes first, e.g. lng 116.4 and lat 39.9 display as "116.4,39.9". Only
                // the longitude is checked for null.
                if (creatProjectInfo.getGeoLng() != null) {
                    holder.content_tv.setText(creatProjectInfo.getGeoLng() + "," + creatProjectInfo.getGeoLat());
                }
                holder.content_et.setVisibility(View.GONE);
                break;
            case 6:
                //详细地址
                holder.content_et.setHint(context.getResources().getString(R.string.please_input));
                holder.content_et.setText(creatProjectInfo.getPrjDetailedAddress());
                holder.content_tv.setVisibility(View.GONE);
                holder.arrow.setVisibility(View.GONE);
                holder.content_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});//限制输入长度
                break;
            case 7:
                //竣工日期
                holder.content_tv.setHint(context.getResources().getString(R.string.please_select));
                // Shown as stored, with no check; the hint is visible whenever this text is empty.
                holder.content_tv.setText(creatProjectInfo.getCompletedTime());
                holder.content_et.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return strings == null ? 0 : strings.size();
    }


    /**
     * Its fields are filled by ButterKnife.bind in the constructor and rewritten by the adapter on
     * every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content_tv)
        TextView content_tv;
        @BindView(R.id.content_et)
        EditText content_et;
        @BindView(R.id.arrow)
        TextView arrow;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


    /**
     * Receives the tapped row view, its bind-time position and its title from strings.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, String data);
    }


    /**
     * Holds the position and title captured at bind time and passes them to the adapter's current
     * onItemClickListener when the row is tapped.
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
