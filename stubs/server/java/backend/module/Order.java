// Part of the backend stand-in (stubs/server): module order (shop orders).
package backend.module;

import backend.Module;
import backend.Reply;
import backend.Req;
import backend.State;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shop orders live in state list "orders", one object per order: order_id, uid, order_sn, pay_sn,
 * store_id, store_name, order_state ("0" closed, "1" unpaid, "2" paid, "3" shipped, "4" done),
 * evaluation_state ("0" not rated), goods_amount, shipping_fee, prefer_amount, order_amount,
 * add_time, delay_time (shipped), finnshed_time, close_ts (epoch seconds when an unpaid order
 * closes / a shipped one is received by itself), goods [{goods_id, goods_name, goods_num,
 * goods_price, goods_image, refund_state}], common (the receiver: reciver_name, reciver_tel,
 * reciver_province, reciver_city, reciver_county, reciver_address), cancel_reason. Shipments are
 * state list "shipments": order_sn, com_name, nu, traces [{context, time}] (newest first).
 */
public class Order extends Module {

    /** Cancels an unpaid order with the reason rea_id (0-3). */
    public Object cancel(Req r) {
        JsonObject o = myOrder(r, r.str("order_id", ""));
        if (!"1".equals(State.text(o, "order_state"))) return Reply.fail("1002", "订单当前状态不能取消");
        o.addProperty("order_state", "0");
        o.addProperty("cancel_reason", r.str("rea_id", "0"));
        return Reply.ok();
    }

    /** Confirms receipt of a shipped order: the order is done. */
    public Object receipt(Req r) {
        JsonObject o = myOrder(r, r.str("order_id", ""));
        if (!"3".equals(State.text(o, "order_state"))) return Reply.fail("1002", "订单尚未发货");
        o.addProperty("order_state", "4");
        o.addProperty("finnshed_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        o.remove("close_ts");
        return Reply.ok();
    }

    /** Deletes a closed or finished order. */
    public Object del(Req r) {
        JsonObject o = myOrder(r, r.str("order_id", ""));
        String st = State.text(o, "order_state");
        if (!"0".equals(st) && !"4".equals(st)) return Reply.fail("1002", "订单进行中，不能删除");
        state().remove("orders", "order_id", State.text(o, "order_id"));
        return Reply.ok();
    }

    /** The shipment of one of my orders, as in auctionOrder?a=query_express_message. */
    public Object trace(Req r) {
        JsonObject o = myOrder(r, r.str("order_id", ""));
        return AuctionOrder.express(state(), State.text(o, "order_sn"));
    }

    /**
     * My delivery addresses (state "addresses", see User), or with def=1 only the default one; no
     * data (def=1: 1006) when there is none.
     */
    public Object address(Req r) {
        String uid = requireLogin(r);
        List<JsonObject> mine = state().where("addresses", "uid", uid);
        if ("1".equals(r.str("def"))) {
            for (JsonObject a : mine) if ("1".equals(State.text(a, "def"))) return a;
            return Reply.empty();
        }
        if (mine.isEmpty()) return Reply.ok();
        JsonArray out = new JsonArray();
        for (JsonObject a : mine) out.add(a);
        return out;
    }

    /**
     * Places shop orders: goods (a JSON list of {gid, cnt}) and the receiver (rname, rtel, rprovince,
     * rcity, rcounty, raddress). One unpaid order per store, all with one pay_sn, which is the answer;
     * the goods leave my cart.
     */
    public Object enter(Req r) {
        String uid = requireLogin(r);
        JsonArray lines;
        try {
            lines = JsonParser.parseString(r.str("goods", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail("1003", "商品信息有误");
        }
        if (lines.size() == 0) return Reply.fail("1003", "请选择商品");
        if (r.str("rname", "").isEmpty() || r.str("rtel", "").isEmpty() || r.str("raddress", "").isEmpty()) {
            return Reply.fail("1003", "收货信息不完整");
        }
        Map<String, JsonObject> byStore = new LinkedHashMap<>();
        List<String> ids = new ArrayList<>();
        long now = System.currentTimeMillis();
        String paySn = "SP" + now;
        for (JsonElement l : lines) {
            String gid = State.text(l, "gid");
            JsonObject g = state().find("shop_goods", "id", gid);
            int cnt;
            try {
                cnt = Integer.parseInt(State.text(l, "cnt"));
            } catch (RuntimeException e) {
                cnt = 0;
            }
            if (g == null) return Reply.fail("1002", "商品不存在");
            if (cnt < 1) return Reply.fail("1003", "数量有误");
            String sid = State.text(g, "customer");
            JsonObject o = byStore.get(sid);
            if (o == null) {
                JsonObject s = Shop.store(state(), sid);
                o = obj("uid", uid, "pay_sn", paySn, "store_id", sid, "store_name", s == null ? "" : s.get("store_name"),
                        "order_state", "1", "evaluation_state", "0", "shipping_fee", "0.00", "prefer_amount", "0.00",
                        "add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)),
                        "delay_time", "", "finnshed_time", "", "close_ts", now / 1000 + 24 * 3600, "goods", new JsonArray(),
                        "common", obj("reciver_name", r.str("rname"), "reciver_tel", r.str("rtel"),
                                "reciver_province", r.str("rprovince", ""), "reciver_city", r.str("rcity", ""),
                                "reciver_county", r.str("rcounty", ""), "reciver_address", r.str("raddress")),
                        "remarks", r.str("remarks", ""), "total", 0.0);
                byStore.put(sid, o);
            }
            o.getAsJsonArray("goods").add(obj("goods_id", gid, "goods_name", g.get("name"), "goods_num", String.valueOf(cnt),
                    "goods_price", g.get("price"), "goods_image", Shop.first(g), "refund_state", "0"));
            o.addProperty("total", o.get("total").getAsDouble() + Shop.num(State.text(g, "price")) * cnt);
            ids.add(gid);
        }
        for (JsonObject o : byStore.values()) {
            String amount = String.format("%.2f", o.remove("total").getAsDouble());
            String id = state().nextId("orders", "order_id");
            o.addProperty("order_id", id);
            o.addProperty("order_sn", "S" + now + id);
            o.addProperty("goods_amount", amount);
            o.addProperty("order_amount", amount);
            state().add("orders", o);
        }
        Cart.remove(state(), uid, ids);
        return paySn;
    }

    /** The logged-in user's order with this id; else answers 1002. */
    static JsonObject myOrder(State state, Req r, String orderId) {
        String uid = r.uid();
        if (uid == null) throw new Reply.Stop(Reply.fail("1001", "请先登录"));
        JsonObject o = state.find("orders", "order_id", orderId);
        if (o == null || !uid.equals(State.text(o, "uid"))) throw new Reply.Stop(Reply.fail("1002", "订单不存在"));
        return o;
    }

    private JsonObject myOrder(Req r, String orderId) {
        return myOrder(state(), r, orderId);
    }
}
