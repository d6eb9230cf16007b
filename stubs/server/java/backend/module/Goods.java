// Part of the backend stand-in (stubs/server): module goods (one goods item, collecting goods).
package backend.module;

import backend.Module;
import backend.Reply;
import backend.Req;
import backend.State;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Goods of the shop (state list "shop_goods", see Shop). Collected goods: state list
 * "goods_collects" (uid, goods_id).
 */
public class Goods extends Module {

    /** One goods item (id) with its store's name and whether I collect it ("1") or not ("0"). */
    public Object goodsinfo(Req r) {
        JsonObject g = state().find("shop_goods", "id", r.str("id", ""));
        if (g == null) return Reply.fail("1002", "商品不存在");
        JsonObject s = Shop.store(state(), State.text(g, "customer"));
        String uid = uid(r);
        return obj("id", g.get("id"), "name", g.get("name"), "desc", g.get("desc"), "price", g.get("price"),
                "image", g.get("image"), "customer", g.get("customer"), "store_name", s == null ? "" : s.get("store_name"),
                "collect", uid != null && collected(uid, State.text(g, "id")) ? "1" : "0");
    }

    /** Collects the goods item (goods_id). */
    public Object collect(Req r) {
        String uid = requireLogin(r);
        String gid = r.str("goods_id", "");
        if (state().find("shop_goods", "id", gid) == null) return Reply.fail("1002", "商品不存在");
        if (collected(uid, gid)) return Reply.fail("1003", "已收藏");
        state().add("goods_collects", obj("uid", uid, "goods_id", gid));
        return Reply.ok();
    }

    /** No longer collects the goods item (goods_id). */
    public Object collcancel(Req r) {
        String uid = requireLogin(r);
        String gid = r.str("goods_id", "");
        if (!collected(uid, gid)) return Reply.fail("1003", "未收藏");
        JsonArray list = state().list("goods_collects");
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonElement e = list.get(i);
            if (uid.equals(State.text(e, "uid")) && gid.equals(State.text(e, "goods_id"))) list.remove(i);
        }
        return Reply.ok();
    }

    private boolean collected(String uid, String gid) {
        for (JsonObject c : state().where("goods_collects", "uid", uid)) {
            if (gid.equals(State.text(c, "goods_id"))) return true;
        }
        return false;
    }
}
