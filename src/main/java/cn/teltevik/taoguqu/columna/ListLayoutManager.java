package cn.teltevik.taoguqu.columna;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The linear layout manager of the column lists.
 */
public class ListLayoutManager extends LinearLayoutManager {

    public ListLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
