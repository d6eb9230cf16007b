// Part of the backend stand-in (stubs/server): module user (login, logout).
package backend.module;

import backend.Module;
import backend.Reply;
import backend.Req;
import backend.State;

import com.google.gson.JsonObject;

public class User extends Module {

    /**
     * Login by mobile + passwd, or (type 3) by mobile + SMS code; a valid code for an unknown
     * mobile answers "1" (the app then asks for a password). The answer is the user without passwd.
     */
    public Object login(Req r) {
        String mobile = r.str("mobile", "");
        JsonObject u = state().find("users", "mobile", mobile);
        if ("3".equals(r.str("type"))) {
            if (!checkSms(mobile, r.str("code"))) return Reply.fail("1003", "验证码错误");
            if (u == null) return Reply.fail("1", "请设置密码");
        } else if (u == null || !r.str("passwd", "").equals(State.text(u, "passwd"))) {
            return Reply.fail("1002", "用户名或密码错误");
        }
        r.login(State.text(u, "uid"));
        return without(u, "passwd");
    }

    public Object logout(Req r) {
        r.logout();
        return Reply.ok();
    }

    /**
     * My shop orders, newest first (state list "orders", see Order): state all, 1 unpaid, 2 paid,
     * 3 shipped, 5 done and not yet rated; 1006 when there are none.
     */
    public Object getorder(Req r) {
        String uid = requireLogin(r);
        String st = r.str("state", "all");
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        java.util.List<JsonObject> mine = state().where("orders", "uid", uid);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject o = mine.get(i);
            String os = State.text(o, "order_state");
            boolean in = "all".equals(st) || ("5".equals(st) ? "4".equals(os) && "0".equals(State.text(o, "evaluation_state")) : st.equals(os));
            if (!in) continue;
            int num = 0;
            for (com.google.gson.JsonElement g : o.getAsJsonArray("goods")) num += Integer.parseInt(State.text(g, "goods_num"));
            com.google.gson.JsonArray common = new com.google.gson.JsonArray();
            common.add(o.get("common"));
            out.add(obj("order_id", o.get("order_id"), "store_name", o.get("store_name"), "pay_amount", o.get("order_amount"),
                    "order_goods_num", num, "shipping_fee", o.get("shipping_fee"), "order_state", os,
                    "evaluation_state", o.get("evaluation_state"), "pay_sn", o.get("pay_sn"), "goods", o.get("goods"), "common", common));
        }
        return out.size() == 0 ? Reply.empty() : Reply.ok(out);
    }

    /** One of my shop orders: goods (with store_id), order_info (down_time = seconds to close_ts), common. */
    public Object orderdetail(Req r) {
        JsonObject o = Order.myOrder(state(), r, r.str("id", ""));
        JsonObject info = without(o, "goods", "common", "uid", "close_ts");
        long left = o.has("close_ts") ? o.get("close_ts").getAsLong() - System.currentTimeMillis() / 1000 : 0;
        info.addProperty("down_time", String.valueOf(Math.max(0, left)));
        com.google.gson.JsonArray goods = o.getAsJsonArray("goods").deepCopy();
        for (com.google.gson.JsonElement g : goods) g.getAsJsonObject().add("store_id", o.get("store_id"));
        return obj("goods", goods, "order_info", info, "common", o.get("common"));
    }

    // ---- account (me area): SMS codes, sign-up, password reset and change, collections ----

    /**
     * Sends a new random code to the mobile (written to the log). type "6" (reset) needs a
     * registered mobile, "2" (the new bound phone) a free one; "3" is the logged-in user's own.
     */
    public Object sendmobile(Req r) {
        String mobile = r.str("mobile", "");
        if (!mobile.matches("1\\d{10}")) return Reply.fail("1", "手机号格式不正确");
        String type = r.str("type", "5");
        JsonObject u = state().find("users", "mobile", mobile);
        if ("6".equals(type) && u == null) return Reply.fail("1", "该手机号未注册");
        if ("2".equals(type) && u != null) return Reply.fail("1", "该手机号已被绑定");
        if ("3".equals(type) && (u == null || !State.text(u, "uid").equals(requireLogin(r)))) {
            return Reply.fail("1", "不是当前账号的手机号");
        }
        smsCode(mobile);
        return Reply.ok();
    }

    /** Whether the code is the last one sent to the mobile. */
    public Object check(Req r) {
        return checkSms(r.str("mobile", ""), r.str("code")) ? Reply.ok() : Reply.fail("1003", "验证码错误");
    }

    /**
     * Sign-up by mobile and SMS code, with a password (passwd) or without. With openid and type
     * (1 QQ, 2 WeChat, list "user_bindings") it binds that account to the mobile instead, whether
     * the mobile is registered or new. A new user has the newbie gift still to take (newuser_pag_receive 0).
     */
    public Object regmobile(Req r) {
        String mobile = r.str("mobile", "");
        if (!checkSms(mobile, r.str("code"))) return Reply.fail("1003", "验证码错误");
        String openid = r.str("openid");
        JsonObject u = state().find("users", "mobile", mobile);
        if (u != null && openid == null) return Reply.fail("1", "该手机号已注册，请直接登录");
        if (u == null) {
            String uid = state().nextId("users", "uid");
            u = obj("uid", uid, "mobile", mobile, "account", mobile, "passwd", r.str("passwd", ""),
                    "nickname", "藏友" + mobile.substring(7), "avatar", "", "sex", "0", "expert_id", "0",
                    "expert_type", "", "newuser_pag_receive", 0);
            state().add("users", u);
        }
        if (openid != null) {
            state().remove("user_bindings", "openid", openid);
            state().add("user_bindings", obj("openid", openid, "type", r.str("type", ""), "uid", State.text(u, "uid")));
        }
        return obj("uid", State.text(u, "uid"));
    }

    /** Forgotten password: mobile, its SMS code and the new passwd (6 to 16 characters). */
    public Object changepasswd(Req r) {
        String mobile = r.str("mobile", "");
        if (!checkSms(mobile, r.str("code"))) return Reply.fail("1003", "验证码错误");
        JsonObject u = state().find("users", "mobile", mobile);
        if (u == null) return Reply.fail("1", "该手机号未注册");
        String pwd = r.str("passwd", "");
        if (pwd.length() < 6 || pwd.length() > 16) return Reply.fail("1", "密码需为6-16位");
        u.addProperty("passwd", pwd);
        return Reply.ok();
    }

    /** The logged-in user's new password: old_passwd must be right, new and confirm the same. */
    public Object uppasswd(Req r) {
        JsonObject u = state().find("users", "uid", requireLogin(r));
        if (!r.str("old_passwd", "").equals(State.text(u, "passwd"))) return Reply.fail("1", "原密码错误");
        String pwd = r.str("new_passwd", "");
        if (pwd.length() < 6 || pwd.length() > 16) return Reply.fail("1", "密码需为6-16位非特殊字符");
        if (!pwd.equals(r.str("confirm_passwd"))) return Reply.fail("1", "两次密码输入不同");
        u.addProperty("passwd", pwd);
        return Reply.ok();
    }

    /**
     * Member task 104 (member area): the logged-in user sets a password without the old one:
     * new_passwd 6 to 16 characters, confirm_passwd the same. Completes the task once.
     */
    public Object setPasswd(Req r) {
        String uid = requireLogin(r);
        String pwd = r.str("new_passwd", "");
        if (pwd.length() < 6 || pwd.length() > 16) return Reply.fail("1", "密码需为6-16位非特殊字符");
        if (!pwd.equals(r.str("confirm_passwd"))) return Reply.fail("1", "两次密码输入不同");
        state().find("users", "uid", uid).addProperty("passwd", pwd);
        Member.completeTask(state(), uid, "104");
        return Reply.ok();
    }

    // ---- delivery addresses (shop area): state list "addresses": id, uid, rname, rtel, rprovince,
    // rcity, rcounty, raddress, def ("1" the default, "0" not). Listed by order?a=address. ----

    /**
     * Adds an address (id empty) or changes one of mine (id): rname, rtel (a mobile number), rprovince,
     * rcity, rcounty and raddress are needed; def "1" makes it the default, as is the first address.
     */
    public Object address(Req r) {
        String uid = requireLogin(r);
        String[] keys = {"rname", "rtel", "rprovince", "rcity", "rcounty", "raddress"};
        for (String k : keys) {
            if (r.str(k, "").trim().isEmpty()) return Reply.fail("1003", "收货信息不完整");
        }
        if (!r.str("rtel").trim().matches("1\\d{10}")) return Reply.fail("1003", "手机号格式不正确");
        String id = r.str("id", "");
        JsonObject a;
        if (id.isEmpty()) {
            a = obj("id", state().nextId("addresses"), "uid", uid, "def", "0");
            state().add("addresses", a);
        } else {
            a = myAddress(uid, id);
        }
        for (String k : keys) a.addProperty(k, r.str(k).trim());
        if ("1".equals(r.str("def")) || state().where("addresses", "uid", uid).size() == 1) setDefault(uid, a);
        return Reply.ok();
    }

    /** Makes my address (id) the default one. */
    public Object updefadd(Req r) {
        String uid = requireLogin(r);
        setDefault(uid, myAddress(uid, r.str("id", "")));
        return Reply.ok();
    }

    /** Deletes my address (id). */
    public Object deladdress(Req r) {
        String uid = requireLogin(r);
        state().remove("addresses", "id", State.text(myAddress(uid, r.str("id", "")), "id"));
        return Reply.ok();
    }

    private JsonObject myAddress(String uid, String id) {
        JsonObject a = state().find("addresses", "id", id);
        if (a == null || !uid.equals(State.text(a, "uid"))) throw new Reply.Stop(Reply.fail("1002", "地址不存在"));
        return a;
    }

    private void setDefault(String uid, JsonObject a) {
        for (JsonObject o : state().where("addresses", "uid", uid)) o.addProperty("def", "0");
        a.addProperty("def", "1");
    }

    /**
     * My collected goods (ctype goods: Goods' "goods_collects" of "shop_goods") or stores (ctype
     * store: Shop's "store_collects" of "shop_stores"), latest first, as a plain list.
     */
    public Object collect(Req r) {
        String me = requireLogin(r);
        boolean goods = !"store".equals(r.str("ctype"));
        java.util.List<JsonObject> marks = state().where(goods ? "goods_collects" : "store_collects", "uid", me);
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        for (int i = marks.size() - 1; i >= 0; i--) {
            if (goods) {
                JsonObject g = state().find("shop_goods", "id", State.text(marks.get(i), "goods_id"));
                if (g == null) continue;
                com.google.gson.JsonArray img = g.getAsJsonArray("image");
                out.add(obj("fav_id", g.get("id"), "name", g.get("name"), "price", g.get("price"),
                        "image", img != null && img.size() > 0 ? img.get(0) : null));
            } else {
                JsonObject st = state().find("shop_stores", "store_id", State.text(marks.get(i), "store_id"));
                if (st != null) out.add(obj("fav_id", st.get("store_id"), "store_name", st.get("store_name"), "st_image", st.get("st_pics")));
            }
        }
        return out;
    }
}
