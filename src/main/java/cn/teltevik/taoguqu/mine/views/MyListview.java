package cn.teltevik.taoguqu.mine.views;

import android.content.Context;
import android.util.AttributeSet;

import cn.teltevik.taoguqu.circle.view.MyListView;

/** A ListView inside a scrolling list: it measures to the full height of all its rows. */
public class MyListview extends MyListView {

    public MyListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
