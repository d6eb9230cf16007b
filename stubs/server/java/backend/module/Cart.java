// Part of the backend stand-in (stubs/server): module cart (the shopping cart).
package backend.module;

import backend.Module;
import backend.Reply;
import backend.Req;
import backend.State;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shopping cart: state list "carts" (uid, goods_id, cnt, time), the goods in "shop_goods" (see
 * Shop). Every action needs a login.
 */
public class Cart extends Module {

    /** My cart grouped by store: crm_name, crm_tel, sid and its goods; no data when it is empty. */
    public Object get(Req r) {
        String uid = requireLogin(r);
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        for (JsonObject c : state().where("carts", "uid", uid)) {
            JsonObject g = state().find("shop_goods", "id", State.text(c, "goods_id"));
            if (g == null) continue;
            String sid = State.text(g, "customer");
            JsonObject group = stores.get(sid);
            if (group == null) {
                JsonObject s = Shop.store(state(), sid);
                group = obj("crm_name", s == null ? "" : s.get("store_name"), "crm_tel", s == null ? "" : s.get("st_tel"),
                        "sid", sid, "goods", new JsonArray());
                stores.put(sid, group);
            }
            group.getAsJsonArray("goods").add(obj("goods_id", g.get("id"), "gname", g.get("name"), "gprc", g.get("price"),
                    "mprc", g.get("price"), "sid", sid, "cnt", c.get("cnt"), "gimg", Shop.first(g), "gspes", "",
                    "attach", "", "flag", "0", "time", c.get("time")));
        }
        if (stores.isEmpty()) return Reply.ok();
        JsonArray out = new JsonArray();
        for (JsonObject o : stores.values()) out.add(o);
        return out;
    }

    /** Puts cnt (default 1) of the goods item into my cart, adding to what is already there. */
    public Object add(Req r) {
        String uid = requireLogin(r);
        String gid = r.str("goods_id", "");
        int cnt = r.intv("cnt", 1);
        if (state().find("shop_goods", "id", gid) == null) return Reply.fail("1002", "商品不存在");
        if (cnt < 1) return Reply.fail("1003", "数量有误");
        JsonObject line = line(uid, gid);
        if (line == null) {
            state().add("carts", obj("uid", uid, "goods_id", gid, "cnt", String.valueOf(cnt),
                    "time", String.valueOf(System.currentTimeMillis() / 1000)));
        } else {
            line.addProperty("cnt", String.valueOf(Integer.parseInt(State.text(line, "cnt")) + cnt));
        }
        return Reply.ok();
    }

    /** Sets the count of a goods item in my cart. */
    public Object update(Req r) {
        String uid = requireLogin(r);
        JsonObject line = line(uid, r.str("goods_id", ""));
        int cnt = r.intv("cnt", 0);
        if (line == null) return Reply.fail("1002", "购物车中没有该商品");
        if (cnt < 1) return Reply.fail("1003", "数量有误");
        line.addProperty("cnt", String.valueOf(cnt));
        return Reply.ok();
    }

    /** Takes the goods items (goods_id, a list) out of my cart. */
    public Object del(Req r) {
        String uid = requireLogin(r);
        List<String> ids = r.list("goods_id");
        if (ids.isEmpty()) return Reply.fail("1003", "请选择商品");
        remove(state(), uid, ids);
        return Reply.ok();
    }

    /** Takes the goods items out of the user's cart (also after they were ordered). */
    static void remove(State state, String uid, List<String> ids) {
        JsonArray list = state.list("carts");
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonElement e = list.get(i);
            if (uid.equals(State.text(e, "uid")) && ids.contains(State.text(e, "goods_id"))) list.remove(i);
        }
    }

    private JsonObject line(String uid, String gid) {
        for (JsonObject c : state().where("carts", "uid", uid)) {
            if (gid.equals(State.text(c, "goods_id"))) return c;
        }
        return null;
    }
}
