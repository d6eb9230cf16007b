/*
 * ScrollView that tells a listener whether the scroll position is near the bottom of its first
 * child. On each scroll change it compares the child's measured height with scrollY plus the
 * viewport height plus 200 px of slack. Reaching the bottom is reported once until the view leaves
 * that zone, while being away from the bottom is reported on every scroll change.
 */
package cn.teltevik.taoguqu.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

public class ObScrollView extends ScrollView {
    /**
     * Latch that stops repeated onBottom(true) calls while the view stays in the bottom zone.
     */
    private boolean isScrolledToBottom;
    private onScrollToBottomListener onScrollToBottomListener;
    public ObScrollView(Context context) {

        super(context);
    }

    public ObScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //添加监听
    public void setOnScrollToBottomListener(onScrollToBottomListener listener){
        onScrollToBottomListener=listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {


        super.onScrollChanged(l, t, oldl, oldt);
        // A child must exist before any scroll event.
        View contentView = getChildAt(0);
        Log.e("contentView", contentView.getMeasuredHeight()+"" );
        Log.e("getHeight", getHeight()+"" );
        // Example: child 3000, height 1000, scrollY 1800 gives 1800+1000+200=3000, which is 3000
        // or more, so it counts as bottom; at scrollY 1799 the sum is 2999 and it does not.
        if (contentView.getMeasuredHeight() <= getScrollY() + getHeight()+200) {
            if (!isScrolledToBottom) {
                isScrolledToBottom = true; // 防止重复调用
                if (onScrollToBottomListener != null) {
                    onScrollToBottomListener.onBottom(true);
                }
                Log.e("long","long");
            }

        } else {
            if (onScrollToBottomListener != null) {
                onScrollToBottomListener.onBottom(false);
            }
            isScrolledToBottom = false;
            Log.e("short","short");
        }
    }

    @Override
    public void setOnScrollChangeListener(OnScrollChangeListener l) {
        // Only forwards to ScrollView; the bottom callback is set separately through
        // setOnScrollToBottomListener.
        super.setOnScrollChangeListener(l);
    }

    public interface onScrollToBottomListener{
        public void onBottom(boolean isBottom);
    }
}
