// Stand-in for hwang SmartPullableLayout (me.hwang.widgets, never published; the project keeps its helper
// InvalidateViewOnUpdate): a pull container around its one content child. Pulling down past the header and letting
// go calls onPullDown (refresh), pulling up past the footer calls onPullUp (load more); stopPullBehavior puts the
// header or footer back.
package me.hwang.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

public class SmartPullableLayout extends ViewGroup {

    private View content;
    private final TextView header, footer;
    private OnPullListener listener;
    private final int touchSlop;
    private float downY, lastY;
    private boolean dragging, working;
    /** How far the content is pulled: above 0 the header shows, below 0 the footer. */
    private int offset;

    public SmartPullableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = label(context);
        footer = label(context);
        show(0);
    }

    private static TextView label(Context context) {
        TextView tv = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) content = getChildAt(0);
        addView(header);
        addView(footer);
    }

    public void setOnPullListener(OnPullListener l) {
        listener = l;
    }

    /** Ends a refresh or a load: the header or footer goes back. */
    public void stopPullBehavior() {
        working = false;
        show(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c == content) c.measure(widthMeasureSpec, heightMeasureSpec);
            else c.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && content != null)
            h = content.getMeasuredHeight();
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        if (content != null) content.layout(0, 0, w, h);
        header.layout(0, -header.getMeasuredHeight(), w, 0);
        footer.layout(0, h, w, h + footer.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = startsDrag(ev.getY() - downY);
            lastY = ev.getY();
        }
        return dragging;
    }

    private boolean startsDrag(float dy) {
        if (working || content == null) return false;
        if (dy > touchSlop) return !content.canScrollVertically(-1);
        if (dy < -touchSlop) return !content.canScrollVertically(1);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) dragging = startsDrag(ev.getY() - downY);
                if (dragging) {
                    int next = offset + (int) ((ev.getY() - lastY) / 2);
                    show(downY < ev.getY() ? Math.max(0, next) : Math.min(0, next));
                }
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) release();
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void release() {
        if (offset > 0 && offset >= header.getHeight()) {
            working = true;
            show(header.getHeight());
            if (listener != null) listener.onPullDown();
        } else if (offset < 0 && -offset >= footer.getHeight()) {
            working = true;
            show(-footer.getHeight());
            if (listener != null) listener.onPullUp();
        } else {
            show(0);
        }
    }

    private void show(int y) {
        offset = y;
        scrollTo(0, -y);
        header.setText(working ? "正在刷新..." : y > 0 && y >= header.getHeight() ? "松开刷新" : "下拉刷新");
        footer.setText(working ? "正在加载..." : y < 0 && -y >= footer.getHeight() ? "松开加载" : "上拉加载");
    }

    public interface OnPullListener {
        void onPullDown();

        void onPullUp();
    }
}
