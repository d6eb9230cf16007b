package cn.teltevik.taoguqu.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import cn.teltevik.taoguqu.AppTestCase;
import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.utils.PrefeUtil;

/**
 * Helpers of the circle area's tests: the sample expert, post details, rows awaited, popup views, backend rows.
 * The sample collector (AppTestCase.collector, uid 1) owns posts 201, 204, 205, 208.
 */
public abstract class CircleCase extends AppTestCase {

    /** The sample expert, uid 2 = expert 1 (李老师), as an appraisal ("0") or appreciation ("1") expert. */
    protected void expert(String type) {
        login("13800000002");
        PrefeUtil.saveString(app(), "expert_type", type);
    }

    /** A post's detail screen once its data has arrived. */
    protected static CircleReAllActivity detail(String thingId) {
        CircleReAllActivity a = start(CircleReAllActivity.class, "thing_id", thingId);
        waitFor(() -> !text(a, R.id.circle_all_introduction).isEmpty());
        return a;
    }

    /** Waits for the list to hold n rows and returns row i. */
    protected static View row(RecyclerView rv, int n, int i) {
        waitFor(() -> count(rv) == n);
        return row(rv, i);
    }

    /** A view of the latest popup. */
    protected static View pop(int id) {
        return popup().getContentView().findViewById(id);
    }

    protected JsonObject post(String thingId) {
        return backend.state().find("circle_posts", "thing_id", thingId);
    }

    /** Whether the user heard (or read) the verdict. */
    protected boolean heard(String uid, String replyId) {
        return backend.state().where("listens", "reply_id", replyId).stream().anyMatch(l -> uid.equals(l.get("uid").getAsString()));
    }
}
