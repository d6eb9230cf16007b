/*
 * Shows a list of activity entries from ShopDetailBean, where each row has an image, a title, a
 * price per person and a sign-up count, and tapping a row passes that entry's goods id to the
 * detail listener. Callers supply the rows through setList, which swaps in the new list and
 * redraws every row. The listener can be set or changed at any time, because each click reads the
 * field only when it fires.
 */
package cn.teltevik.taoguqu.jianding.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.jianding.bean.ShopDetailBean;
import cn.teltevik.taoguqu.utils.ImageLoad;

import java.util.ArrayList;
import java.util.List;

public class ActesAdapter extends RecyclerView.Adapter<ActesAdapter.Holder> {
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemListener<String> detaillistener;

    public void setDetaillistener(OnItemListener<String> detaillistener) {
        this.detaillistener = detaillistener;
    }

    private List<ShopDetailBean.DataBean.ActivityBean> list = new ArrayList<>();
    public List<ShopDetailBean.DataBean.ActivityBean> getList() {
        return list;
    }

    /**
     * The list is held by reference, not copied, and must not be null, since getItemCount calls
     * size() on it.
     */
    public void setList(List<ShopDetailBean.DataBean.ActivityBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private Context context;

    public ActesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ActesAdapter.Holder holder, int position) {
        ShopDetailBean.DataBean.ActivityBean bean = list.get(position);
        ImageLoad.loadPic(bean.getImg(),holder.imageAct);
        holder.title.setText(bean.getTitle());
        // The price is shown with a currency prefix and a per-person suffix, e.g. price 80 gives
        // "￥80/人".
        holder.moneyAct.setText("￥"+bean.getPrice()+"/人");
        holder.signAct.setText(bean.getNum()+"人报名");
        // Copied into a final local so the anonymous listener can capture it; the listener is
        // replaced on every bind, so a recycled row always reports the goods id of the entry it
        // now shows.
        final String mGoodsId = bean.getGoods_id();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detaillistener!=null) {
                    detaillistener.onclick(mGoodsId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ActesAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activities, parent, false);
        return new Holder(view);
    }
    /**
     * Looks up the four row views once per inflated row, so binds only set their content.
     */
    class Holder extends RecyclerView.ViewHolder {

        public ImageView imageAct;
        public TextView title;
        public TextView signAct;
        public TextView moneyAct;

        public Holder(View itemView) {
            super(itemView);
            imageAct= (ImageView) itemView.findViewById(R.id.image_act);
            title= (TextView) itemView.findViewById(R.id.title);
            signAct= (TextView) itemView.findViewById(R.id.sign_act);
            moneyAct= (TextView) itemView.findViewById(R.id.money_act);
        }
    }
}
