/*
 * Binds a list of comment records to RecyclerView rows, showing author, time, text, like state
 * and, for replies, the parent comment with its name colored. The list is replaced by setmData,
 * appended to by addData, and edited in place by addFirst and deleteOne; each sends the matching
 * RecyclerView notification, and the last two also report to the size listener. Row, reply and
 * like clicks go to three optional callbacks. A like on an item not yet liked also updates that
 * item locally and redraws its row.
 */
package cn.teltevik.taoguqu.lattice;

import android.content.Context;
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
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;

import java.util.ArrayList;
import java.util.List;

public class LattComAdapter extends RecyclerView.Adapter<LattComAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Both constructors overwrite this initial list, and the one-argument constructor passes null.
     * mlist can then be null until setmData is called. getItemCount and addFirst handle null, but
     * addData and deleteOne dereference the list directly, so they need a list to be set first.
     */
    private List<LattComBean.DataBean> mlist=new ArrayList<>();
    private OnItemListener<LattComBean.DataBean> itemListener;//监听点击哟
    private OnItemFun2<String,String> listener;//监听点击哟
    /**
     * Receives the comment's evalu_id and the like flag as it was before the click.
     */
    private OnItemFun2<String,Integer> zanListener;//赞点击事件
    public void setOnSizeListener(OnSizeChangeListener onSizeListener) {
        this.onSizeListener = onSizeListener;}
    /**
     * Called with true after addFirst inserts an item and with false after deleteOne removes one.
     */
    private OnSizeChangeListener onSizeListener;//列表条数变化监听
    public interface OnSizeChangeListener{//  接口 对象
        void onChange(boolean b);
    }

    public LattComAdapter(Context mContext, List<LattComBean.DataBean> mData, LayoutInflater mLayoutInflater) {
        this.mContext = mContext;
        this.mlist = mData;
        this.mLayoutInflater = mLayoutInflater;
    }

    public void setZanListener(OnItemFun2<String, Integer> zanListener) {
        this.zanListener = zanListener;
    }


    public void setItemListener(OnItemListener<LattComBean.DataBean> itemListener) {
        this.itemListener = itemListener;
    }

    public void setListener(OnItemFun2<String, String> listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list object itself, so later addData, addFirst and deleteOne calls
     * modify that same list.
     */
    public void setmData(List<LattComBean.DataBean> mData){//分页刷新
        this.mlist=mData;
        notifyDataSetChanged();
    }
    /**
     * The inserted range starts at the old size: appending 5 items to 10 gives a size of 15, so
     * this is notifyItemRangeInserted(10, 5).
     */
    public void addData(List<LattComBean.DataBean> list) {//加载更多
        mlist.addAll(list);
        notifyItemRangeInserted(mlist.size() - list.size(), list.size());
    }

    public void addFirst(LattComBean.DataBean list) {
        if (mlist == null) {
            mlist = new ArrayList<>();
        }
        mlist.add(0, list);
        notifyItemInserted(0);
        // Inserting at 0 shifts every position. When older items exist, the whole list is marked
        // changed so those rows rebind and their click handlers capture the new positions. With a
        // single item, size - 1 is 0, and only the insertion is notified.
        if (mlist.size() - 1 != 0) {
            notifyItemRangeChanged(0, mlist.size() + 0);
        }
        if (onSizeListener != null){
            onSizeListener.onChange(true);
        }
    }
    //实现当用户进行删除操作的时
    public void deleteOne(String idi) {
        // A linear scan by evalu_id that stops at the first match. With duplicate ids, only the
        // first one is removed. An unknown id changes nothing and fires no listener. Every item
        // scanned must have a non-null id, because equals is called on it.
        for (int i = 0; i < mlist.size(); i++) {
            String id = mlist.get(i).getEvalu_id();
            if (id.equals(idi)) {
                mlist.remove(i);
                notifyItemRemoved(i);  //删除
                // The rows after the removed one move up. For example, removing index 2 from 6
                // items leaves 5, so positions 2 to 4 (a count of 3) are rebound. Removing the
                // last item skips this step.
                if (i < mlist.size()) {
                    notifyItemRangeChanged(i, mlist.size() - i);
                }
                if (onSizeListener != null) {
                    onSizeListener.onChange(false);
                }
                break;
            }
        }
    }
        /**
         * Returns 0 for a null or empty list; otherwise returns the end_time of the last item in
         * list order.
         */
        public  int getLastTime(){
            if (mlist ==null|| mlist.isEmpty()){
                return 0;
            }else {
                return mlist.get(mlist.size() - 1).getEnd_time();
            }
        }




    /**
     * Passes a null list and a null inflater; onCreateViewHolder later takes the inflater from the
     * parent.
     */
    public LattComAdapter(Context mContext) {
        this(mContext, null, null);
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        View view = mLayoutInflater.inflate(R.layout.item_colum_cont, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final LattComBean.DataBean dataBean = mlist.get(position);
        String vip_id = dataBean.getVip_id();
        String exid=dataBean.getExpert_id();
        // The reply button and its dot are hidden when the comment's vip_id equals the id from
        // CheckLoadUtil.getid. Both branches set visibility, because a recycled holder keeps the
        // previous row's state.
        if (CheckLoadUtil.getid(mContext).equals(vip_id)){//判断自己不能回复自己的评论？
            holder.mHuifu.setVisibility(View.GONE);
            holder.mDian.setVisibility(View.GONE);
        }else {
            holder.mHuifu.setVisibility(View.VISIBLE);
            holder.mDian.setVisibility(View.VISIBLE);
        }
        // The expert badge shows unless expert_id is "0"; expert_id must be non-null.
        if (exid.equals("0")){
            holder.mDav.setVisibility(View.GONE);//非专家不显示标识
        }else {
            holder.mDav.setVisibility(View.VISIBLE);
        }
        holder.mLlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onclick(dataBean);
                }
            }
        });

        // Reads the item at the position captured at bind time. The listener always gets the flag
        // as it was before the click. Only when that flag was 0 is the item marked liked and its
        // count raised by one (for example, 4 becomes 5) before the row is redrawn. Tapping an
        // already liked item still calls the listener but changes nothing locally.
        holder.mLlZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zanListener != null) {
                    LattComBean.DataBean zan=mlist.get(position);
                    zanListener.click(zan.getEvalu_id(),zan.getIs_likes());//点赞
                    if (zan.getIs_likes()==0){//未赞过则本地更新
                        int index = mlist.indexOf(zan);
                        zan.setIs_likes(1);
                        int new_num = zan.getLikes_num()+1;
                        zan.setLikes_num(new_num);
                        mlist.set(index,zan);
                        notifyItemChanged(position);
                    }
                }
            }
        });
        holder.mDesc.setText(dataBean.getDesc());//评论内容
        ImageLoad.loadCircle(dataBean.getUser_avatar(), holder.mUserImage, R.drawable.zhuanjia);
        holder.mUserName.setText(dataBean.getUser_name());
        // This plain parent name is replaced below by a styled string when the comment is a reply.
        holder.mUName.setText(dataBean.getP_name());
        holder.mTime.setText(dataBean.getEvalu_time());
        int is_likes = dataBean.getIs_likes();
        // is_likes == 1 selects the filled icon and the highlight color; any other value selects
        // the plain icon and gray.
        holder.mDamz.setImageResource(is_likes==1?R.drawable.damzs:R.drawable.damz);
        holder.mZanNum.setTextColor(is_likes==1? Color.parseColor("#ffc64b"):Color.GRAY);
        int likes_num = dataBean.getLikes_num();
        // A count of zero shows the placeholder word instead of "0".
        holder.mZanNum.setText(likes_num ==0?"赞":"" + likes_num);

        // A p_id of "0" marks a top-level comment, and its reply block is hidden. Otherwise mUName
        // shows "parent_name:parent desc" with the name colored. mDesc becomes the reply prefix
        // followed by "@parent_name:desc", with only "@parent_name" colored. Inserting the prefix
        // at index 0 shifts the existing span along with its text.
        boolean f="0".equals(dataBean.getP_id());//是否有二级评论
        holder.mLlTwice.setVisibility(f?View.GONE:View.VISIBLE);
        if (!f){
            String parent_name = dataBean.getP_name();
            //被回复人的名字和内容
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(parent_name);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#669FE1"));
            spannableStringBuilder.setSpan(colorSpan,0,parent_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(":"+dataBean.getP_desc());
            holder.mUName.setText(spannableStringBuilder);
//回复自己的名字和内容
            String add_parent_name = "@" + parent_name;//获取回复人名字
            SpannableStringBuilder addBuilder = new SpannableStringBuilder(add_parent_name);
            ForegroundColorSpan addSpan = new ForegroundColorSpan(Color.parseColor("#669FE1"));
            addBuilder.setSpan(addSpan,0,add_parent_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            addBuilder.insert(0,"回复");
            addBuilder.append(":"+dataBean.getDesc());
            holder.mDesc.setText(addBuilder);//回复内容
        }
        holder.mHuifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes this comment's evalu_id and author name, captured when the row was
                    // bound.
                    listener.click(dataBean.getEvalu_id(),dataBean.getUser_name());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist==null?0:mlist.size();
    }

    /**
     * Caches the views of one item_colum_cont row so they are looked up once per holder, not on
     * every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private  LinearLayout mLlAll;
        private  ImageView mUserImage;
        private  ImageView mDav;
        private  TextView mUserName;
        private  TextView mTime;
        private  TextView mHuifu;
        private  TextView mDian;
        private LinearLayout mLlZan;
        private  ImageView mDamz;
        private  TextView mZanNum;
        private TextView mDesc;
        private LinearLayout mLlTwice;
        private  TextView mUName;

        public ViewHolder(View itemView) {
            super(itemView);
            mLlAll = (LinearLayout) itemView.findViewById(R.id.ll_all);
            mUserImage = (ImageView) itemView.findViewById(R.id.user_image);
            mDav = (ImageView) itemView.findViewById(R.id.dav);
            mUserName = (TextView) itemView.findViewById(R.id.user_name);
            mTime = (TextView) itemView.findViewById(R.id.time);
            mHuifu = (TextView) itemView.findViewById(R.id.huifu);
            mDian = (TextView) itemView.findViewById(R.id.dian);
            mLlZan = (LinearLayout) itemView.findViewById(R.id.ll_zan);
            mDamz = (ImageView) itemView.findViewById(R.id.damz);
            mZanNum = (TextView) itemView.findViewById(R.id.zan_num);
            mDesc = (TextView) itemView.findViewById(R.id.desc);
            mLlTwice = (LinearLayout) itemView.findViewById(R.id.ll_twice);
            mUName = (TextView) itemView.findViewById(R.id.u_name);
        }
    }
}
