/*
 * Base RecyclerView adapter that lays out an optional head row, at most showFootLength data rows,
 * and a foot row that appears only when the list holds more items than that limit. Subclasses
 * supply the data holder through createDataHolder and fill it in onBindDataHolder, using an index
 * into the item list. Head and foot rows are built here and report taps through
 * OnHeadAndFootClickListener. getItemViewType reads showfoot, which only getItemCount refreshes.
 */
package cn.teltevik.taoguqu.search.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;

import java.util.List;

public abstract class Commonadapter<T, Holder extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEAD_TYPE = 0;
    private static final int DATA_TYPE = 1;
    private static final int FOOT_TYPE = 2;
    private List<T> items;
    private boolean showhead = false;
    private boolean showfoot = false;
    private int showFootLength = 3;
    private String head;
    private String foot;
    private OnHeadAndFootClickListener listener;


    /**
     * Leaves showfoot alone; it is recomputed from the new list on the next getItemCount call.
     */
    public void setTs(List<T> items, boolean showhead, int showFootLength, String head, String foot) {
        this.items = items;
        this.showhead = showhead;
        this.showFootLength = showFootLength;
        this.head = head;
        this.foot = foot;
        notifyDataSetChanged();
    }

    /**
     * Uses a fixed default foot label, so the foot reads that label followed by " >".
     */
    public void setTs(List<T> items, boolean showhead, int showFootLength, String head) {
        setTs(items, showhead, showFootLength, head, "查看更多");
    }

    public void setHeadFootListener(OnHeadAndFootClickListener listener) {
        this.listener = listener;
    }

    public T getitem(int position) {
        return items.get(position);
    }

    /**
     * Returns min(list size, showFootLength), or 0 for a null list. For example, 5 items with a
     * limit of 3 gives 3.
     */
    public int getTrueSize() {
        return items == null ? 0 : (items.size() > showFootLength ? showFootLength : items.size());
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType;
        if (position == 0 && showhead) {
            itemViewType = HEAD_TYPE;
            Log.e("type", "HEAD_TYPE");
        } else if (position >= getTrueSize() + (showhead ? 1 : 0) && showfoot) {
            itemViewType = FOOT_TYPE;
            Log.e("type", "FOOT_TYPE");
        } else {
            Log.e("type", "DATA_TYPE");
            itemViewType = DATA_TYPE;
        }
        return itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // Head and foot text is set only here, when the holder is created. Binding attaches click
        // listeners and never rewrites the label.
        switch (viewType) {
            case HEAD_TYPE:
                // A view given through setHeadView replaces the inflated title row. The head
                // string falls back to a fixed placeholder when it is empty.
                if (headview == null) {
                    View itemView = from.inflate(R.layout.recy_title, parent, false);
                    TextView tvText = (TextView) itemView.findViewById(R.id.tv_text);
                    tvText.setText(TextUtils.isEmpty(head) ? "HEAD" : head);
                    viewHolder = new HeadHolder(itemView);
                } else {
                    viewHolder = new HeadHolder(headview);
                }
                break;
            case DATA_TYPE:
                viewHolder = createDataHolder(parent);
                break;
            case FOOT_TYPE:
                // The foot reuses the title layout, restyled with the divider hidden, grey 12-size
                // text, and " >" appended to the label.
                if (footview == null) {
                    View itemView = from.inflate(R.layout.recy_title, parent, false);
                    TextView tvText = (TextView) itemView.findViewById(R.id.tv_text);
                    View v_line = itemView.findViewById(R.id.v_line);
                    v_line.setVisibility(View.GONE);
                    tvText.setTextColor(Color.parseColor("#FF999999"));
                    tvText.setTextSize(12);
                    tvText.setText(TextUtils.isEmpty(foot) ? "查看更多 >" : foot + " >");
                    viewHolder = new FootHolder(itemView);
                } else {
                    viewHolder = new FootHolder(footview);
                }
                break;
        }
        return viewHolder;
    }

    public View footview;

    public void setFootView(View footView) {
        this.footview = footView;
    }

    public View headview;

    public void setHeadView(View headView) {
        this.headview = headView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Commonadapter.HeadHolder) {
            ((HeadHolder) holder).tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onhead();
                    }
                }
            });
        } else if (holder instanceof Commonadapter.FootHolder) {
            ((FootHolder) holder).tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onfoot();
                    }
                }
            });

        } else if (holder instanceof RecyclerView.ViewHolder) {
            // Any holder that is neither head nor foot is treated as a data holder and cast
            // unchecked to the subclass type. When the head is shown it takes adapter position 0,
            // so the data index is the position minus 1: adapter position 1 binds item 0.
            Holder myholder = (Holder) holder;
            if (showhead) {
                onBindDataHolder(myholder, position -1);
            } else {
                onBindDataHolder(myholder, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        int length = 0;
        if (items == null || items.size() == 0) {//没数据
            length = 0;
        } else {//有数据
            length = items.size() >= showFootLength ? showFootLength : items.size();
            if (showhead) {
                length++;
            }
            // This is the only place showfoot is set. For example, 4 items with a limit of 3 turns
            // it on, and the count becomes 3 data rows plus the foot.
            showfoot = items.size() > showFootLength;
            if (showfoot) {
                length++;
            }
        }
        return length;
    }

    public abstract Holder createDataHolder(ViewGroup parent);

    protected abstract void onBindDataHolder(Holder holder, int position);

    class HeadHolder extends RecyclerView.ViewHolder {
        public View tv;

        public HeadHolder(View itemView) {
            super(itemView);
            tv = itemView;
        }
    }


    class FootHolder extends RecyclerView.ViewHolder {
        public View tv;

        public FootHolder(View itemView) {
            super(itemView);
            tv = itemView;
        }
    }

    public interface OnHeadAndFootClickListener {
        void onhead();

        void onfoot();
    }
}
