/*
 * Feeds a RecyclerView of feed cards from FindInfos.DataBean rows, choosing one of six layouts per
 * row. getItemViewType sorts each row by its top flag, style type and image count.
 * onCreateViewHolder inflates the matching layout into a holder that caches its child views.
 * onBindViewHolder fills that holder from the same row and sets a click that logs an analytics
 * event and passes the bean to the OnItemListener. setLists replaces the rows and addLists extends
 * them; both notify the adapter so the three callbacks read the new data.
 */
package cn.teltevik.taoguqu.shouye.find;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.shouye.bean.FindInfos;
import cn.teltevik.taoguqu.utils.ImageLoad;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FindAdapter extends RecyclerView.Adapter {

    /**
     * Rows behind every callback: getItemCount, getItemViewType and onBindViewHolder all index
     * into this list. Changing it without the notify calls in setLists or addLists would leave the
     * RecyclerView's positions out of step with the data.
     */
    private List<FindInfos.DataBean> lists = new ArrayList<>();
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; both
     * methods must agree on each value or a row gets the wrong holder.
     */
    private static final int TOP_TEXT = 0;
    private static final int TOP_TEXTPIC = 1;
    private static final int MSG1 = 2;
    private static final int MSG2 = 3;
    private static final int MSG3 = 4;
    private static final int PROMOTION = 5;



    /**
     * Optional receiver of card clicks. It is read when the click happens, so a listener set after
     * binding still works; while it is null, a click only logs the analytics event.
     */
    private OnItemListener<FindInfos.DataBean> itemListener;
    public void setItemListener(OnItemListener<FindInfos.DataBean> listener) {

        itemListener = listener;
    }


    /**
     * Replaces all rows and redraws the whole list; a null argument is ignored and the current
     * rows stay.
     */
    public void setLists(List<FindInfos.DataBean> lists) {
        if (lists != null) {
            // When a different list object is passed, the one held so far is emptied before the
            // reference is swapped. From then on the adapter keeps the caller's list itself, so
            // later addLists calls append into that same object.
            if (this.lists != lists) this.lists.clear();
            this.lists = lists;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a page of rows without rebinding the existing ones; a null page changes nothing.
     */
    public void addLists(List<FindInfos.DataBean> lists) {
        // The old size is taken before addAll so the insert notice starts at the old end: with 10
        // rows and a page of 5, positions 10 to 14 are reported as inserted.
        int lastposition = this.lists.size();
        if (lists !=null) {
            this.lists.addAll(lists);
            notifyItemRangeInserted(lastposition, lists.size());
        }
    }


    /**
     * Inflates the layout for the view type with attachToRoot false, so the RecyclerView attaches
     * the view itself, and wraps it in the matching holder class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        View v ;
        switch (viewType){
            case TOP_TEXT://置顶文字
                v = inflater.inflate(R.layout.findfragment_item_toptext,parent,false);
                holder = new TopTxetHolder(v);
                break;
            case TOP_TEXTPIC://置顶文字加图片
                v = inflater.inflate(R.layout.findfragment_item_toptextpic,parent,false);
                holder = new TopTxetPicHolder(v);
                break;
            case MSG1://单图加文字
                v = inflater.inflate(R.layout.findfragment_item_msg1,parent,false);
                holder = new MsgHolder1(v);
                break;
            case MSG2://两图加文字
                v = inflater.inflate(R.layout.findfragment_item_msg2,parent,false);
                holder = new MsgHolder2(v);
                break;
            case MSG3://三图加文字
                v = inflater.inflate(R.layout.findfragment_item_msg3,parent,false);
                holder = new MsgHolder3(v);
                break;
            case PROMOTION://推广
                v = inflater.inflate(R.layout.findfragment_item_promotion,parent,false);
                holder = new PromotionHolder(v);
                break;
        }

        // A view type outside the six codes falls through the switch and yields null;
        // getItemViewType only returns those six.
        return holder;
    }

    /**
     * Rebinds a possibly recycled holder for this position, so every view it touches gets set on
     * every bind, including visibility in both directions.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FindInfos.DataBean bean = lists.get(position);
        final List<String> imgs = bean.getImg();
        // The branch follows the holder's class, which comes from the view type getItemViewType
        // gave this position. Each branch can therefore count on the image count that type
        // implies.
        if (holder instanceof TopTxetHolder) {
            TopTxetHolder topTxetHolder = (TopTxetHolder) holder;
            int rela_type = bean.getRela_type();
            // Only rows whose rela_type is 3 or 6 show the comment count and its icon; every other
            // value hides both. The same rule is repeated in each branch below.
            if (rela_type == 3 || rela_type == 6) {
                topTxetHolder.tv_msgcount.setVisibility(View.VISIBLE);
                topTxetHolder.ivmsg.setVisibility(View.VISIBLE);
            }else {
                topTxetHolder.tv_msgcount.setVisibility(View.GONE);
                topTxetHolder.ivmsg.setVisibility(View.GONE);
            }
            topTxetHolder.tv_desc.setText(bean.getTitle());
            topTxetHolder.tv_msgcount.setText(bean.getEvalu_num());
            topTxetHolder.tv_time.setText(bean.getShow_time());
            // A new listener is set on each bind, replacing the one from the holder's previous
            // row, so a click always reports the bean now shown.
            topTxetHolder.v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs a card-click analytics event in the application context before the
                    // listener is called, even if no listener is set. Both top layouts use
                    // find_stickCard, the three message layouts use find_normalCard and the
                    // promotion layout uses find_generalizeCard.
                    MobclickAgent.onEvent(MyApplication.context,"find_stickCard");

                    if (itemListener != null) {
                        itemListener.onclick(bean);
                    }
                }
            });

        } else if (holder instanceof TopTxetPicHolder) {
            TopTxetPicHolder topTxetPicHolder = (TopTxetPicHolder) holder;
            int rela_type = bean.getRela_type();
            if (rela_type == 3 || rela_type == 6) {
                topTxetPicHolder.tv_msgcount.setVisibility(View.VISIBLE);
                topTxetPicHolder.ivmsg.setVisibility(View.VISIBLE);
            }else {
                topTxetPicHolder.tv_msgcount.setVisibility(View.GONE);
                topTxetPicHolder.ivmsg.setVisibility(View.GONE);
            }
            topTxetPicHolder.tv_desc.setText(bean.getTitle());
            topTxetPicHolder.tv_msgcount.setText(bean.getEvalu_num());
            topTxetPicHolder.tv_time.setText(bean.getShow_time());
            // TOP_TEXTPIC is chosen only when imgs is non-null and non-empty, so index 0 exists. A
            // null or empty entry becomes "" and is passed to loadPic with the top-picture default
            // drawable.
            String url = TextUtils.isEmpty(imgs.get(0)) ? "" : imgs.get(0);
            ImageLoad.loadPic(url, topTxetPicHolder.iv_img, R.drawable.find_toppic_def, R.drawable.find_toppic_def);
            topTxetPicHolder.v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(MyApplication.context,"find_stickCard");
                    if (itemListener != null) {
                        itemListener.onclick(bean);
                    }
                }
            });

        } else if (holder instanceof MsgHolder3) {
            MsgHolder3 msgHolder3 = (MsgHolder3) holder;
            int rela_type = bean.getRela_type();
            if (rela_type == 3 || rela_type == 6) {
                msgHolder3.tv_msgcount.setVisibility(View.VISIBLE);
                msgHolder3.ivmsg.setVisibility(View.VISIBLE);
            }else {
                msgHolder3.tv_msgcount.setVisibility(View.GONE);
                msgHolder3.ivmsg.setVisibility(View.GONE);
            }
            // MSG3 is chosen only when the row has exactly three images, so indexes 0 to 2 are all
            // present. Each null or empty URL becomes "" before loading into its own image view.
            String url = TextUtils.isEmpty(imgs.get(0)) ? "" : imgs.get(0);
            ImageLoad.loadPic(url, msgHolder3.iv1, R.drawable.find_img3_def,R.drawable.find_img3_def);
            String url2 = TextUtils.isEmpty(imgs.get(1)) ? "" : imgs.get(1);
            ImageLoad.loadPic(url2, msgHolder3.iv2, R.drawable.find_img3_def);
            String url3 = TextUtils.isEmpty(imgs.get(2)) ? "" : imgs.get(2);
            ImageLoad.loadPic(url3, msgHolder3.iv3, R.drawable.find_img3_def);
            msgHolder3.tv_time.setText(bean.getShow_time());
            msgHolder3.tv_desc.setText(bean.getTitle());
            msgHolder3.tv_msgcount.setText(bean.getEvalu_num());
            msgHolder3.tv_title.setText(bean.getTag_name());
            msgHolder3.v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(MyApplication.context,"find_normalCard");

                    if (itemListener != null) {
                        itemListener.onclick(bean);
                    }
                }
            });

        } else if (holder instanceof MsgHolder2) {
            MsgHolder2 msgHolder2 = (MsgHolder2) holder;
            int rela_type = bean.getRela_type();
            if (rela_type == 3 || rela_type == 6) {
                msgHolder2.tv_msgcount.setVisibility(View.VISIBLE);
                msgHolder2.ivmsg.setVisibility(View.VISIBLE);
            }else {
                msgHolder2.tv_msgcount.setVisibility(View.GONE);
                msgHolder2.ivmsg.setVisibility(View.GONE);
            }
            // MSG2 is chosen only for exactly two images, so indexes 0 and 1 exist; the second
            // slot is filled the same way as the first.
            String url = TextUtils.isEmpty(imgs.get(0)) ? "" : imgs.get(0);
            ImageLoad.loadPic(url, msgHolder2.iv1, R.drawable.find_img2_def);
            String url2 = TextUtils.isEmpty(imgs.get(1)) ? "" : imgs.get(1);
            ImageLoad.loadPic(url2, msgHolder2.iv2, R.drawable.find_img2_def);
            msgHolder2.tv_time.setText(bean.getShow_time());
            msgHolder2.tv_desc.setText(bean.getTitle());
            msgHolder2.tv_msgcount.setText(bean.getEvalu_num());
            msgHolder2.tv_title.setText(bean.getTag_name());
            msgHolder2.v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(MyApplication.context,"find_normalCard");

                    if (itemListener != null) {
                        itemListener.onclick(bean);
                    }
                }
            });


        } else if (holder instanceof MsgHolder1) {
            MsgHolder1 msgHolder1 = (MsgHolder1) holder;
            int rela_type = bean.getRela_type();
            if (rela_type == 3 || rela_type == 6) {
                msgHolder1.tv_msgcount.setVisibility(View.VISIBLE);
                msgHolder1.ivmsg.setVisibility(View.VISIBLE);
            }else {
                msgHolder1.tv_msgcount.setVisibility(View.GONE);
                msgHolder1.ivmsg.setVisibility(View.GONE);
            }
            // MSG1 also covers rows with no images, a null list or more than three images. The
            // empty case shows the default drawable directly, and with four or more images only
            // the first is shown.
            if (imgs == null || imgs.isEmpty()) {
                msgHolder1.iv1.setImageResource(R.drawable.find_img1_def);
            }else {
                String url = TextUtils.isEmpty(imgs.get(0)) ? "" : imgs.get(0);
                ImageLoad.loadPic(url, msgHolder1.iv1, R.drawable.find_img1_def);
            }
            msgHolder1.tv_time.setText(bean.getShow_time());
            msgHolder1.tv_desc.setText(bean.getTitle());
            msgHolder1.tv_msgcount.setText(bean.getEvalu_num());
            msgHolder1.tv_title.setText(bean.getTag_name());
            msgHolder1.v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(MyApplication.context,"find_normalCard");

                    if (itemListener != null) {
                        itemListener.onclick(bean);
                    }
                }
            });
        }else if (holder instanceof PromotionHolder) {
            PromotionHolder promotionHolder = (PromotionHolder) holder;
            int rela_type = bean.getRela_type();
            if (rela_type == 3 || rela_type == 6) {
                promotionHolder.tv_msgcount.setVisibility(View.VISIBLE);
                promotionHolder.ivmsg.setVisibility(View.VISIBLE);
            }else {
                promotionHolder.tv_msgcount.setVisibility(View.GONE);
                promotionHolder.ivmsg.setVisibility(View.GONE);
            }
            promotionHolder.tv_desc.setText(bean.getTitle());
            promotionHolder.tv_msgcount.setText(bean.getEvalu_num());
            promotionHolder.tv_time.setText(bean.getShow_time());
            promotionHolder.tv_title.setText(bean.getTag_name());
            // A promotion is chosen by style_type alone, whatever its image count. The image list
            // may therefore be null or empty, and each check in this guard ends in "" so loadPic
            // falls back to the promotion default.
            String url = (imgs == null || imgs.isEmpty() || TextUtils.isEmpty(imgs.get(0))) ? "" : imgs.get(0);
            ImageLoad.loadPic(url,promotionHolder.iv_img,R.drawable.find_promotion_def);
            promotionHolder.v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(MyApplication.context,"find_generalizeCard");

                    if (itemListener != null) {
                        itemListener.onclick(bean);
                    }
                }
            });

        }



    }

    /**
     * Works out the layout from the row alone; onCreateViewHolder and onBindViewHolder both rely
     * on the result. Example: is_top 0, style_type 0 with two images gives MSG2; is_top 1 with no
     * images gives TOP_TEXT.
     */
    @Override
    public int getItemViewType(int position) {
        final FindInfos.DataBean bean = lists.get(position);
        int resultType;
        final List<String> imgs = bean.getImg();
        // The top flag is checked first, so a top row with style_type 1 is still drawn as a top
        // card, never as a promotion.
        if (bean.getIs_top() == 1) {
            if (imgs == null || imgs.size() == 0) { //纯文字置顶
                resultType = TOP_TEXT;
            }else {    //置顶有图
                resultType = TOP_TEXTPIC;
            }
        }else {
            //普通样式
            if (bean.getStyle_type() == 1){ //推广
                resultType = PROMOTION;
            }else {
                // A null image list counts as size 0 and lands in the default branch.
                switch (imgs == null ? 0 : imgs.size()) {
                    case 3:
                        resultType = MSG3;
                        break;
                    case 2:
                        resultType = MSG2;
                        break;
                    case 1:
                        resultType = MSG1;
                        break;
                    // Zero images, or more than three, fall back to the single-image layout, which
                    // is why the MSG1 bind branch guards against a missing list.
                    default:
                        resultType = MSG1;
                        break;
                }
            }

        }

        return resultType;
    }

    /**
     * Reports the size of the list currently held, which after setLists is the caller's own list
     * object.
     */
    @Override
    public int getItemCount() {
        return lists.size();
    }


    /**
     * Holds the views of the plain-text top card. Like every holder here, it looks up tv_desc,
     * tv_msgcount, tv_time and iv_msg, so each of the six layouts must define those ids. It keeps
     * the whole item view in v as the click target.
     */
    class TopTxetHolder extends RecyclerView.ViewHolder {
        public View v;
        public TextView tv_desc;
        public TextView tv_msgcount;
        public TextView tv_time;
        public ImageView ivmsg;
        public TopTxetHolder(View itemView) {
            super(itemView);
            v = itemView;
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_msgcount = (TextView) itemView.findViewById(R.id.tv_msgcount);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            ivmsg = (ImageView) itemView.findViewById(R.id.iv_msg);
        }
    }

    /**
     * Top card with one picture; it adds iv_img to the plain top card's views, and iv_img receives
     * the first image URL.
     */
    class TopTxetPicHolder extends RecyclerView.ViewHolder {
        public View v;
        public TextView tv_desc;
        public TextView tv_msgcount;
        public TextView tv_time;
        public ImageView ivmsg;
        public ImageView iv_img;
        public TopTxetPicHolder(View itemView) {
            super(itemView);
            v = itemView;
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_msgcount = (TextView) itemView.findViewById(R.id.tv_msgcount);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            ivmsg = (ImageView) itemView.findViewById(R.id.iv_msg);
        }
    }

    /**
     * Single-image message card; iv1 shows the first image or the default drawable, and tv_title
     * shows the tag name.
     */
    class MsgHolder1 extends RecyclerView.ViewHolder {

        public View v;
        public ImageView iv1;
        public ImageView ivmsg;
        public TextView tv_desc;
        public TextView tv_time;
        public TextView tv_msgcount;
        public TextView tv_title;
        public MsgHolder1(View itemView) {
            super(itemView);
            v = itemView;
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_msgcount = (TextView) itemView.findViewById(R.id.tv_msgcount);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv1 = (ImageView) itemView.findViewById(R.id.iv1);
            ivmsg = (ImageView) itemView.findViewById(R.id.iv_msg);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);

        }
    }

    /**
     * Two-image message card; its layout must define iv1 and iv2 for the two URLs.
     */
    class MsgHolder2 extends RecyclerView.ViewHolder {

        public View v;
        public ImageView iv1;
        public ImageView iv2;
        public ImageView ivmsg;
        public TextView tv_desc;
        public TextView tv_time;
        public TextView tv_msgcount;
        public TextView tv_title;
        public MsgHolder2(View itemView) {
            super(itemView);

            v = itemView;
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_msgcount = (TextView) itemView.findViewById(R.id.tv_msgcount);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv1 = (ImageView) itemView.findViewById(R.id.iv1);
            iv2 = (ImageView) itemView.findViewById(R.id.iv2);
            ivmsg = (ImageView) itemView.findViewById(R.id.iv_msg);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);

        }
    }

    /**
     * Three-image message card; its layout must define iv1, iv2 and iv3, filled in order from the
     * image list.
     */
    class MsgHolder3 extends RecyclerView.ViewHolder {

        public View v;
        public ImageView iv1;
        public ImageView iv2;
        public ImageView iv3;
        public ImageView ivmsg;
        public TextView tv_desc;
        public TextView tv_time;
        public TextView tv_msgcount;
        public TextView tv_title;
        public MsgHolder3(View itemView) {
            super(itemView);
            v = itemView;
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_msgcount = (TextView) itemView.findViewById(R.id.tv_msgcount);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv1 = (ImageView) itemView.findViewById(R.id.iv1);
            iv2 = (ImageView) itemView.findViewById(R.id.iv2);
            iv3 = (ImageView) itemView.findViewById(R.id.iv3);
            ivmsg = (ImageView) itemView.findViewById(R.id.iv_msg);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }


    /**
     * Promotion card, with one picture in iv_img and the tag name in tv_title.
     */
    class PromotionHolder extends RecyclerView.ViewHolder {

        public View v;
        public ImageView iv_img;
        public ImageView ivmsg;
        public TextView tv_desc;
        public TextView tv_time;
        public TextView tv_msgcount;
        public TextView tv_title;
        public PromotionHolder(View itemView) {
            super(itemView);
            v = itemView;
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_msgcount = (TextView) itemView.findViewById(R.id.tv_msgcount);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            ivmsg = (ImageView) itemView.findViewById(R.id.iv_msg);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

}
