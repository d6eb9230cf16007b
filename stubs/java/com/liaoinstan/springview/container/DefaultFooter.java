// Stand-in for liaoinstan SpringView (com.liaoinstan.springview, not served on Maven Central): the plain text footer.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

/**
 * Ignores the inflater and parent and builds a padded TextView; the library's footer inflates a
 * layout instead.
 */
public class DefaultFooter implements SpringView.DragHander {

    private final Context context;

    public DefaultFooter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        TextView tv = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        onState(tv, SpringView.STATE_PULL);
        return tv;
    }

    @Override
    public void onState(View rootView, int state) {
        ((TextView) rootView).setText(state == SpringView.STATE_WORKING ? "正在加载..."
                : state == SpringView.STATE_RELEASE ? "松开加载" : "上拉加载");
    }
}
