/*
 * Shows one goods detail page as a RecyclerView with exactly four rows: banner images,
 * description, store, and evaluation. Each position has its own view type. onCreateViewHolder
 * builds the matching holder for that type, and onBindViewHolder hands each holder the part of the
 * GoodsDetails it displays.
 */
package cn.teltevik.taoguqu.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.home.bean.GoodsDetails;
import cn.teltevik.taoguqu.home.viewholder.BannerGoodsViewHolder;
import cn.teltevik.taoguqu.home.viewholder.EvalViewHolder;
import cn.teltevik.taoguqu.home.viewholder.GoodsDesViewHolder;
import cn.teltevik.taoguqu.home.viewholder.ShopViewHolder;

/**
 * List多item
 */
public class GoodDetailsRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private MyApplication context;
    private LayoutInflater mLayoutInflater;
    private GoodsDetails goods;
    public static final int BANNER = 0;
    public static final int GOODS_DESC = 1;
    public static final int SHOP = 2;
    public static final int EVALUATE = 3;
    /**
     * Shared by every getItemViewType call. A position outside 0 to 3 would return the type left
     * by the previous call, but getItemCount keeps positions inside that range.
     */
    private int CurrentType = BANNER;

    public GoodDetailsRecyAdapter(MyApplication context, GoodsDetails data) {
        this.context = context;
        this.goods = data;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {

        // The constants equal the row positions, so the result is the position itself; for
        // example, position 2 gives SHOP.
        switch (position) {

            case BANNER:
                CurrentType = BANNER;
                break;

            case GOODS_DESC:
                CurrentType = GOODS_DESC;
                break;

            case SHOP:
                CurrentType = SHOP;
                break;

            case EVALUATE:
                CurrentType = EVALUATE;
                break;
        }

        return CurrentType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        RecyclerView.ViewHolder mViewHolder = null;

        if (viewType == BANNER) {

            // Inflated with a null root, so each section's root gets no layout params from the
            // RecyclerView.
            mViewHolder = new BannerGoodsViewHolder(context, mLayoutInflater.inflate(R.layout.banner_goods, null));

        } else if (viewType == GOODS_DESC) {

            mViewHolder = new GoodsDesViewHolder(context, mLayoutInflater.inflate(R.layout.goods_des, null));

        } else if (viewType == SHOP) {

            mViewHolder = new ShopViewHolder(context, mLayoutInflater.inflate(R.layout.shop_item, null));

        } else if (viewType == EVALUATE) {

            mViewHolder = new EvalViewHolder(context, mLayoutInflater.inflate(R.layout.evaluate, null));

        }

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The evaluation row matches none of these branches and keeps whatever EvalViewHolder set
        // up when it was created.
        if (getItemViewType(position) == BANNER) {

            BannerGoodsViewHolder bannerHolder = (BannerGoodsViewHolder) holder;

            bannerHolder.setData(goods.getData().getImage());

        } else if (getItemViewType(position) == GOODS_DESC) {

            GoodsDesViewHolder descHolder = (GoodsDesViewHolder) holder;

            descHolder.setData(goods);

        } else if (getItemViewType(position) == SHOP) {

            ShopViewHolder shopcHolder = (ShopViewHolder) holder;

            shopcHolder.setData(goods.getData().getCustomer());

        }
    }

    @Override
    public int getItemCount() {
        // Fixed at four whatever the data holds, one row per section constant.
        return 4;
    }

}
