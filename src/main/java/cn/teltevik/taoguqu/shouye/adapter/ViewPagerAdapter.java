package cn.teltevik.taoguqu.shouye.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.utils.ImageLoad;

import java.util.List;

/**
 * The home page's middle ad pager: one picture a page. With more than one picture it loops (the
 * page count is large and page n shows picture n % size; the caller starts in the middle). A tap
 * reports the page position.
 */
public class ViewPagerAdapter extends PagerAdapter {

    public interface OnPagerClick {
        void pagerClick(int position);
    }

    private static final int LOOP_COUNT = 32767;
    private final Context context;
    private final List<String> pics;
    private OnPagerClick listener;

    public ViewPagerAdapter(Context context, List<String> pics) {
        this.context = context;
        this.pics = pics;
    }

    public void setListener(OnPagerClick listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        if (pics == null) {
            return 0;
        }
        return pics.size() > 1 ? LOOP_COUNT : pics.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoad.loadPic(pics.get(position % pics.size()), iv, R.drawable.max_imagebg, R.drawable.max_imagebg);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.pagerClick(position);
                }
            }
        });
        container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
