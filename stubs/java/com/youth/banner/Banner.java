// Stand-in for youth Banner (com.youth.banner; 1.x not served on Maven Central, 2.x differs). The app mixes the 1.3
// API (setImages(list[, OnLoadImageListener]), OnBannerClickListener with positions from 1) and the 1.4 API
// (setImageLoader, OnBannerListener with positions from 0, start()). A ViewPager of images (the caller's loader, or
// Glide), auto-play every delay, and a dot (style 1) or "n/m" (style 2) indicator.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnLoadImageListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager pager;
    private final LinearLayout dots;
    private final TextView number;
    private final List<Object> images = new ArrayList<>();
    private int style = BannerConfig.CIRCLE_INDICATOR;
    private int delay = 2000;
    private boolean autoPlay = true;
    private boolean playing;
    private ImageLoader imageLoader;
    private OnLoadImageListener loadImageListener;
    private OnBannerListener bannerListener;
    private OnBannerClickListener bannerClickListener;

    /**
     * The library pauses auto-play while the banner is touched and resumes it on release; this
     * stub has no touch handling, so pages keep turning under a finger.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!playing || images.size() < 2) return;
            // Unlike the library, which wraps through padding pages so play and swipes loop
            // seamlessly, this stub scrolls back across every page from the last to the first, and
            // a swipe cannot pass either end.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size(), true);
            postDelayed(this, delay);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        int pad = dp(6);
        dots.setPadding(pad, pad, pad, pad);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        number = new TextView(context);
        number.setTextColor(Color.WHITE);
        number.setBackgroundColor(0x66000000);
        number.setPadding(pad, 0, pad, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT);
        lp.setMargins(pad, pad, pad, pad);
        addView(number, lp);
        pager.setAdapter(new Pages());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator();
            }
        });
        showIndicator();
    }

    /** 0: no indicator, 1: dots, 2: "page/count". */
    public Banner setBannerStyle(int style) {
        this.style = style;
        showIndicator();
        return this;
    }

    public Banner setDelayTime(int ms) {
        delay = ms;
        return this;
    }

    /** Where the dots sit: 5 left, 7 right, otherwise centred. */
    public Banner setIndicatorGravity(int type) {
        LayoutParams lp = (LayoutParams) dots.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | (type == 5 ? Gravity.LEFT : type == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        dots.setLayoutParams(lp);
        return this;
    }

    public Banner isAutoPlay(boolean auto) {
        autoPlay = auto;
        return this;
    }

    /** Shows these images and starts playing (the 1.3 way). */
    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) images.addAll(imageUrls);
        // In the library's 1.4 API setImages only stores the list and nothing plays until start()
        // is called; this stub starts here, as 1.3 did.
        return start();
    }

    public void setImages(List<?> imageUrls, OnLoadImageListener l) {
        loadImageListener = l;
        setImages(imageUrls);
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener l) {
        bannerListener = l;
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener l) {
        bannerClickListener = l;
        return this;
    }

    /** (Re)builds the pages from the images and starts auto-play if it is on. */
    public Banner start() {
        pager.getAdapter().notifyDataSetChanged();
        if (pager.getCurrentItem() >= images.size()) pager.setCurrentItem(0, false);
        showIndicator();
        stopAutoPlay();
        if (autoPlay) {
            playing = true;
            postDelayed(next, delay);
        }
        return this;
    }

    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            removeCallbacks(next);
            postDelayed(next, delay);
        }
    }

    private void showIndicator() {
        int count = images.size(), current = pager.getCurrentItem();
        dots.removeAllViews();
        dots.setVisibility(style == BannerConfig.CIRCLE_INDICATOR && count > 1 ? VISIBLE : GONE);
        for (int i = 0; i < count && style == BannerConfig.CIRCLE_INDICATOR; i++) {
            View dot = new View(getContext());
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == current ? Color.WHITE : 0x88FFFFFF);
            dot.setBackground(d);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
            lp.setMargins(dp(3), 0, dp(3), 0);
            dots.addView(dot, lp);
        }
        number.setVisibility(style == BannerConfig.NUM_INDICATOR && count > 0 ? VISIBLE : GONE);
        number.setText((current + 1) + "/" + count);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Object path = images.get(position);
            if (imageLoader != null) imageLoader.displayImage(getContext(), path, iv);
            else if (loadImageListener != null) loadImageListener.OnLoadImage(iv, path);
            else if (path != null) Glide.with(getContext()).load(path).into(iv);
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) bannerListener.OnBannerClick(position);
                    if (bannerClickListener != null) bannerClickListener.OnBannerClick(position + 1);
                }
            });
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
