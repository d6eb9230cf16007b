/*
 * Adapter for an expandable shopping-cart list: each group is a store from the groups list, and
 * its children are the goods stored in the children map under that store's sid. Group and child
 * rows bind their checkboxes to the beans' choosed flags and report toggles through
 * CheckInterface. Add, subtract and delete actions go to ModifyCountInterface, which must be set
 * before those buttons are pressed. The adapter also drives widgets owned by the host screen (the
 * edit toggle, price label, settle button and delete button), switching them between normal and
 * edit mode through the flag field and sending a local broadcast on each switch. Tapping a store
 * name or a goods image opens the store or goods details screen.
 */
package cn.teltevik.taoguqu.auction.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auction.bean.GoodsInfo;
import cn.teltevik.taoguqu.auction.bean.StoreInfo;
import cn.teltevik.taoguqu.home.activity.GoodDetailsActivity;
import cn.teltevik.taoguqu.home.activity.ShopDetailsActivity;
import cn.teltevik.taoguqu.home.view.NumberAddSubView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

public class CartAdapter extends BaseExpandableListAdapter {
    private List<StoreInfo> groups;      //组元素的列表
    private Map<String, List<GoodsInfo>> children;   //子元素的列表
    /**
     * True while in edit (delete) mode. showDelete and hideDelete set it, and getChildView reads
     * it to choose between the plain count text and the add/subtract view. Rows already on screen
     * change only when they are bound again.
     */
    private boolean flag;
    private Context mContext;
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    /**
     * Host-owned widgets. The adapter changes their text, tag and visibility, and installs the
     * click listeners of tvEdit and btnDelete itself.
     */
    private TextView tvEdit;
    private TextView tvPrice;
    private Button btn;
    private Button btnDelete;

    /**
     * One of these two values is kept as tvEdit's tag. The tag, not the visible text, decides what
     * the next tap on tvEdit does.
     */
    private static final String ACTION_EDIT = "0";//点击编辑时的标志
    private static final String ACTION_COMPLETE = "1";//点击完成时候的标志
    private String CHECK_ALL = "校验";
    private String REFRESH_CART = "刷新购物车";
    /**
     * Action string of the local broadcast sent on every mode switch. Receivers must register for
     * exactly this string.
     */
    private String ACTION_NAME = "发广播";

    //选中状态的回调接口
    public interface CheckInterface {
        /**
         * 组元素的选中按钮的回调
         *
         * @param groupPosition 组元素的位置
         * @param isChecked     组元素的选中与否
         */
        void checkGroup(int groupPosition, boolean isChecked);

        /**
         * 子元素的选中按钮的回调
         *
         * @param groupPosition 组元素的位置
         * @param childPosition 子元素的位置
         * @param isChecked     子元素的选中与否
         */
        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    //商品加减接口

    public interface ModifyCountInterface {
        /**
         * 增加操作
         *
         * @param groupPosition    组元素的位置
         * @param childPosition    子元素的位置
         * @param showCountView    用于展示商品数量的View
         * @param isChecked        子元素选中与否
         */
        void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        /**
         * 删减操作
         *
         * @param groupPosition    组元素的位置
         * @param childPosition    子元素的位置
         * @param showCountView    用于展示商品数量的View
         * @param isChecked        子元素选中与否
         */
        void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        /**
         * 删除子item
         */

        void childDelete(int groupPosition, int childPosition);

        /**
         * Called with the tapped edit view when the user leaves edit mode, before hideDelete
         * restores the normal layout.
         */
        void editWanCheng(View v);

        /**
         * Called right after doIncrease or doDecrease with the count view's text as it stands once
         * that callback has returned.
         */
        void editCartNumber(int groupPosition, int childPosition, String s);
    }

