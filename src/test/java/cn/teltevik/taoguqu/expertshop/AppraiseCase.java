package cn.teltevik.taoguqu.expertshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import cn.teltevik.taoguqu.AppTestCase;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;

/** Helpers of the appraise area's tests: screens with extras, views by id, lists, popups, toasts. */
public abstract class AppraiseCase extends AppTestCase {

    /** Starts the screen with these extras (key, value pairs: String, Integer or Boolean). */
    protected static <T extends Activity> T start(Class<T> cls, Object... extras) {
        Intent i = new Intent(app(), cls);
        for (int k = 0; k + 1 < extras.length; k += 2) {
            Object v = extras[k + 1];
            if (v instanceof Integer) i.putExtra((String) extras[k], (int) (Integer) v);
            else if (v instanceof Boolean) i.putExtra((String) extras[k], (boolean) (Boolean) v);
            else i.putExtra((String) extras[k], (String) v);
        }
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** Starts the screen the intent names, as the app would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent i) {
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Taps the view, as a user would after a pause (outside the app's double-tap window). */
    protected static void click(Activity a, int id) {
        NoDoubleClickUtils.initLastClickTime();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and returns the row at position i. */
    protected static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The items of the list (for a BaseQuickAdapter its data, without footer or empty view). */
    protected static int count(RecyclerView rv) {
        RecyclerView.Adapter<?> a = rv.getAdapter();
        if (a instanceof BaseQuickAdapter) return ((BaseQuickAdapter<?, ?>) a).getData().size();
        return a == null ? 0 : a.getItemCount();
    }

    /** All texts under the view, space separated. */
    protected static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    protected static PopupWindow popup() {
        return shadowOf((android.app.Application) app()).getLatestPopupWindow();
    }

    protected static void waitToast(String s) {
        waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Answers the album picker the screen opened with n new picture files. */
    protected static void pickPhotos(Activity a, int n) throws IOException {
        Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).getNextStartedActivity();
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("item", ".jpg", app().getCacheDir());
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", f);
            ClipData.Item item = new ClipData.Item(Uri.fromFile(f));
            if (clip == null) clip = new ClipData("photos", new String[]{"image/jpeg"}, item);
            else clip.addItem(item);
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, data);
    }

    /** Waits for the next screen the activity starts. */
    protected static Intent waitStarted(Activity a) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }
}
