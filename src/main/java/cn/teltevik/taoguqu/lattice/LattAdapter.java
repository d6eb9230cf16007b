/*
 * Binds a list of LattBean.DataBean posts into item_latt rows, each showing avatar, name, time, up
 * to three image slots, a description, a price, evaluation and like counts, and a like icon. The
 * backing list is filled by setData, which replaces it, or addData, which appends to it; both
 * refresh every row, and onBindViewHolder reads from that same list by position. Callers hook
 * whole-row clicks through setOnItemClickLitener and the "more" area through OnMore. imageBrower
 * opens a full-screen pager for a list of image URLs.
 */
package cn.teltevik.taoguqu.lattice;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

public class LattAdapter extends RecyclerView.Adapter<LattAdapter.ViewHolder> {
    /**
     * setData swaps in the caller's own list reference, so a later addData appends into that list,
     * and getList hands out the live list rather than a copy.
     */
    private List<LattBean.DataBean> list = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private OnMore onMore;
    /**
     * Overwritten from the current row on every bind and only read within that same bind.
     */
    private boolean islike;

    /**
     * Only rows bound after this call get a click handler, because onBindViewHolder checks for a
     * listener at bind time.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * The more-area handler checks onMore when it is clicked, so setting it late still reaches
     * rows that are already on screen.
     */
    public void OnMore(OnMore onMore) {
        this.onMore = onMore;
    }

    public List<LattBean.DataBean> getList() {
        return list;
    }

    public LattAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Appends a page and redraws all rows. A null page is treated as the end of the data and shows
     * a toast instead. An empty non-null list still triggers a refresh.
     */
    public void addData(List<LattBean.DataBean> data) {
        if (data != null) {
            list.addAll(data);
            notifyDataSetChanged();
        } else {
            ToastUtils.showToast(mContext, "没有更多数据了哟~");
        }
    }

