/*
 * Shows a comment thread in a RecyclerView. Each row has the author's avatar, name, time, text,
 * like state and count, and for replies the quoted parent comment. The list is loaded with
 * setmData and extended at the end with addData. addFirst and deleteOne change it one row at a
 * time and report through OnSizeChangeListener whether a comment was added or removed. Reply, row
 * and like taps go to listeners set from outside, while avatar taps start a profile screen
 * directly. Rows written by the signed-in user, as given by CheckLoadUtil.getid, hide their reply
 * controls and ignore avatar taps.
 */
package cn.teltevik.taoguqu.columna.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemFun2;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.columna.bean.CommitBean;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.me.activity.GeRenzhuyeActivity;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;

import java.util.ArrayList;
import java.util.List;

public class PlAdapter extends RecyclerView.Adapter<PlAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The one-argument constructor replaces this with null, so the list may be absent until
     * setmData or addFirst supplies one. getItemCount counts null as zero rows.
     */
    private List<CommitBean.DataBean> mData = new ArrayList<>();
    private OnItemListener<CommitBean.DataBean> itemListener;//条目点击事件
    private OnItemFun2<String, String> listener;
    private OnItemFun2<String, Integer> zanListener;
    /**
     * Told true after addFirst and false after a successful deleteOne, so the owner can keep a
     * comment total in step.
     */
    private OnSizeChangeListener onSizeListener;

    public void setOnSizeListener(OnSizeChangeListener onSizeListener) {
        this.onSizeListener = onSizeListener;
    }

    /**
     * 初始化数据
     *
     * @param mData
     */
    public void setmData(List<CommitBean.DataBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param list 数据
     */
    public void addData(List<CommitBean.DataBean> list) {

        // The inserted range starts at the old size. With 10 rows and a page of 5, the list grows
        // to 15 and rows 10 to 14 are announced.
        mData.addAll(list);
        notifyItemRangeInserted(mData.size() - list.size(), list.size());
    }

    public void addFirst(CommitBean.DataBean bean) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // The new comment goes on top of the list.
        mData.add(0, bean);
        notifyItemInserted(0);
        // When older rows exist, all rows are rebound so that the positions captured by their
        // click handlers move down by one. With a single row, the insert notification alone is
        // enough.
        if (mData.size() - 1 != 0) {
            notifyItemRangeChanged(0, mData.size());
        }
        if (onSizeListener != null) {
            onSizeListener.onChange(true);
        }
    }

    public void deleteOne(String id) {
        // Removes only the first row whose evalu_id matches. An unknown id changes nothing and
        // fires no size callback.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getEvalu_id().equals(id)) {
                mData.remove(i);
                notifyItemRemoved(i);
                // Rows after the removed one are rebound so their captured positions shift up.
                // With 5 rows and index 1 removed, 4 rows remain and rows 1 to 3 are refreshed.
                // Removing the last row needs no rebinding.
                if (i < mData.size()) {
                    notifyItemRangeChanged(i, mData.size() - i);
                }
                if (onSizeListener != null) {
                    onSizeListener.onChange(false);
                }
                break;
            }
        }
    }

    public int getLastTime() {
        // Returns the end_time of the last loaded comment, or 0 when the list is null or empty.
        if (mData != null && !mData.isEmpty()) {
            return mData.get(mData.size() - 1).getEnd_time();
        }
        return 0;
    }

    public void setZanListener(OnItemFun2<String, Integer> zanListener) {
        this.zanListener = zanListener;
    }

    public void setItemListener(OnItemListener<CommitBean.DataBean> itemListener) {
        this.itemListener = itemListener;
    }

    public void setListener(OnItemFun2<String, String> listener) {
        this.listener = listener;
    }

    public PlAdapter(Context mContext) {
        this(mContext, null, null);
    }

    public PlAdapter(Context mContext, List<CommitBean.DataBean> mData, LayoutInflater mLayoutInflater) {
        this.mContext = mContext;
        this.mData = mData;
        this.mLayoutInflater = mLayoutInflater;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //填充布局
        if (mLayoutInflater == null) {
            // Created lazily from the parent's context when no inflater was passed to the
            // constructor.
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        View view = mLayoutInflater.inflate(R.layout.item_colum_cont, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CommitBean.DataBean dataBean = mData.get(position);
        final String vip_id = dataBean.getVip_id();
        // The signed-in user's own comment shows neither the reply button nor the dot beside it.
        if (CheckLoadUtil.getid(mContext).equals(vip_id)) {
            holder.huifu.setVisibility(View.GONE);
            holder.dian.setVisibility(View.GONE);
        } else {
            holder.huifu.setVisibility(View.VISIBLE);
            holder.dian.setVisibility(View.VISIBLE);
        }

        holder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onclick(dataBean);
                }
            }
        });

        // An expert_id of "0" marks a comment from an ordinary user, which gets no expert badge.
        if ("0".equals(dataBean.getExpert_id())) {
            holder.dav.setVisibility(View.GONE);
        } else {
            holder.dav.setVisibility(View.VISIBLE);
        }

        holder.ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the like state from before the tap. Only an unliked
                // comment changes locally: it becomes liked, its count rises by one (4 becomes 5)
                // and its row is redrawn. Tapping an already liked comment only calls the
                // listener.
                if (zanListener != null) {
                    CommitBean.DataBean bean = mData.get(position);
                    zanListener.click(bean.getEvalu_id(), bean.getIs_likes());
                    if (bean.getIs_likes() == 0) {
                        int index = mData.indexOf(bean);
                        bean.setIs_likes(1);
                        int new_num = bean.getLikes_num() + 1;
                        bean.setLikes_num(new_num);
                        mData.set(index, bean);
                        notifyItemChanged(position);
                    }
                }
            }
        });

        ImageLoad.loadCircle(dataBean.getUser_img(),holder.userImage,R.drawable.zhuanjia);

        // Avatar taps are ignored on the user's own comment. Otherwise an ordinary user's avatar
        // opens a personal page keyed by vip_id, and an expert's opens an expert page keyed by
        // expert_id.
        if (CheckLoadUtil.getid(mContext).equals(dataBean.getVip_id())) {
            holder.userImage.setClickable(false);
        } else {
            holder.userImage.setClickable(true);
            if ("0".equals(dataBean.getExpert_id())) {
                holder.userImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, GeRenzhuyeActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("user_id", dataBean.getVip_id());
                        mContext.startActivity(intent);
                    }
                });
            } else {
                holder.userImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", dataBean.getExpert_id());
                        mContext.startActivity(intent);
                    }
                });
            }
        }

        holder.userName.setText(dataBean.getVip_name());
        holder.desc.setText(dataBean.getDesc());
        // For a reply, this plain parent name is replaced further down with a formatted line.
        holder.uName.setText(dataBean.getP_name());
        holder.time.setText(dataBean.getEvalu_time() + "");

        /**
         * 如果is_like==1,点赞
         * 如果is_like==0,没有点赞
         */
        int is_likes = dataBean.getIs_likes();
        //是否点赞了
        holder.damz.setImageResource(is_likes == 1 ? R.drawable.damzs : R.drawable.damz);
        //颜色
        holder.zanNum.setTextColor(is_likes == 1 ? Color.parseColor("#ffc64b") : Color.GRAY);

        int likes_num = dataBean.getLikes_num();
        // 赞
        holder.zanNum.setText(likes_num == 0 ? "赞" : likes_num + "");

        //如果是一级回复就是"0“
        boolean dismiss = "0".equals(dataBean.getP_id());
        // Replies show the quoted parent block, and top-level comments hide it.
        holder.ll_twice.setVisibility(dismiss ? View.GONE : View.VISIBLE);
        if (!dismiss) {
            String parent_name = dataBean.getP_name();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(parent_name);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#669FE1"));
            // Only the parent name is coloured. A parent "abc" with text "hi" gives "abc:hi" with
            // just "abc" coloured.
            spannableStringBuilder.setSpan(colorSpan, 0, parent_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(":" + dataBean.getP_desc());
            holder.uName.setText(spannableStringBuilder);


            String add_parent_name = "@" + parent_name;
            SpannableStringBuilder addBuilder = new SpannableStringBuilder(add_parent_name);
            ForegroundColorSpan addSpan = new ForegroundColorSpan(Color.parseColor("#669FE1"));
            addBuilder.setSpan(addSpan, 0, add_parent_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The span is exclusive at both ends, so text inserted at its start stays uncoloured.
            // "@abc" becomes "回复@abc:" followed by the comment, with only "@abc" coloured.
            addBuilder.insert(0, "回复");
            addBuilder.append(":" + dataBean.getDesc());
            holder.desc.setText(addBuilder);
        }


        //一级回复
        holder.huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this comment's evalu_id and author name so the caller can start a reply
                // addressed to it.
                if (listener != null) {
                    listener.click(dataBean.getEvalu_id(), dataBean.getVip_name());
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView userImage;
        private TextView userName;
        private TextView huifu;
        private ImageView damz;
        private TextView zanNum;
        private TextView desc;
        private TextView uName;
        private LinearLayout ll_twice;
        ImageView dav;
        TextView time;
        private LinearLayout ll_all;
        private LinearLayout ll_zan;
        private TextView dian;


        public ViewHolder(View itemView) {
            super(itemView);
            dian = (TextView) itemView.findViewById(R.id.dian);
            userImage = (ImageView) itemView.findViewById(R.id.user_image);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            huifu = (TextView) itemView.findViewById(R.id.huifu);
            damz = (ImageView) itemView.findViewById(R.id.damz);
            zanNum = (TextView) itemView.findViewById(R.id.zan_num);
            desc = (TextView) itemView.findViewById(R.id.desc);
            uName = (TextView) itemView.findViewById(R.id.u_name);
            ll_twice = (LinearLayout) itemView.findViewById(R.id.ll_twice);
            ll_all = (LinearLayout) itemView.findViewById(R.id.ll_all);
            ll_zan = (LinearLayout) itemView.findViewById(R.id.ll_zan);
            dav = (ImageView) itemView.findViewById(R.id.dav);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }

    public interface OnSizeChangeListener {
        /**
         * add is true when a comment was inserted and false when one was removed.
         */
        void onChange(boolean add);
    }

}
