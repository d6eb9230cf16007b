/*
 * Presents goods as product cards plus one trailing footer row. Data arrives through addData, the
 * count is the list size plus one, and the view type chooses between the card holder and the
 * footer holder. Cards load their image with Glide, fall back to a default drawable on error, and
 * after logging an analytics event open GoodDetailsActivity with the goods id. The footer's click
 * listener has an empty body.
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
import cn.teltevik.taoguqu.shouye.bean.GoodThingBean;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GoodTingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    /**
     * Package-private and replaced outright by addData; it refers to the caller's list, not a
     * copy.
     */
    List<GoodThingBean.DataBean> lists = new ArrayList<>();
    /**
     * Footer view type; cards use 0.
     */
    private int BottomType = 1;
    private int CommomnType = 0;
    private Context mContext;

    /**
     * A null argument leaves the old list in place. Since nothing is notified here, the
     * RecyclerView shows new data only once it rebinds or the caller refreshes the adapter.
     */
    public void addData(List<GoodThingBean.DataBean> mlist) {
        if (mlist != null) {
            lists = mlist;
        }
    }

    public GoodTingAdapter(Context context) {
        this.mContext = context;

    }

    @Override
    public int getItemViewType(int position) {
        // Positions up to size-1 are cards and position size is the footer, e.g. 4 goods give
        // cards 0 to 3 and the footer at 4.
        if (null != lists && !lists.isEmpty()) {
            if (position <= lists.size() - 1)
                return CommomnType;
            return BottomType;
        }
        return CommomnType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created lazily from the first parent's context and reused after that.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        return viewType == BottomType ? new MoreHolder(mLayoutInflater.inflate(R.layout.item_anygood, parent, false)) :
                new Holder(mLayoutInflater.inflate(R.layout.item_ns_good, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder) {
            Holder mHolder = (Holder) holder;
            // The bean is fetched once and captured by the click listener, so a tap opens the item
            // this card was bound to.
            final GoodThingBean.DataBean bean = lists.get(position);
            // error() makes Glide show find_promotion_def when the image cannot be loaded.
            Glide.with(mContext).
                    load(bean.getImage()).
                    error(R.drawable.find_promotion_def).
                    into(mHolder.mImageGood);
            String jingle = bean.getJingle();
            mHolder.mTitle.setText(bean.getName());
            // The subtitle is hidden for an empty or null jingle and made visible otherwise, which
            // resets any state left on a recycled holder.
            if (TextUtils.isEmpty(bean.getJingle())) {
                mHolder.mSubtitle.setVisibility(View.GONE);
            } else {
                mHolder.mSubtitle.setVisibility(View.VISIBLE);
                mHolder.mSubtitle.setText("" + jingle);
            }
            mHolder.mPrice.setText("¥ " + bean.getPrice());
            mHolder.mLlNeGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the mainPage_goodsRecomment analytics event, then starts the detail
                    // screen from the constructor's context with the id under good_id.
                    MobclickAgent.onEvent(mContext, "mainPage_goodsRecomment");
                    String goodId = bean.getGoods_id();
                    Intent intent = new Intent(mContext, GoodDetailsActivity.class);
                    intent.putExtra("good_id", goodId);
                    mContext.startActivity(intent);
                }
            });
        } else if (holder instanceof MoreHolder) {
            MoreHolder moreHolder = (MoreHolder) holder;
            moreHolder.mAnymore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the footer; an empty or null list shows nothing, not even the footer.
        return (null != lists && !lists.isEmpty()) ? lists.size() + 1 : 0;
    }

    static class MoreHolder extends RecyclerView.ViewHolder {
        private TextView mAnymore;

        public MoreHolder(View itemView) {
            super(itemView);
            mAnymore = (TextView) itemView.findViewById(R.id.anymore);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        private LinearLayout mLlNeGood;
        private ImageView mImageGood;
        private TextView mTitle;
        private TextView mSubtitle;
        private TextView mPrice;

        public Holder(View itemView) {
            super(itemView);
            mLlNeGood = (LinearLayout) itemView.findViewById(R.id.ll_ne_good);
            mImageGood = (ImageView) itemView.findViewById(R.id.image_good);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mSubtitle = (TextView) itemView.findViewById(R.id.subtitle);
            mPrice = (TextView) itemView.findViewById(R.id.price);
        }
    }
}
