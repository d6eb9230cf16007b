/*
 * RecyclerView row holder that shows a list of image URLs as a Banner carousel with a circle
 * indicator. The constructor looks up the Banner once and keeps the application context. setData
 * then copies the URLs and gives the banner a load listener, so Glide fetches each page's image
 * when the banner asks for it.
 */
package cn.teltevik.taoguqu.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnLoadImageListener;

import java.util.ArrayList;
import java.util.List;

public class BannerGoodsViewHolder extends RecyclerView.ViewHolder{
    private MyApplication context;
    private final Banner banner_goods;

    public BannerGoodsViewHolder(MyApplication context,View itemView) {
        super(itemView);
        this.context=context;
        banner_goods = (Banner) itemView.findViewById(R.id.banner_goods);
    }

    public void setData(List<String> image) {

        banner_goods.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        // Copies the caller's URLs into a new list for the banner; a null argument throws at
        // image.size().
        List<String> imagesUrl=new ArrayList<>();
        for (int i = 0; i <image.size() ; i++) {
                imagesUrl.add(image.get(i));
        }
        banner_goods.setImages(imagesUrl, new OnLoadImageListener() {
            @Override
            public void OnLoadImage(ImageView view, Object url) {
                // Glide is bound to the application context here, so loads are not tied to any
                // activity's lifecycle.
                Glide.with(context).load(url).into(view);
            }
        });

    }
}
