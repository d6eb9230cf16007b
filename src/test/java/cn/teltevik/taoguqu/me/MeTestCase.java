package cn.teltevik.taoguqu.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import cn.teltevik.taoguqu.AppTestCase;

/** Helpers of the me area's tests: the SMS code the backend logged, rows of plain lists, started screens, users. */
public abstract class MeTestCase extends AppTestCase {

    /** The last SMS code the backend sent to the mobile (waits for it). */
    protected String smsCode(String mobile) {
        waitFor(() -> backend.state().find("sms_codes", "mobile", mobile) != null);
        return backend.state().find("sms_codes", "mobile", mobile).get("code").getAsString();
    }

    /** Makes the backend hold this code for the mobile, as if it had been sent. */
    protected void givenCode(String mobile, String code) {
        backend.state().remove("sms_codes", "mobile", mobile);
        JsonObject o = new JsonObject();
        o.addProperty("mobile", mobile);
        o.addProperty("code", code);
        backend.state().add("sms_codes", o);
    }

    /** Row i of a list, as its adapter makes it. */
    protected static View row(ListView lv, int i) {
        return lv.getAdapter().getView(i, null, lv);
    }

    /** A row for the state list, from key, value pairs. */
    protected JsonObject add(String list, Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return backend.state().add(list, o);
    }

    /** The classes of all the screens the activity started so far (and not yet taken). */
    protected static java.util.List<String> started(Activity a) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) out.add(i.getComponent().getClassName());
        return out;
    }

    protected JsonObject user(String uid) {
        return backend.state().find("users", "uid", uid);
    }
}
