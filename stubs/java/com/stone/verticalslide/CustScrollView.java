// Stand-in for stone verticalslide CustScrollView (com.stone.verticalslide, not published): the first page's scroll
// view inside a DragLayout; DragLayout switches pages when it is scrolled to its end.
package com.stone.verticalslide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustScrollView extends ScrollView {

    public CustScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