    /**
     * The lists are kept by reference, so the host can change them and then call
     * notifyDataSetChanged. Tagging tvEdit with ACTION_EDIT makes the first tap enter edit mode.
     */
    public CartAdapter(Context mContext, List<StoreInfo> groups, Map<String, List<GoodsInfo>> children, TextView tvEdit, TextView tvPrice, Button btn, Button btnDelete) {
        this.mContext = mContext;
        this.groups = groups;
        this.children = children;
        this.tvEdit = tvEdit;
        this.tvPrice = tvPrice;
        this.btn = btn;
        this.btnDelete = btnDelete;
        tvEdit.setTag(ACTION_EDIT);
    }

    /**
     * 隐藏删除按钮，显示价格和按钮
     */
    private void hideDelete() {
        // Resetting the tag to ACTION_EDIT makes the next tap on tvEdit enter edit mode again.
        tvEdit.setText("编辑");
        tvEdit.setTag(ACTION_EDIT);
        flag=false;
        tvPrice.setVisibility(View.VISIBLE);
        btn.setVisibility(View.VISIBLE);
        btnDelete.setVisibility(View.GONE);
    }

    /**
     * 发送本地广播
     */

    private void sendBoradcastReceiver() {
        // The broadcast goes through LocalBroadcastManager, so only receivers inside this app get
        // it.
        LocalBroadcastManager mLBM = LocalBroadcastManager.getInstance(mContext);
        Intent intent = new Intent(ACTION_NAME);
        mLBM.sendBroadcast(intent);
    }

