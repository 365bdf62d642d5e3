/*
 * Generic RecyclerView adapter: it inflates one item layout per row into a BaseRecyclerHolder. On
 * each bind it sets the optional item click listener, then passes the holder, the whole list and
 * the position to the subclass's convert. When the adapter attaches to a RecyclerView, a scroll
 * listener keeps a flag saying whether the list is moving, and convert receives that flag so
 * subclasses can skip costly work while scrolling. updateData swaps in a new list and redraws
 * every row.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BaseRecyclerHolder;

import java.util.List;

/**
 * RecyclerView 通用的适配器, 子类只需实现convert
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {
    private Context context;
    private List<T> list;
    private int itemLayoutId;
    /**
     * True while the attached RecyclerView is dragging or settling; it is only updated after
     * onAttachedToRecyclerView, so it stays false before the adapter is attached.
     */
    private boolean isScrolling;
    private OnItemClickListener listener;
    /**
     * Set on attach and passed as the parent argument of item clicks; null until the adapter is
     * attached.
     */
    private RecyclerView recyclerView;

    public BaseRecyclerAdapter(Context context, List<T> list, int itemLayoutId) {
        this.context = context;
        this.list = list;
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any state other than idle (dragging or settling) counts as scrolling.
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
        return new BaseRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, final int position) {
        // The click listener is only set when one was registered before binding; a listener set
        // later reaches rows only as they are rebound.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(recyclerView, view, position);
                }
            });
        }
        convert(holder, list, position, isScrolling);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list instead of failing.
        return list == null ? 0 : list.size();
    }

    //刷新数据
    public void updateData(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 填充item的内容
     *
     * @param holder      ViewHolder
     * @param list        数据
     * @param position    位置
     * @param isScrolling 列表是否在滑动
     */
    public abstract void convert(BaseRecyclerHolder holder, List<T> list, int position, boolean isScrolling);

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }
}
