/*
 * Binds a list of expert records into rows showing a circular avatar, name, appraisal count,
 * specialty, description and price. Row taps are reported by position to an optional listener.
 * addData only swaps the list reference and does not notify, so callers must refresh the adapter
 * themselves. getList returns that same list object, so a reported position can be looked up in
 * it.
 */
package cn.teltevik.taoguqu.newhome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.newhome.bean.ExpertInfos;
import cn.teltevik.taoguqu.utils.GlideCircleTransform;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MultiAdapter extends RecyclerView.Adapter<MultiAdapter.Holder> {

    /**
     * The list starts empty, so the row count is 0 until addData supplies data.
     */
    private List<ExpertInfos.DataBean> list =new ArrayList<>();
    private Context mContext;

    private OnItemListener<Integer> mlistener;



    public List<ExpertInfos.DataBean>getList(){
        return list;
    }
    public MultiAdapter(Context mContext) {
        this.mContext = mContext;
    }
    /**
     * A null argument is ignored, so this method cannot clear a listener once one is set.
     */
    public void addListener(OnItemListener<Integer> listener){
        if (listener!=null){
            this.mlistener = listener;
        }


    }

    /**
     * A null argument keeps the current list. A non-null list is held by reference, not copied.
     */
    public void addData(List<ExpertInfos.DataBean> lists){
        if (lists!=null) {

            this.list = lists;
        }

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recy,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder hoder, final  int position) {
      // The final position captured here is the one reported on tap. It reflects the position at
      // bind time.
      final   ExpertInfos.DataBean info= list.get(position);
      hoder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {


              if (mlistener!=null) {
                  mlistener.onclick(position);
              }
          }
      });



        // A null entry skips every setter, so the row keeps whatever a recycled view last showed.
        if (info!=null){
            // An empty avatar URL skips Glide, and an empty name at the next check skips setText.
            // In both cases a recycled row keeps the previous expert's image or name.
            if(!TextUtils.isEmpty(info.getHeadimg())){
                Glide.with(mContext).load(info.getHeadimg()).transform(new GlideCircleTransform(mContext)).into(hoder.ivJdsyHeader);

            }
            if (!TextUtils.isEmpty(info.getName())){
                hoder.tvJdsyZhuanjiaName.setText(info.getName());
            }

            // Concatenating with "" turns the count into a String before it reaches setText.
            hoder.tvJdsyZhuanjiaNum.setText(""+info.getAppraisal_num());
            hoder.tvJdsyZhuanjiaType.setText(info.getSpecialty());
            hoder.tvJdsyZhuanjiaDesc.setText(info.getDesc());
            hoder.tvJdsyZhuanjiaPrice.setText(info.getPrice());
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

     static  class Holder extends RecyclerView.ViewHolder{
        ImageView ivJdsyHeader;
        TextView tvJdsyZhuanjiaName;
        TextView tvJdsyZhuanjiaNum;
        TextView tvJdsyZhuanjiaType;
        TextView tvJdsyZhuanjiaDesc;
        TextView tvJdsyZhuanjiaPrice;
        public Holder(View itemView) {
            super(itemView);
            ivJdsyHeader = (ImageView) itemView.findViewById(R.id.iv_jdsy_header);
            tvJdsyZhuanjiaName = (TextView) itemView.findViewById(R.id.tv_jdsy_zhuanjia_name);
            tvJdsyZhuanjiaNum = (TextView) itemView.findViewById(R.id.tv_jdsy_zhuanjia_num);
            tvJdsyZhuanjiaType = (TextView) itemView.findViewById(R.id.tv_jdsy_zhuanjia_type);
            tvJdsyZhuanjiaDesc = (TextView) itemView.findViewById(R.id.tv_jdsy_zhuanjia_desc);
            tvJdsyZhuanjiaPrice = (TextView) itemView.findViewById(R.id.tv_jdsy_zhuanjia_price);
        }
    }
}
