// Stand-in for liaoinstan SpringView (com.liaoinstan.springview, not served on Maven Central): a pull-to-refresh
// container around its one content child. Pulling down past the header's height and letting go calls onRefresh,
// pulling up past the footer's height calls onLoadmore; the header or footer stays out until onFinishFreshAndLoad.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SpringView extends ViewGroup {

    public static final int STATE_PULL = 0, STATE_RELEASE = 1, STATE_WORKING = 2;

    private View content, headerView, footerView;
    private DragHander header, footer;
    private OnFreshListener listener;
    private Type type = Type.OVERLAP;
    private final int touchSlop;
    private float downY, lastY;
    private boolean dragging, working;
    /** How far the content is pulled: above 0 the header shows, below 0 the footer. */
    private int offset;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) content = getChildAt(0);
    }

    public void setHeader(DragHander header) {
        if (headerView != null) removeView(headerView);
        this.header = header;
        headerView = header.getView(LayoutInflater.from(getContext()), this);
        addView(headerView);
    }

    public void setFooter(DragHander footer) {
        if (footerView != null) removeView(footerView);
        this.footer = footer;
        footerView = footer.getView(LayoutInflater.from(getContext()), this);
        addView(footerView);
    }

    public void setListener(OnFreshListener l) {
        listener = l;
    }

    /**
     * The type is only stored and never read, so OVERLAP and FOLLOW behave alike here. In the
     * library, the type decides whether the header slides with the content or is uncovered beneath
     * it.
     */
    public void setType(Type type) {
        this.type = type;
    }

    /** Ends a refresh or a load: the header or footer goes back. */
    public void onFinishFreshAndLoad() {
        working = false;
        // Jumps straight back through scrollTo, where the library animates the return.
        moveTo(0);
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
        if (headerView != null) headerView.layout(0, -headerView.getMeasuredHeight(), w, 0);
        if (footerView != null) footerView.layout(0, h, w, h + footerView.getMeasuredHeight());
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
        if (dy > touchSlop) return headerView != null && !content.canScrollVertically(-1);
        if (dy < -touchSlop) return footerView != null && !content.canScrollVertically(1);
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
                    // A pull stays on the side it started on.
                    moveTo(downY < ev.getY() ? Math.max(0, next) : Math.min(0, next));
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
        // The trigger distance is the header or footer view's own height. The library reads a
        // drag-limit height from the DragHander instead.
        if (headerView != null && offset > 0 && offset >= headerView.getHeight()) {
            working = true;
            moveTo(headerView.getHeight());
            if (listener != null) listener.onRefresh();
        } else if (footerView != null && offset < 0 && -offset >= footerView.getHeight()) {
            working = true;
            moveTo(-footerView.getHeight());
            if (listener != null) listener.onLoadmore();
        } else {
            moveTo(0);
        }
    }

    private void moveTo(int y) {
        offset = y;
        scrollTo(0, -y);
        if (y > 0 && header != null)
            header.onState(headerView, working ? STATE_WORKING : y >= headerView.getHeight() ? STATE_RELEASE : STATE_PULL);
        if (y < 0 && footer != null)
            footer.onState(footerView, working ? STATE_WORKING : -y >= footerView.getHeight() ? STATE_RELEASE : STATE_PULL);
        if (y == 0) {
            if (header != null) header.onState(headerView, STATE_PULL);
            if (footer != null) footer.onState(footerView, STATE_PULL);
        }
    }

    public enum Type {OVERLAP, FOLLOW}

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** A header or footer: its view, and what it shows for a state (STATE_PULL, STATE_RELEASE, STATE_WORKING). */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        /**
         * The library's DragHander also declares drag-limit heights and start, finish and drop
         * callbacks; none of them exist here.
         */
        void onState(View rootView, int state);
    }
}
