/*
 * Feeds an expandable list on the order confirmation screen, with stores as groups and their goods
 * as child rows. The constructor does all the grouping once. It keeps only the stores that own at
 * least one goods entry, in store-list order. It also builds a map from store id to that store's
 * goods, in goods-list order. After that, the count, lookup and view methods read only
 * groupsConfirm and children, so later changes to the passed-in lists do not show up unless a new
 * adapter is built.
 */
package cn.teltevik.taoguqu.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.bean.GoodsInfo;
import cn.teltevik.taoguqu.auction.bean.StoreInfo;
import cn.teltevik.taoguqu.home.activity.ConfirmActivity;
import cn.teltevik.taoguqu.home.view.NumberAddSubView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmAdapter extends BaseExpandableListAdapter {


    /**
     * Store list as passed in; only the constructor's filtering pass reads it.
     */
    private List<StoreInfo> groups;
    private ConfirmActivity activity;
    private List<GoodsInfo> goodsInfos;
    /**
     * Fallback image URL, loaded for any goods entry whose own image is null or empty.
     */
    private String pic;

    public ConfirmAdapter(List<StoreInfo> storeInfos, List<GoodsInfo> goodsInfos, ConfirmActivity activity, String pic) {

        this.goodsInfos = goodsInfos;
        this.groups = storeInfos;
        this.activity = activity;
        this.pic = pic;

        // 只保留有商品的商家
        for (int i = 0; i < groups.size(); i++) {

            StoreInfo storeInfo = groups.get(i);

            // The inner scan stops at the first goods entry with this store's sid, so each
            // occurrence in groups is added at most once; a store listed twice in groups is added
            // twice. Calling equals on the goods sid requires every goods entry to have a non-null
            // sid.
            for (int k = 0; k < goodsInfos.size(); k++) {

                if (goodsInfos.get(k).getSid().equals(storeInfo.getSid())) {
                    groupsConfirm.add(storeInfo);
                    break;
                }
            }
        }

        //存放商家下商品信息
        for (int i = 0; i < groupsConfirm.size(); i++) {
            // Example: for stores [A, B, C] and goods with sids [A, B, A], groupsConfirm is [A,
            // B], and this loop maps A to goods 0 and 2 and B to goods 1; C never reaches here.
            StoreInfo storeInfo = groupsConfirm.get(i);
            List<GoodsInfo> goods = new ArrayList<>();

            for (int j = 0; j < goodsInfos.size(); j++) {
                if (goodsInfos.get(j).getSid().equals(storeInfo.getSid())) {
                    //当商品信息里面的商家id，和外面封装的storeInfo相同的时候，展示
                    goods.add(goodsInfos.get(j));
                }
            }
            // Keyed by sid, so a store that appears twice in groupsConfirm gets one list, which
            // both of its groups then show.
            children.put(groupsConfirm.get(i).getSid(), goods);
        }


    }

    @Override
    public int getGroupCount() {
        return groupsConfirm.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String groupId = groupsConfirm.get(groupPosition).getSid();

        // Never null and never empty here: each store in groupsConfirm was added only after a
        // matching goods entry was found, and the constructor put a list for its sid into
        // children.
        return children.get(groupId).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupsConfirm.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        List<GoodsInfo> childs = children.get(groupsConfirm.get(groupPosition).getSid());

        return childs.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Initialised at declaration, and Java runs field initialisers before the constructor body, so
     * the constructor can fill this list and the map even though they are written below it.
     */
    List<StoreInfo> groupsConfirm = new ArrayList<StoreInfo>();

    // 商家id -> 该商家下的商品
    Map<String, List<GoodsInfo>> children = new HashMap<String, List<GoodsInfo>>();


    //组视图
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder gholder;

        // A row is inflated only when no recycled view is offered; otherwise the holder stored in
        // the tag saves repeated findViewById calls.
        if (convertView == null) {
            gholder = new GroupViewHolder();
            convertView = View.inflate(activity, R.layout.parent_cart_sure, null);

            gholder.tv_cartshopname = (TextView) convertView.findViewById(R.id.tv_cartshopname);

            convertView.setTag(gholder);
        } else {
            gholder = (GroupViewHolder) convertView.getTag();
        }

        final StoreInfo storeInfo = groupsConfirm.get(groupPosition);
        // A null store leaves a recycled row showing the previous store's name.
        if (storeInfo != null) {
            gholder.tv_cartshopname.setText(storeInfo.getCrm_name());

        }

        return convertView;
    }


    //子视图
    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder cholder;

        if (convertView == null) {

            cholder = new ChildViewHolder();

            convertView = View.inflate(activity, R.layout.child_cart_sure, null);

            cholder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);

            cholder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);

            cholder.tv_goods_color = (TextView) convertView.findViewById(R.id.tv_goods_color);

            cholder.tv_edit_account = (TextView) convertView.findViewById(R.id.tv_edit_account);

            cholder.rl_child = (LinearLayout) convertView.findViewById(R.id.rl_child);

            cholder.iv_good_image = (ImageView) convertView.findViewById(R.id.iv_good_image);

            convertView.setTag(cholder);

        } else {
            cholder = (ChildViewHolder) convertView.getTag();
        }

        // Goes through getChild, so the store-id map decides which goods entry this row shows.
        final GoodsInfo goodsInfo = (GoodsInfo) getChild(groupPosition, childPosition);
        if (goodsInfo != null) {

            cholder.tv_goods_name.setText(goodsInfo.getGname());

            cholder.tv_goods_price.setText(goodsInfo.getGprc());

            cholder.tv_edit_account.setText(goodsInfo.getCnt());

            // An empty or null goods image falls back to the adapter-wide pic URL; in both
            // branches goods_default is shown if the load fails.
            if (TextUtils.isEmpty(goodsInfo.getGimg())) {

                // Glide is bound to the application context, not the activity, so these loads do
                // not follow the activity lifecycle.
                Glide.with(MyApplication.context).load(pic).error(R.drawable.goods_default).into(cholder.iv_good_image);

            } else {

                Glide.with(MyApplication.context).load(goodsInfo.getGimg()).error(R.drawable.goods_default).into(cholder.iv_good_image);

            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false makes goods rows unselectable, so the list reports no child clicks.
        return false;
    }

    private class GroupViewHolder {
        TextView tv_cartshopname;

    }


    /**
     * getChildView looks up only the image, name, color, price, row layout and count views; the
     * other fields stay null.
     */
    private class ChildViewHolder {
        CheckBox cb_goods;
        ImageView iv_good_image;
        TextView tv_goods_name;
        TextView tv_goods_color;
        TextView tv_goods_price;
        LinearLayout rl_child;
        TextView tv_edit_account;
        Button btn_sub;
        NumberAddSubView addsubview;
        Button btn_add;
        RelativeLayout rl_complete;
        TextView complete_goods_color;
    }
}
