/*
 * Turns a list of comment beans into RecyclerView rows. Each row shows the author, text, time and
 * like state, plus a quoted parent comment when the entry is a reply. setmData replaces the list,
 * addData appends to it, addFirst prepends one entry and deleteOne removes one; each notifies the
 * RecyclerView and, except in the cases skipped below, reports the new size to the
 * OnSizeChangeListener. Row taps, like taps and reply taps go out through itemListener,
 * zanListener and listener. Avatar taps start activities directly. Rows written by the user whose
 * id CheckLoadUtil.getid returns hide the reply controls.
 */
package cn.teltevik.taoguqu.content;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.me.activity.GeRenzhuyeActivity;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    /**
     * setmData stores the caller's list itself, so addData, addFirst and deleteOne then change
     * that same list object.
     */
    private List<ContentCommentBean.DataBean> mData = new ArrayList<>();
    private OnItemListener<ContentCommentBean.DataBean> itemListener;
    /**
     * Called on a reply tap with the comment's evalu id and its author's user name.
     */
    private OnItemFun2<String, String> listener;
    /**
     * Called on a like tap with the evalu id and the is_like value from before the tap.
     */
    private OnItemFun2<String, Integer> zanListener;
    /**
     * Used both for the CheckLoadUtil.getid comparison and for starting the avatar activities.
     */
    private Context mContext;
    /**
     * Created on the first onCreateViewHolder from the parent's context and reused for every later
     * row.
     */
    private LayoutInflater mLayoutInflater;

    public CommentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    private OnSizeChangeListener onSizeListener;

    /**
     * Receives the item count after each change made through setmData, addData, addFirst or
     * deleteOne.
     */
    public interface OnSizeChangeListener {
        void onChange(int size);
    }

    public void setOnSizeListener(OnSizeChangeListener onSizeListener) {
        this.onSizeListener = onSizeListener;
    }

    public void setmData(List<ContentCommentBean.DataBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
        onSizeListener.onChange(mData.size());
    }

    /**
     * The insert range is computed after addAll: with 5 old items and 3 new, the size is 8 and
     * rows 5 to 7 are announced.
     */
    public void addData(List<ContentCommentBean.DataBean> list) {
        mData.addAll(list);
        notifyItemRangeInserted(mData.size() - list.size(), list.size());
        onSizeListener.onChange(mData.size());
    }

    /**
     * Once older rows exist (size minus one is not zero), every row is rebound after the insert.
     * This keeps the position each like listener captured at bind time in step with the shifted
     * list. Example: 3 old items give size 4 and notifyItemRangeChanged(0, 4).
     */
    public void addFirst(ContentCommentBean.DataBean bean) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.add(0, bean);
        notifyItemInserted(0);
        if (mData.size() - 1 != 0) {
            notifyItemRangeChanged(0, mData.size());
        }
        if (onSizeListener != null) {
            onSizeListener.onChange(mData.size());
        }
    }

    /**
     * Linear search by evalu id; only the first match is removed, and with no match nothing is
     * notified or reported. The rows after the removed one are rebound so their captured positions
     * shift down. Example: removing index 2 of 5 leaves size 4 and rebinds rows 2 and 3. Removing
     * the last row skips the range update.
     */
    public void deleteOne(String id) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getEvalu_id().equals(id)) {
                mData.remove(i);
                notifyItemRemoved(i);
                if (i < mData.size()) {
                    notifyItemRangeChanged(i, mData.size() - i);
                }
                if (onSizeListener != null) {
                    onSizeListener.onChange(mData.size());
                }
                break;
            }
        }
    }

    public void setZanListener(OnItemFun2<String, Integer> zanListener) {
        this.zanListener = zanListener;
    }

    public void setItemListener(OnItemListener<ContentCommentBean.DataBean> itemListener) {
        this.itemListener = itemListener;
    }

    public void setListener(OnItemFun2<String, String> listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        View view = mLayoutInflater.inflate(R.layout.item_colum_cont, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Final so the click listeners below can capture it.
        final ContentCommentBean.DataBean dataBean = mData.get(position);

        String user_id = dataBean.getUser_id();
        // Both branches set visibility because a recycled holder may still carry the state from
        // another row.
        if (CheckLoadUtil.getid(mContext).equals(user_id)) {
            holder.huifu.setVisibility(View.GONE);
            holder.dian.setVisibility(View.GONE);
        } else {
            holder.huifu.setVisibility(View.VISIBLE);
            holder.dian.setVisibility(View.VISIBLE);
        }

        holder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onclick(dataBean);
                }
            }
        });

        //判断是专家
        final String expert_id = dataBean.getExpert_id();
        // The dav badge appears only when expert_id is neither empty nor "0".
        if (TextUtils.isEmpty(expert_id) || "0".equals(expert_id)) {
            holder.dav.setVisibility(View.GONE);
        } else {
            holder.dav.setVisibility(View.VISIBLE);
        }

        // Fetches the bean through the position captured at bind time. The callback always
        // receives the old like state, but the row changes only on a 0 to 1 transition. Example:
        // like_num 4 with is_like 0 reports (id, 0), then shows 5 and the liked icon. A tap on an
        // already liked row calls back and leaves the row as it is.
        holder.ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zanListener != null) {
                    ContentCommentBean.DataBean bean = mData.get(position);
                    zanListener.click(bean.getEvalu_id(), bean.getIs_like());
                    if (bean.getIs_like() == 0) {
                        int index = mData.indexOf(bean);
                        bean.setIs_like(1);
                        int new_num = bean.getLike_num() + 1;
                        bean.setLike_num(new_num);
                        mData.set(index, bean);
                        notifyItemChanged(position);
                    }
                }
            }
        });

        // Avatar drawn as a circle, with R.drawable.zhuanjia as the placeholder.
        ImageLoad.loadCircle(dataBean.getUser_header(), holder.userImage, R.drawable.zhuanjia);

        // Your own avatar does nothing. For others, expert_id "0" or empty (no expert, as for the
        // badge above) opens the personal page; any other value opens the expert page with that id.
        if (CheckLoadUtil.getid(mContext).equals(dataBean.getUser_id())) {
            holder.userImage.setClickable(false);
        } else {
            holder.userImage.setClickable(true);
            if (TextUtils.isEmpty(expert_id) || "0".equals(expert_id)) {
                holder.userImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, GeRenzhuyeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("user_id", dataBean.getUser_id());
                        mContext.startActivity(intent);
                    }
                });
            } else {
                holder.userImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", expert_id);
                        mContext.startActivity(intent);
                    }
                });
            }
        }

        // uName first gets the plain parent name; for replies the block below overwrites it,
        // together with desc.
        holder.userName.setText(dataBean.getUser_name());
        holder.desc.setText(dataBean.getDesc());
        holder.uName.setText(dataBean.getParent_user_name());
        // Appending "" turns the time value into a string whatever its type.
        holder.time.setText(dataBean.getEvalu_time() + "");

        int is_likes = dataBean.getIs_like();
        // Only is_like == 1 counts as liked; any other value gets the plain icon and a gray count.
        holder.damz.setImageResource(is_likes == 1 ? R.drawable.damzs : R.drawable.damz);

        holder.zanNum.setTextColor(is_likes == 1 ? Color.parseColor("#ffc64b") : Color.GRAY);

        int likes_num = dataBean.getLike_num();
        // A count of zero shows the literal text "赞" in place of the number.
        holder.zanNum.setText(likes_num == 0 ? "赞" : (likes_num + ""));

        // A parent_id of "0" marks a top-level comment, so ll_twice is hidden and the plain texts
        // stay.
        boolean dismiss = "0".equals(dataBean.getParent_id());
        holder.ll_twice.setVisibility(dismiss ? View.GONE : View.VISIBLE);
        if (!dismiss) {
            String parent_name = dataBean.getParent_user_name();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(parent_name);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#669FE1"));
            // EXCLUSIVE_EXCLUSIVE keeps the appended ":" and parent text outside the colored span.
            spannableStringBuilder.setSpan(colorSpan, 0, parent_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(":" + dataBean.getParent_desc());
            holder.uName.setText(spannableStringBuilder);
            String add_parent_name = "@" + parent_name;

            SpannableStringBuilder addBuilder = new SpannableStringBuilder(add_parent_name);
            ForegroundColorSpan addSpan = new ForegroundColorSpan(Color.parseColor("#669FE1"));
            addBuilder.setSpan(addSpan, 0, add_parent_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Inserting at index 0 shifts the exclusive span right, so only "@name" stays colored.
            // For parent name A and text ok, desc reads 回复@A:ok.
            addBuilder.insert(0, "回复");
            addBuilder.append(":" + dataBean.getDesc());
            holder.desc.setText(addBuilder);
        }

        holder.huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(dataBean.getEvalu_id(), dataBean.getUser_name());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty; addFirst also rebuilds a null list before inserting.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up every child view once so binding does no further findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView dian;
        private ImageView userImage;
        private TextView userName;
        private TextView huifu;
        private ImageView damz;
        private TextView zanNum;
        private TextView desc;
        private TextView uName;
        private LinearLayout ll_twice, ll_all, ll_zan;
        ImageView dav;
        TextView time;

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
}