    /**
     * 显示删除按钮，隐藏价格和按钮
     */
    private void showDelete() {
        // The COMPLETE tag makes the next tap take the finish-editing branch.
        tvEdit.setText("完成");
        tvEdit.setTag(ACTION_COMPLETE);
        flag=true;
        tvPrice.setVisibility(View.GONE);
        btn.setVisibility(View.GONE);
        btnDelete.setVisibility(View.VISIBLE);

    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String groupId = groups.get(groupPosition).getSid();
        return children.get(groupId).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Same sid lookup as getChildrenCount, then indexed by childPosition.
        List<GoodsInfo> childs = children.get(groups.get(groupPosition).getSid());
        return childs.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds returns false, so the list view does not use
        // them to follow rows across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // View-holder pattern: the first inflation caches the found views in the row's tag, and
        // recycled rows reuse them instead of calling findViewById again.
        GroupViewHolder gholder=null;
        if (convertView == null) {
            gholder=new GroupViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.parent_cart, parent, false);
            gholder.cb_shop= (CheckBox) convertView.findViewById(R.id.cb_shop);
            gholder.tv_cartshopname= (TextView) convertView.findViewById(R.id.tv_cartshopname);
            convertView.setTag(gholder);

        } else {
            gholder = (GroupViewHolder) convertView.getTag();
        }
        final StoreInfo storeInfo= groups.get(groupPosition);
        if(storeInfo!=null){
            gholder.tv_cartshopname.setText(storeInfo.getCrm_name());
            // The state is set before the listener is attached. Since it is a click listener, this
            // setChecked call does not fire checkGroup.
            gholder.cb_shop.setChecked(storeInfo.isChoosed());
            gholder.cb_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is updated before the callback, so checkGroup already sees the new
                    // choosed state.
                    storeInfo.setIsChoosed(((CheckBox)v).isChecked());
                    if (checkInterface != null)
                        checkInterface.checkGroup(groupPosition, ((CheckBox)v).isChecked());//通知主界面更改

                }
            });
        }
        // Set outside the null check. The store's sid is passed to the details screen as the
        // store_id extra.
        gholder.tv_cartshopname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ERR","clicked");
                Intent intent=new Intent(mContext,ShopDetailsActivity.class);
                Log.e("ERR","clicked_1");
                intent.putExtra("store_id",storeInfo.getSid());
                Log.e("ERR","clicked_2");
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder cholder = null;
        if (convertView == null) {
            cholder = new ChildViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.child_cart, parent, false);
            cholder.addsubview = (NumberAddSubView) convertView.findViewById(R.id.addsubview);
            cholder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
            cholder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            cholder.tv_goods_color = (TextView) convertView.findViewById(R.id.tv_goods_color);
            cholder.tv_edit_account = (TextView) convertView.findViewById(R.id.tv_edit_account);
            cholder.iv_good_image = (ImageView) convertView.findViewById(R.id.iv_good_image);
            cholder.btn_sub = (Button) convertView.findViewById(R.id.btn_sub);
            cholder.btn_add = (Button) convertView.findViewById(R.id.btn_add);
            cholder.rl_child = (LinearLayout) convertView.findViewById(R.id.rl_child);
            cholder.ed_value = (TextView) convertView.findViewById(R.id.tv_value);
            cholder.cb_goods = (CheckBox) convertView.findViewById(R.id.cb_goods);
            convertView.setTag(cholder);

        } else {
            cholder = (ChildViewHolder) convertView.getTag();
        }

         // getChild returns Object, so the cast is needed to reach the GoodsInfo getters.
         final GoodsInfo goodsInfo= (GoodsInfo) getChild(groupPosition,childPosition);
        if (goodsInfo!=null){
            cholder.tv_goods_name.setText(goodsInfo.getGname());
            cholder.tv_goods_price.setText(goodsInfo.getGprc());
            cholder.cb_goods.setChecked(goodsInfo.isChoosed());
           // Glide loads the goods image into this row's view with center crop. A recycled row
           // gets a new request for its new item.
           Glide.with(mContext).load(goodsInfo.getGimg()).centerCrop().into(cholder.iv_good_image);
            // Final copy of the holder so the anonymous listeners below can use it.
            final ChildViewHolder holder=cholder;

            cholder.cb_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is written first and the checkbox is then kept in step, before
                // checkChild tells the host.
                goodsInfo.setIsChoosed(((CheckBox)v).isChecked());
                holder.cb_goods.setChecked(((CheckBox)v).isChecked());
                if (checkInterface != null)
                    checkInterface.checkChild(groupPosition,childPosition, ((CheckBox)v).isChecked());//通知主界面更改

            }
        });

            cholder.btn_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The count view goes to doIncrease, and its text is read only after that
                    // call, so editCartNumber receives whatever the callback wrote there.
                    modifyCountInterface.doIncrease(groupPosition,childPosition,holder.tv_edit_account,holder.cb_goods.isChecked());
                    modifyCountInterface.editCartNumber(groupPosition,childPosition,holder.tv_edit_account.getText().toString());
                }
            });
            cholder.btn_sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirrors the add button: doDecrease runs first, then the resulting count text
                    // is passed on.
                    modifyCountInterface.doDecrease(groupPosition,childPosition,holder.tv_edit_account,holder.cb_goods.isChecked());
                    modifyCountInterface.editCartNumber(groupPosition,childPosition,holder.tv_edit_account.getText().toString());
                }
            });
            // getCnt is parsed as an int, for example "3" gives setValue(3). A non-numeric count
            // throws NumberFormatException.
            cholder.addsubview.setValue(Integer.parseInt(goodsInfo.getCnt()));
            // The plain count text shown outside edit mode is copied, trimmed, from the tv_value
            // view.
            cholder.tv_edit_account.setText(holder.ed_value.getText().toString().trim());

            // This listener is replaced each time a child row is bound. Every version scans the
            // whole data set, so the last one bound behaves like the rest. It stops at the first
            // chosen goods in store order, then goods order. With store A holding a0 and a chosen
            // a1, and store B holding a chosen b0, one press asks only about A index 1.
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //有选中的商品时弹出删除确认框
                    for (int i=0;i<groups.size();i++){
                        StoreInfo storeInfo=groups.get(i);
                        for (int j=0;j<children.get(storeInfo.getSid()).size();j++){
                            final GoodsInfo goodsInfo=children.get(storeInfo.getSid()).get(j);
                            if (goodsInfo.isChoosed()){
                                // The indexes are copied into finals so the dialog buttons can
                                // delete the item found when the dialog opened.
                                final int groupIndex=i, childIndex=j;
                                AlertDialog.Builder alert=new AlertDialog.Builder(mContext);
                                View view=View.inflate(mContext,R.layout.custom_dialog,null);
                                alert.setView(view);
                                alert.setCancelable(true);
                                Button btn_cancel= (Button) view.findViewById(R.id.btn_cancel);
                                Button btn_sure= (Button) view.findViewById(R.id.btn_sure);
                                btn_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // alertDialog is read when the button is clicked, after it
                                        // was assigned below, so this closes the dialog being
                                        // shown.
                                        alertDialog.cancel();
                                    }
                                });
                               btn_sure.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       // The host removes the item at the captured indexes, then
                                       // the dialog closes.
                                       modifyCountInterface.childDelete(groupIndex,childIndex);
                                       alertDialog.cancel();
                                   }
                               });
                                // The field is assigned before show so both button listeners can
                                // reach the dialog.
                                alertDialog=alert.create();
                                alertDialog.show();
                                // Returning here shows at most one dialog per press.
                                return;
                            }
                        }
                    }

                }
            });
            // The colour text is INVISIBLE in both modes, so it keeps its space. Only the count
            // text and the add/subtract view trade places.
            if (flag){
                cholder.tv_edit_account.setVisibility(View.GONE);
                cholder.tv_goods_color.setVisibility(View.INVISIBLE);
                cholder.addsubview.setVisibility(View.VISIBLE);
            }else{
                cholder.tv_edit_account.setVisibility(View.VISIBLE);
                cholder.tv_goods_color.setVisibility(View.INVISIBLE);
                cholder.addsubview.setVisibility(View.GONE);
            }

            // Like the delete button, this listener is set again on every child bind. With no
            // child rows bound, tvEdit and btnDelete get no listener from this adapter.
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String action= (String) v.getTag();
                    // The tag set by showDelete or hideDelete chooses the branch. Both branches
                    // broadcast after changing mode.
                    if (ACTION_EDIT.equals(action)){
                        //进入删除编辑状态
                        showDelete();
                        //发送广播
                        sendBoradcastReceiver();
                    }else{
                        //完成编辑
                        modifyCountInterface.editWanCheng(v);
                       //隐藏删除按钮，回到未编辑状态
                        hideDelete();
                        //发送广播
                        sendBoradcastReceiver();
                    }
                }
            });
        }
        // Set outside the null check. The goods id is passed to the details screen as the good_id
        // extra.
        cholder.iv_good_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,GoodDetailsActivity.class);
                intent.putExtra("good_id",goodsInfo.getGoods_id());
                mContext.startActivity(intent);
            }
        });

        return convertView;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means the list view does not select child rows. All interaction goes
        // through each row's own buttons, checkbox and image.
        return false;
    }
    /**
     * Holds the last confirm dialog shown by the delete button, shared by its cancel and confirm
     * listeners.
     */
    private AlertDialog alertDialog;
    /**
     * Caches a group row's checkbox and store-name view in the row tag.
     */
    private class GroupViewHolder{
        CheckBox cb_shop;
        TextView tv_cartshopname;
    }
    /**
     * Caches a child row's views. ed_value holds the tv_value view, and tv_edit_account is the
     * count view passed to the increase and decrease callbacks.
     */
    private class ChildViewHolder{
        TextView ed_value;
        TextView tv_goods_price;
        TextView tv_goods_name;
        TextView tv_goods_color;
        TextView tv_edit_account;
        Button btn_sub;
        Button btn_add;
        NumberAddSubView addsubview;
        LinearLayout rl_child;
        ImageView iv_good_image;
        CheckBox cb_goods;
    }
}
