/*
 * Lists column articles in a RecyclerView, each row showing a cover image, a title, a subtitle,
 * view and comment counts and a show time. The list comes in through the constructor, then setData
 * replaces it and addData appends a further page to it; both redraw the whole list. Tapping a row
 * passes the article id and category id to the listener set with setListener, if any.
 */
package cn.teltevik.taoguqu.jianding.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemFun2;
import cn.teltevik.taoguqu.columna.bean.ColumanBean;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreCloAdapter extends RecyclerView.Adapter<MoreCloAdapter.Holder> {
    private Context mContext;

    private List<ColumanBean.DataBean> list = new ArrayList<>();
    private OnItemFun2<String, String> listener;

    /**
     * The list reference is kept as given, so later addData calls append into the caller's own
     * list object.
     */
    public MoreCloAdapter(Context mContext, List<ColumanBean.DataBean> list) {
        this.mContext = mContext;
        this.list = list;

    }

    public void setListener(OnItemFun2<String, String> listener) {
        this.listener = listener;
    }

    /**
     * A null page is taken as the end of the data: nothing changes and a toast tells the user
     * there is no more. An empty, non-null page adds nothing but still triggers a redraw.
     */
    public void addData(List<ColumanBean.DataBean> dataBeen) {
        if (dataBeen != null) {
            list.addAll(dataBeen);
            notifyDataSetChanged();
        } else {
            ToastUtils.showToast(mContext, "没有更多数据了哟~");
        }
    }

    /**
     * Null input is ignored and the current rows stay; otherwise the given list replaces the held
     * one without copying.
     */
    public void setData(List<ColumanBean.DataBean> dataBeen) {
        if (dataBeen != null) {
            list = dataBeen;
            notifyDataSetChanged();
        }
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_expert_zl, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ColumanBean.DataBean dataBean = list.get(position);
        ImageLoad.loadPic(dataBean.getBack_img(), holder.imageCon);
        // Concatenating with "" hands setText a string; if the getter returns a number, passing it
        // straight would pick the setText(int) overload, which treats the value as a resource id.
        holder.soukanNum.setText("" + dataBean.getLook_num());
        holder.plNum.setText("" + dataBean.getEvalu_num());
        holder.textTitle.setText(dataBean.getTitle());
        holder.textContent.setText(dataBean.getSubtitle());
        holder.show_time.setText(dataBean.getShow_time()+"");
        // dataBean is final, so the listener sends the ids of the item bound to this row at bind
        // time.
        holder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(dataBean.getArticle_id(), dataBean.getCat_id());
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // Returns 0 when the constructor was given a null list.
        return list == null ? 0 : list.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        private ImageView imageCon;
        private TextView textTitle;
        private TextView textContent;
        private TextView soukanNum;
        private TextView plNum;
        private LinearLayout ll_all;
        private TextView show_time;

        public Holder(View itemView) {
            super(itemView);
            show_time = (TextView) itemView.findViewById(R.id.show_time);

            imageCon = (ImageView) itemView.findViewById(R.id.image_con);
            textTitle = (TextView) itemView.findViewById(R.id.text_title);
            textContent = (TextView) itemView.findViewById(R.id.text_content);
            soukanNum = (TextView) itemView.findViewById(R.id.soukan_num);
            plNum = (TextView) itemView.findViewById(R.id.pl_num);
            ll_all = (LinearLayout) itemView.findViewById(R.id.ll_all);
        }
    }
}
