/*
 * Shows goods from a NewSouBean response as product cards, one per list entry and with no footer.
 * The list comes in through addData, which swaps it in without a refresh, or setData, which swaps
 * it in and refreshes the RecyclerView. Each bind loads the image with Glide and fills the title,
 * an optional subtitle and a price prefixed with ¥. It also wires a tap that logs an analytics
 * event and opens GoodDetailsActivity with the goods id.
 */
package cn.teltevik.taoguqu.shouye.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.home.activity.GoodDetailsActivity;
import cn.teltevik.taoguqu.shouye.bean.NewSouBean;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NSGoodsAdapter extends RecyclerView.Adapter<NSGoodsAdapter.Hold> {
    /**
     * Starts empty, so getItemCount is 0 until data arrives. It never becomes null, because both
     * setters ignore null.
     */
    private List<NewSouBean.DataBean.GoodsBean> list = new ArrayList<>();
    private Context mContext;

    public NSGoodsAdapter(Context context) {
        mContext = context;
    }

    /**
     * Swaps the list without notifying, so visible rows change only when something else triggers a
     * rebind; setData refreshes them.
     */
    public void addData(List<NewSouBean.DataBean.GoodsBean> mlist) {
        if (mlist != null) {
            list = mlist;
        }
    }

    /**
     * Uses the same null guard as addData, then notifyDataSetChanged rebinds every row.
     */
    public void setData(List<NewSouBean.DataBean.GoodsBean> mlist) {
        if (mlist != null) {
            list = mlist;
            notifyDataSetChanged();
        }
    }
    @Override
    public Hold onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, and with attachToRoot
        // false so the RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ns_good, parent, false);
        return new Hold(view);
    }

    @Override
    public void onBindViewHolder(Hold holder, final int position) {
        Glide.with(mContext).load(list.get(position).getImage()).error(R.drawable.find_promotion_def).into(holder.mImageGood);
        String jingle = list.get(position).getJingle();
        holder.mTitle.setText(""+list.get(position).getName());
        // The subtitle is hidden for an empty or null jingle and shown otherwise, so recycled
        // cards never keep a stale subtitle state.
        if (TextUtils.isEmpty(list.get(position).getJingle())) {
            holder.mSubtitle.setVisibility(View.GONE);
        } else {
            holder.mSubtitle.setVisibility(View.VISIBLE);
            holder.mSubtitle.setText("" + jingle);
        }
        holder.mPrice.setText("¥ " + list.get(position).getPrice());
        holder.mLlNeGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "mainPage_goodsRecomment");
                // Looks up the id by the position captured at bind time when the card is tapped,
                // and sends it under the good_id extra.
                String goodId = list.get(position).getGoods_id();
                Intent intent = new Intent(mContext, GoodDetailsActivity.class);
                intent.putExtra("good_id",goodId);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // No footer slot here, so 5 goods give exactly 5 rows.
        return list.size();
    }

    static class Hold extends RecyclerView.ViewHolder {
        private ImageView mImageGood;
        private TextView mTitle;
        private TextView mSubtitle;
        private TextView mPrice;
        private LinearLayout mLlNeGood;
        public Hold(View itemView) {
            super(itemView);
            mImageGood = (ImageView) itemView.findViewById(R.id.image_good);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mSubtitle = (TextView) itemView.findViewById(R.id.subtitle);
            mPrice = (TextView) itemView.findViewById(R.id.price);
            mLlNeGood = (LinearLayout) itemView.findViewById(R.id.ll_ne_good);
        }
    }
}
