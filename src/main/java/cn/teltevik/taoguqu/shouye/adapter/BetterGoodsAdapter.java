/*
 * Shows goods as product cards followed by one footer row, using the list handed in through
 * addData. getItemCount and getItemViewType agree that positions 0 to size-1 are cards and
 * position size is the footer; onCreateViewHolder and onBindViewHolder branch on that type. When
 * the adapter is attached to a grid, the footer fills a whole row. Tapping a card logs an
 * analytics event and opens GoodDetailsActivity with the goods id, and tapping the footer calls
 * the registered OnFootClickListener.
 */
package cn.teltevik.taoguqu.shouye.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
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
import cn.teltevik.taoguqu.utils.ImageLoad;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BetterGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    /**
     * Replaced outright by addData, which keeps the caller's list object rather than a copy.
     */
    private List<GoodThingBean.DataBean> list  = new ArrayList<>();
    /**
     * View type of the single trailing footer row; cards use 0.
     */
    private int BottomType=1;
    private int CommomnType=0;
    private Context mContext;
    public BetterGoodsAdapter(Context context){
        this.mContext =context;
    }
    /**
     * A null argument keeps the current list. No notify call is made here, so rows already on
     * screen change only when the adapter is refreshed or rebinds.
     */
    public void addData(List<GoodThingBean.DataBean> mlist) {
        if (mlist != null) {
            list = mlist;
        }
    }

    private OnFootClickListener listener;
    /**
     * Registers the footer listener; the method has the same name as the interface type it takes.
     */
    public void OnFootClickListener(OnFootClickListener listener){
        this.listener = listener;
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only grid layouts get a span lookup; other layout managers are left unchanged.
        if(manager instanceof GridLayoutManager){
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // the footer spans the whole row
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // For example, with a span count of 2 each card takes 1 column and the footer
                    // takes 2, so the footer sits alone on its own line.
                    return getItemViewType(position) == BottomType ? gridLayoutManager
                            .getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 goods, positions 0 to 2 return the card type and position 3 returns the footer
        // type. An empty list yields no positions at all, since getItemCount is then 0.
        if (null!=list&&!list.isEmpty()){
            if (position<=list.size()-1)
                return CommomnType;
            return BottomType;
        }
        return CommomnType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused for every later row.
        if (mLayoutInflater==null){
            mLayoutInflater=LayoutInflater.from(parent.getContext());
        }
        return viewType==BottomType ? new MoreHolder(mLayoutInflater.inflate(R.layout.item_anygood, parent, false)):
                new Hold(mLayoutInflater.inflate(R.layout.item_ns_good, parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof Hold) {
            Hold hold = (Hold) holder;
            ImageLoad.loadPic(list.get(position).getImage(), hold.mImageGood, R.drawable.find_promotion_def);
            String jingle = list.get(position).getJingle();
            hold.mTitle.setText(""+list.get(position).getName());
            // An empty or null jingle hides the subtitle. Both branches set visibility because a
            // recycled holder keeps the state of its previous item.
            if (TextUtils.isEmpty(list.get(position).getJingle())) {
                hold.mSubtitle.setVisibility(View.GONE);
            } else {
                hold.mSubtitle.setVisibility(View.VISIBLE);
                hold.mSubtitle.setText("" + jingle);
            }
            hold.mPrice.setText("¥ " + list.get(position).getPrice());
            hold.mLlNeGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "mainPage_goodsRecomment");
                    // The goods id is read from the list when the card is tapped, using the
                    // position captured at bind time, and is sent under the extra key good_id.
                    String goodId = list.get(position).getGoods_id();
                    Intent intent = new Intent(mContext, GoodDetailsActivity.class);
                    intent.putExtra("good_id", goodId);
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Any holder that is not a card holder is treated as the footer.
            MoreHolder moreHolder= (MoreHolder) holder;
            moreHolder.mAnymore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.onfoot();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer, so 3 goods give 4 items; an empty or null list gives 0,
        // which drops the footer as well.
        return (null!=list&&!list.isEmpty())?list.size()+1:0;
    }

    static class MoreHolder extends RecyclerView.ViewHolder{
        private TextView mAnymore;
        public MoreHolder(View itemView) {
            super(itemView);
            mAnymore=(TextView)itemView.findViewById(R.id.anymore);
        }
    }
    static class Hold extends RecyclerView.ViewHolder{
        private LinearLayout mLlNeGood;
        private ImageView mImageGood;
        private TextView mTitle;
        private TextView mSubtitle;
        private TextView mPrice;
        public Hold(View itemView) {
            super(itemView);
            mLlNeGood = (LinearLayout) itemView.findViewById(R.id.ll_ne_good);
            mImageGood = (ImageView) itemView.findViewById(R.id.image_good);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mSubtitle = (TextView) itemView.findViewById(R.id.subtitle);
            mPrice = (TextView) itemView.findViewById(R.id.price);
        }
    }
    public interface OnFootClickListener{
        void onfoot();
        void onhead();
    }
}