    /**
     * A null argument is ignored without any message, so the current rows stay as they are.
     */
    public void setData(List<LattBean.DataBean> data) {
        if (data != null) {
            list = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public LattAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_latt, parent, false);
        LattAdapter.ViewHolder vh = new LattAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final LattAdapter.ViewHolder holder, final int position) {
        final LattBean.DataBean dataBean = list.get(position);

        ImageLoad.loadCircle(dataBean.getUser_avatar(), holder.mHead, R.drawable.zhuanjia);
        holder.mName.setText(dataBean.getUser_name() + "");
        holder.mTime.setText(dataBean.getAdd_time() + "");
        holder.mLlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMore != null) {
                    onMore.onMore(holder.mLlMore, dataBean);
                }
            }
        });
        // Hides the optional slots before the switch because a recycled holder may still show
        // views from a row with more images; each case then shows only what it needs.
        holder.mImg2.setVisibility(View.GONE);
        holder.mFrg.setVisibility(View.GONE);
        holder.mImgMore.setVisibility(View.GONE);

        // The image count picks the layout. One shows img_1, two adds img_2, and three also shows
        // mFrg and loads img_3. Any count from 4 to 9 also shows img_more but still loads only the
        // first three images; for example, 5 images put images 0 to 2 into img_1 to img_3. Any
        // other count, including 0, only clears img_1. getImg() must not be null here.
        switch (dataBean.getImg().size()) {
            case 1:
                ImageLoad.loadPic(dataBean.getImg().get(0), holder.mImg1);
                break;
            case 2:
                holder.mImg2.setVisibility(View.VISIBLE);
                ImageLoad.loadPic(dataBean.getImg().get(0), holder.mImg1);
                ImageLoad.loadPic(dataBean.getImg().get(1), holder.mImg2);
                break;
            case 3:
                holder.mImg2.setVisibility(View.VISIBLE);
                holder.mFrg.setVisibility(View.VISIBLE);
                ImageLoad.loadPic(dataBean.getImg().get(0), holder.mImg1);
                ImageLoad.loadPic(dataBean.getImg().get(1), holder.mImg2);
                ImageLoad.loadPic(dataBean.getImg().get(2), holder.mImg3);
                break;
            case 4:
                holder.mImg2.setVisibility(View.VISIBLE);
                holder.mFrg.setVisibility(View.VISIBLE);
                holder.mImgMore.setVisibility(View.VISIBLE);
                ImageLoad.loadPic(dataBean.getImg().get(0), holder.mImg1);
                ImageLoad.loadPic(dataBean.getImg().get(1), holder.mImg2);
                ImageLoad.loadPic(dataBean.getImg().get(2), holder.mImg3);
                break;

            case 5:
                holder.mImg2.setVisibility(View.VISIBLE);
                holder.mFrg.setVisibility(View.VISIBLE);
                holder.mImgMore.setVisibility(View.VISIBLE);
                ImageLoad.loadPic(dataBean.getImg().get(0), holder.mImg1);
                ImageLoad.loadPic(dataBean.getImg().get(1), holder.mImg2);
                ImageLoad.loadPic(dataBean.getImg().get(2), holder.mImg3);
                break;
            case 6:
                holder.mImg2.setVisibility(View.VISIBLE);
                holder.mFrg.setVisibility(View.VISIBLE);
                holder.mImgMore.setVisibility(View.VISIBLE);
                ImageLoad.loadPic(dataBean.getImg().get(0), holder.mImg1);
                ImageLoad.loadPic(dataBean.getImg().get(1), holder.mImg2);
                ImageLoad.loadPic(dataBean.getImg().get(2), holder.mImg3);
                break;
            case 7:
                holder.mImg2.setVisibility(View.VISIBLE);
                holder.mFrg.setVisibility(View.VISIBLE);
                holder.mImgMore.setVisibility(View.VISIBLE);
                ImageLoad.loadPic(dataBean.getImg().get(0), holder.mImg1);
                ImageLoad.loadPic(dataBean.getImg().get(1), holder.mImg2);
                ImageLoad.loadPic(dataBean.getImg().get(2), holder.mImg3);
                break;
            case 8:
                holder.mImg2.setVisibility(View.VISIBLE);
                holder.mFrg.setVisibility(View.VISIBLE);
                holder.mImgMore.setVisibility(View.VISIBLE);
                ImageLoad.loadPic(dataBean.getImg().get(0), holder.mImg1);
                ImageLoad.loadPic(dataBean.getImg().get(1), holder.mImg2);
                ImageLoad.loadPic(dataBean.getImg().get(2), holder.mImg3);
                break;
            case 9:
                holder.mImg2.setVisibility(View.VISIBLE);
                holder.mFrg.setVisibility(View.VISIBLE);
                holder.mImgMore.setVisibility(View.VISIBLE);
                ImageLoad.loadPic(dataBean.getImg().get(0), holder.mImg1);
                ImageLoad.loadPic(dataBean.getImg().get(1), holder.mImg2);
                ImageLoad.loadPic(dataBean.getImg().get(2), holder.mImg3);
                break;
            default:
                holder.mImg1.setImageDrawable(null);
                break;
        }
        holder.mIntroduction.setText(dataBean.getDesc() + "");
        holder.mPrice.setText("￥" + dataBean.getPrice());
        // The evaluation count arrives as a string, and matches needs the whole string to be three
        // or more digits. So "120" shows 99+, "45" shows 45, and a non-numeric string is shown
        // unchanged.
        if (dataBean.getEvalu_num().matches("\\d{3,}")) {
            holder.mStartCom.setText("99+");
        } else {
            holder.mStartCom.setText(dataBean.getEvalu_num() + "");
        }
        // The like count is numeric: 100 shows 99+, while 99 shows 99.
        if (dataBean.getLikes_num() > 99) {
            holder.mTvStartNum.setText("99+");
        } else {

            holder.mTvStartNum.setText(dataBean.getLikes_num() + "");
        }


        if (mOnItemClickListener != null) {
            // The handler passes the position captured when the row was bound, not one read at
            // click time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }
        // Only a value of 1 counts as liked and shows the filled star; every other value shows the
        // empty star.
        islike = dataBean.getIs_likes() == 1 ? true : false;

        holder.mStartZan.setImageResource(islike ? R.drawable.cir_stars : R.drawable.cir_star);

    }

    /**
     * Starts ImagePagerActivity with the URL list under "image_urls" and the starting index under
     * "image_index".
     */
    public void imageBrower(int position, ArrayList<String> Urls) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls);

        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {

        // Guards against a null list and reports zero rows in that case.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the child views, which are looked up once per inflated row so that binding does not
     * search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mHead;
        private TextView mName;
        private TextView mTime;
        private ImageView mMore;
        private ImageView mImg1;
        private ImageView mImg2;
        private ImageView mImg3;
        private ImageView mImgMore;
        private TextView mIntroduction;
        private TextView mPrice;
        private LinearLayout mLlPl;
        private TextView mStartCom;
        private LinearLayout mLlZan;
        private ImageView mStartZan;
        private View mDian;
        private TextView mTvStartNum;
        private LinearLayout mLlMore;
        private FrameLayout mFrg;


        public ViewHolder(View itemView) {
            super(itemView);
            mPrice = (TextView) itemView.findViewById(R.id.price);
            mLlMore = (LinearLayout) itemView.findViewById(R.id.ll_more);
            mHead = (ImageView) itemView.findViewById(R.id.head);
            mName = (TextView) itemView.findViewById(R.id.name);
            mTime = (TextView) itemView.findViewById(R.id.time);
            mMore = (ImageView) itemView.findViewById(R.id.more);
            mImg1 = (ImageView) itemView.findViewById(R.id.img_1);
            mImg2 = (ImageView) itemView.findViewById(R.id.img_2);
            mImg3 = (ImageView) itemView.findViewById(R.id.img_3);
            mImgMore = (ImageView) itemView.findViewById(R.id.img_more);
            mIntroduction = (TextView) itemView.findViewById(R.id.introduction);
            mLlPl = (LinearLayout) itemView.findViewById(R.id.ll_pl);
            mStartCom = (TextView) itemView.findViewById(R.id.start_com);
            mLlZan = (LinearLayout) itemView.findViewById(R.id.ll_zan);
            mStartZan = (ImageView) itemView.findViewById(R.id.start_zan);
            mDian = itemView.findViewById(R.id.dian);
            mTvStartNum = (TextView) itemView.findViewById(R.id.tv_start_num);
            mFrg = (FrameLayout) itemView.findViewById(R.id.frg);

        }
    }


    /**
     * Called when a row's more area is clicked, with that area's view and the row's data.
     */
    public interface OnMore {
        public void onMore(View view, LattBean.DataBean dataBean);
    }

}
