// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, 2.x not served on Maven Central; 3.x/4.x differ):
// a RecyclerView adapter over a data list with one header and one footer block, an empty view, item and child
// click listeners, and load-more (asked for when the load-more row at the end is bound).
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int HEADER = 0x10000111, FOOTER = 0x10000333, EMPTY = 0x10000555, LOADING = 0x10000222;
    private static final int LOAD_IDLE = 0, LOAD_RUNNING = 1, LOAD_FAIL = 2, LOAD_END = 3;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;
    private final int layoutResId;

    private LinearLayout headerLayout, footerLayout;
    private FrameLayout emptyLayout;
    private boolean headerAndEmpty;

    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private int loadState = LOAD_IDLE;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnItemClickListener itemClickListener;
    private OnItemChildClickListener itemChildClickListener;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (loadMoreListener != null) loadMoreEnabled = true;
        loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /**
     * Refreshes the whole list, unlike the library's addData, which signals only the inserted
     * range with notifyItemRangeInserted.
     */
    public void addData(Collection<? extends T> newData) {
        if (newData == null) return;
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    // ---- header, footer, empty view ----

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean showsEmpty() {
        return emptyLayout != null && mData.isEmpty();
    }

    public int addHeaderView(View header) {
        if (headerLayout == null) headerLayout = block(header.getContext());
        detach(header);
        headerLayout.addView(header);
        notifyDataSetChanged();
        return headerLayout.getChildCount() - 1;
    }

    /** Puts this view first in the header block, replacing the one there. */
    public int setHeaderView(View header) {
        if (headerLayout == null || headerLayout.getChildCount() == 0) return addHeaderView(header);
        headerLayout.removeViewAt(0);
        detach(header);
        headerLayout.addView(header, 0);
        notifyDataSetChanged();
        return 0;
    }

    public int addFooterView(View footer) {
        if (footerLayout == null) footerLayout = block(footer.getContext());
        detach(footer);
        footerLayout.addView(footer);
        notifyDataSetChanged();
        return footerLayout.getChildCount() - 1;
    }

    public void removeAllHeaderView() {
        if (headerLayout != null) headerLayout.removeAllViews();
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (footerLayout != null) footerLayout.removeAllViews();
        notifyDataSetChanged();
    }

    /** Shown in place of the rows while the list is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        detach(emptyView);
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** Whether the header stays shown above the empty view. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        headerAndEmpty = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    private static LinearLayout block(Context context) {
        LinearLayout l = new LinearLayout(context);
        l.setOrientation(LinearLayout.VERTICAL);
        l.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return l;
    }

    private static void detach(View v) {
        ViewParent p = v.getParent();
        if (p instanceof ViewGroup) ((ViewGroup) p).removeView(v);
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
        loadMoreEnabled = true;
        loadState = LOAD_IDLE;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        if (enable) loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /** This page has loaded; the next one may be asked for. */
    public void loadMoreComplete() {
        loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /** There is nothing more to load. */
    public void loadMoreEnd() {
        loadState = LOAD_END;
        notifyDataSetChanged();
    }

    /** The page failed; a tap on the load-more row asks again. */
    public void loadMoreFail() {
        loadState = LOAD_FAIL;
        notifyDataSetChanged();
    }

    private int getLoadMoreCount() {
        return loadMoreListener != null && loadMoreEnabled && !mData.isEmpty() ? 1 : 0;
    }

    private void requestLoadMore() {
        loadState = LOAD_RUNNING;
        // Posted: the listener may change the data, which a RecyclerView forbids while it binds.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadMoreListener != null) loadMoreListener.onLoadMoreRequested();
            }
        });
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener l) {
        itemClickListener = l;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener l) {
        itemChildClickListener = l;
    }

    void dispatchChildClick(BaseViewHolder holder, View view) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        if (itemChildClickListener != null && position >= 0) itemChildClickListener.onItemChildClick(this, view, position);
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (showsEmpty()) return (headerAndEmpty ? getHeaderLayoutCount() : 0) + 1;
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (showsEmpty()) return headerAndEmpty && headers == 1 && position == 0 ? HEADER : EMPTY;
        if (position < headers) return HEADER;
        position -= headers;
        if (position < mData.size()) return 0;
        position -= mData.size();
        return position < getFooterLayoutCount() ? FOOTER : LOADING;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // As the library does: in a grid, the header, footer, empty and load-more rows take a whole row.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 0 ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
            mLayoutInflater = LayoutInflater.from(mContext);
        }
        View view;
        switch (viewType) {
            case HEADER: view = headerLayout; break;
            case FOOTER: view = footerLayout; break;
            case EMPTY: view = emptyLayout; break;
            case LOADING: view = loadingView(parent.getContext()); break;
            default: view = mLayoutInflater.inflate(layoutResId, parent, false);
        }
        detach(view);
        // Every row gets a plain BaseViewHolder cast to K. The library instead builds the
        // adapter's own K subclass by reflection, so an adapter that declares a BaseViewHolder
        // subclass gets a holder of a different type here.
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType == 0) {
            final K h = holder;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = h.getLayoutPosition() - getHeaderLayoutCount();
                    if (itemClickListener != null && position >= 0)
                        itemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER: case FOOTER: case EMPTY: return;
            case LOADING:
                TextView tv = (TextView) holder.itemView;
                tv.setText(loadState == LOAD_END ? "没有更多了" : loadState == LOAD_FAIL ? "加载失败，点击重试" : "正在加载...");
                if (loadState == LOAD_IDLE) requestLoadMore();
                return;
            default:
                convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }

    private TextView loadingView(Context context) {
        TextView tv = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadState == LOAD_FAIL) {
                    requestLoadMore();
                    notifyDataSetChanged();
                }
            }
        });
        return tv;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
