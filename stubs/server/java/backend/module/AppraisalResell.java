// Part of the backend stand-in (stubs/server): module appraisalResell (putting an item up for resale).
package backend.module;

import backend.Module;
import backend.Reply;
import backend.Req;

import com.google.gson.JsonObject;

/** Resale listings; the orders are AppraisalOrder's list "resell_orders". */
public class AppraisalResell extends Module {

    /** Takes my item (thing_id) off resale while nobody has bought it. */
    public Object cancleresell(Req r) {
        JsonObject o = AppraisalOrder.onSale(state(), r.str("thing_id", ""), requireLogin(r));
        if (o == null) return Reply.fail("1", "该藏品不在转卖中");
        state().list("resell_orders").remove(o);
        return Reply.ok();
    }

    /** The resale H5 pages (resell area): refund and shipping examples, same-city delivery. */
    public Object getarticleurl(Req r) {
        String base = "http://www.app-host.example/platform/wap/articleDetailByKey/keyword/";
        return obj("refund_example_url", base + "refundExample", "sd_example_url", base + "shipExample",
                "sd_samecity_url", base + "sameCityDelivery");
    }

    // ---- circle area's actions, kept in Circle ----
    public Object buynow(Req r) { return new Circle().buynow(r); }

    public Object dropprice(Req r) { return new Circle().dropprice(r); }

    public Object reselloffer(Req r) { return new Circle().reselloffer(r); }
}
