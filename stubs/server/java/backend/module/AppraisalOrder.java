// Part of the backend stand-in (stubs/server): module appraisalOrder (resale orders: my sales and purchases).
package backend.module;

import backend.Module;
import backend.Reply;
import backend.Req;
import backend.State;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Resale ("一键转卖") orders, state list "resell_orders": order_id, order_sn, thing_id, thing_desc,
 * thing_img, money, seller_uid, buyer_uid ("" while on sale), order_status (0 on sale / unpaid,
 * 1 to ship, 2 shipped, 3 done, 4 closed, 5 taken off the shelf), pay_status (0 unpaid, 1 paid,
 * 2 refunding, 3 refunded), is_sold_out, sold_out_reason, is_service_charge,
 * seller_service_charge, service_charge_sn, top (set by topthing), buyer_deleted; and the
 * buyer's address: name, tel, address, remark, add_time.
 */
public class AppraisalOrder extends Module {

    private static final String[] SELL_TEXT = {"在售中", "待发货", "待收货", "已完成", "交易关闭", "已下架"};
    private static final String[] BUY_TEXT = {"待付款", "待发货", "待收货", "已完成", "交易关闭", "已下架"};
    private static final String[] PAY_TEXT = {"未付款", "已付款", "退款中", "已退款"};

    static int num(JsonObject o, String key) {
        String v = State.text(o, key);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    /** My sales (order_type=1) or purchases (2), the ones put on top first, then the latest; 10 a page. */
    public Object myorder(Req r) {
        String me = requireLogin(r);
        boolean sell = !"2".equals(r.str("order_type"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : state().where("resell_orders", sell ? "seller_uid" : "buyer_uid", me)) {
            if (sell || !"1".equals(State.text(o, "buyer_deleted"))) mine.add(0, o);
        }
        mine.sort((a, b) -> Long.compare(a.has("top") ? a.get("top").getAsLong() : 0, b.has("top") ? b.get("top").getAsLong() : 0) * -1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : mine) {
            int st = num(o, "order_status");
            rows.add(obj("order_id", o.get("order_id"), "order_sn", o.get("order_sn"), "thing_id", o.get("thing_id"),
                    "thing_desc", o.get("thing_desc"), "thing_img", o.get("thing_img"), "money", o.get("money"),
                    "order_status", st, "order_status_text", (sell ? SELL_TEXT : BUY_TEXT)[st],
                    "pay_status_text", PAY_TEXT[num(o, "pay_status")], "is_sold_out", num(o, "is_sold_out"),
                    "sold_out_reason", o.get("sold_out_reason"), "is_service_charge", num(o, "is_service_charge"),
                    "seller_service_charge", o.get("seller_service_charge"), "service_charge_sn", o.get("service_charge_sn")));
        }
        return page(rows, r, 10);
    }

    /** Puts my item on sale (thing_id) at the top of my sales. */
    public Object topthing(Req r) {
        JsonObject o = onSale(r);
        if (o == null) return Reply.fail("1", "只有在售的藏品才能置顶");
        o.addProperty("top", System.currentTimeMillis());
        return Reply.ok();
    }

    /** My order of the thing (thing_id) that is still on sale, or null. */
    static JsonObject onSale(State state, String thingId, String me) {
        for (JsonObject o : state.where("resell_orders", "thing_id", thingId)) {
            if (me.equals(State.text(o, "seller_uid")) && num(o, "order_status") == 0) return o;
        }
        return null;
    }

    private JsonObject onSale(Req r) {
        return onSale(state(), r.str("thing_id", ""), requireLogin(r));
    }

    /**
     * One resale order (order_id) for its seller or buyer (resell area): the states, texts for the
     * viewer's side, the seconds left to pay, the address and the service charge.
     */
    public Object orderdetail(Req r) {
        String me = requireLogin(r);
        JsonObject o = state().find("resell_orders", "order_id", r.str("order_id", ""));
        boolean sell = o != null && me.equals(State.text(o, "seller_uid"));
        if (o == null || !sell && !me.equals(State.text(o, "buyer_uid"))) return Reply.fail("1006", "订单不存在");
        int st = num(o, "order_status");
        long left = o.has("pay_deadline") ? (o.get("pay_deadline").getAsLong() - System.currentTimeMillis()) / 1000 : num(o, "remaining_time");
        return obj("order_id", o.get("order_id"), "order_sn", o.get("order_sn"), "order_status", st,
                "order_status_text", (sell ? SELL_TEXT : BUY_TEXT)[st], "pay_status", num(o, "pay_status"),
                "pay_status_text", PAY_TEXT[num(o, "pay_status")], "remaining_time", st == 0 ? Math.max(0, left) : 0,
                "name", o.get("name"), "tel", o.get("tel"), "address", o.get("address"), "remark", o.get("remark"),
                "add_time", o.get("add_time"), "money", o.get("money"), "thing_id", o.get("thing_id"), "thing_img", o.get("thing_img"),
                "thing_desc", o.get("thing_desc"), "is_service_charge", num(o, "is_service_charge"),
                "seller_service_charge", o.get("seller_service_charge"), "service_charge_sn", o.get("service_charge_sn"));
    }

    // ---- circle area's actions, kept in Circle ----
    public Object suborder(Req r) { return new Circle().suborder(r); }
}
