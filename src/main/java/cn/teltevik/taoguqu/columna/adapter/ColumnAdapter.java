/*
 * Binds a list of column articles to RecyclerView rows. Each row shows a back image, view and
 * comment counts, title, subtitle, show time and a category label taken from cat_id. setData swaps
 * in a new list and addData appends a further page; both are followed by a full refresh, so the
 * rows always match the held list. A tap anywhere on a row reports its article_id and cat_id to
 * the listener given through setListener, and with no listener set, taps do nothing.
 */
package cn.teltevik.taoguqu.columna.adapter;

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

import java.util.List;

public class ColumnAdapter extends RecyclerView.Adapter<ColumnAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private Context mConext;
    /**
     * Held by reference, not copied: setData replaces it with the caller's list, and addData then
     * appends into that same list. getItemCount treats null as zero rows.
     */
    private List<ColumanBean.DataBean> mData;
    private OnItemFun2<String,String> listener;

    public void setListener(OnItemFun2<String,String> listener) {
        this.listener = listener;
    }

    public ColumnAdapter(LayoutInflater mLayoutInflater, Context mConext, List<ColumanBean.DataBean> mData) {
        this.mLayoutInflater = mLayoutInflater;
        this.mConext = mConext;
        this.mData = mData;

    }

    /**
     * 添加数据
     */
    public void addData(List<ColumanBean.DataBean> dataBeen){
        // A null page is taken as the end of paging, so nothing is added and a toast tells the
        // user there is no more data. An empty list is still appended and still triggers a
        // refresh.
        if (dataBeen!=null){
            mData.addAll(dataBeen);
            notifyDataSetChanged();
        }else {
            ToastUtils.showToast(mConext,"没有更多数据了哟~");
        }
    }

    /**
     * 初始化数据
     */
    public void setData(List<ColumanBean.DataBean> dataBeen){
        // A null list leaves the current rows in place.
        if (dataBeen!=null){
            mData = dataBeen;
            notifyDataSetChanged();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view= mLayoutInflater.inflate(R.layout.item_columna,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ColumanBean.DataBean dataBean= mData.get(position);

        //加载图片
        ImageLoad.loadPic(dataBean.getBack_img(),holder.imageCon);
        // The + "" turns each value into a String; if a getter returns an int, passing it bare to
        // setText would be looked up as a string resource id instead of shown.
        holder.soukanNum.setText(dataBean.getLook_num()+"");
        holder.plNum.setText(dataBean.getEvalu_num()+"");
        holder.textTitle.setText(dataBean.getTitle());
        holder.textContent.setText(dataBean.getSubtitle());
        holder.show_time.setText(dataBean.getShow_time()+"");
        // The listener field is read at click time, so a listener set after binding still receives
        // taps.
        holder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.click(dataBean.getArticle_id(),dataBean.getCat_id());
                }
            }
        });
        // Only cat_id "1" to "5" set a label here. Any other value clears textCon.
        switch (dataBean.getCat_id()){
            case "1":
                holder.textCon.setText("专家专栏");
                break;
            case "2":
                holder.textCon.setText("图文精粹");
                break;
            case "3":
                holder.textCon.setText("专栏预告");
                break;
            case "4":
                holder.textCon.setText("平台公告");
                break;
            case "5":
                holder.textCon.setText("语音解密");
                break;
            default:
                holder.textCon.setText("");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mData==null?0: mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView textTitle;
        private final TextView textContent;
        private final TextView show_time;
        private final TextView soukanNum;
        private final TextView plNum;
        private final TextView textCon;
        private final LinearLayout ll_all;
        private ImageView imageCon;

        public ViewHolder(View itemView) {
            super(itemView);
            show_time = (TextView) itemView.findViewById(R.id.show_time);

            textCon = (TextView) itemView.findViewById(R.id.text_con);
            imageCon = (ImageView) itemView.findViewById(R.id.image_con);
            textTitle = (TextView) itemView.findViewById(R.id.text_title);
            textContent = (TextView) itemView.findViewById(R.id.text_content);
            soukanNum = (TextView) itemView.findViewById(R.id.soukan_num);
            plNum = (TextView) itemView.findViewById(R.id.pl_num);

            ll_all = (LinearLayout) itemView.findViewById(R.id.ll_all);
        }
    }

}
