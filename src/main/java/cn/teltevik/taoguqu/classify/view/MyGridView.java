package cn.teltevik.taoguqu.classify.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The classify package's name for the full-height grid of newhome.
 */
public class MyGridView extends cn.teltevik.taoguqu.newhome.view.MyGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
