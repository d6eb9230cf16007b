package cn.teltevik.taoguqu.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.List;

import cn.teltevik.taoguqu.app.CoreCase;

/** Helpers of the shop area's tests: rows of plain lists, the texts on screen, the shop's state. */
public abstract class ShopCase extends CoreCase {

    /** Lays the list (ListView, GridView, ExpandableListView) out and returns its visible child i. */
    protected static View child(AdapterView<?> list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(i);
    }

    /** Taps item i of the list as the user does (its item click listener). */
    protected static void tapItem(AdapterView<?> list, int i) {
        list.performItemClick(child(list, i - list.getFirstVisiblePosition()), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text on screen under the view, joined with "|". */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    protected List<JsonObject> rows(String list, String key, String value) {
        return backend.state().where(list, key, value);
    }

    protected JsonObject row(String list, String key, String value) {
        return backend.state().find(list, key, value);
    }
}
