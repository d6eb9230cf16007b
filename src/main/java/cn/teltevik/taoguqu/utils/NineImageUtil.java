/*
 * Lays out up to nine pictures in a three-column grid whose width comes from the parent.
 * setImageUrls rebuilds one ImageView per url and requests a layout. onMeasure sizes every child
 * alike from that width and the child count, and onLayout places the children row by row from that
 * measured size. A tap reports the tapped position together with a copy of the urls.
 */
package cn.teltevik.taoguqu.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to nine pictures in a grid of three columns (one picture alone spans two columns); a tap
 * on a picture reports its position and all the urls.
 */
public class NineImageUtil extends ViewGroup {

    private static final int MAX = 9;
    private final ArrayList<String> urls = new ArrayList<>();
    private OnClickItemListener listener;
    private final int gap;

    public NineImageUtil(Context context) {
        this(context, null);
    }

    public NineImageUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = DensityUtil.dip2px(context, 4);
    }

    public void setImageUrls(List<String> list) {
        urls.clear();
        // Urls past the ninth are dropped. A null list leaves the grid empty and hidden.
        if (list != null) urls.addAll(list.subList(0, Math.min(MAX, list.size())));
        removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            final int position = i;
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets a fresh copy, so changing it leaves the urls this view
                    // keeps untouched.
                    if (listener != null) listener.onClick(position, new ArrayList<>(urls));
                }
            });
            addView(iv);
            ImageLoad.loadPic(urls.get(i), iv);
        }
        setVisibility(urls.isEmpty() ? GONE : VISIBLE);
        requestLayout();
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    private int cell(int width) {
        // The three cells share the width left after two gaps. For example, a width of 300 with an
        // 8 px gap gives (300 - 16) / 3 = 94.
        return (width - 2 * gap) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int n = getChildCount();
        // A single picture spans two cells plus the gap between them: 2 * 94 + 8 = 196 for that
        // width.
        int size = n == 1 ? cell(width) * 2 + gap : cell(width);
        // Rounds the row count up, so 4 pictures give 2 rows.
        int rows = (n + 2) / 3;
        for (int i = 0; i < n; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, n == 0 ? 0 : rows * size + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = child.getMeasuredWidth();
            int left = (i % 3) * (size + gap);
            int top = (i / 3) * (size + gap);
            child.layout(left, top, left + size, top + size);
        }
    }

    public interface OnClickItemListener {
        void onClick(int position, ArrayList<String> urls);
    }
}
