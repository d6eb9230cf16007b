package cn.teltevik.taoguqu.jianding.wiget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ListView that measures its full height, so every row shows inside a scrolling page: the
 * circle's MyListView.
 */
public class MyListView extends cn.teltevik.taoguqu.circle.view.MyListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
