// Part of the backend stand-in (stubs/server): module member (member centre, points, gifts, sign-in, invites).
package backend.module;

import backend.Backend;
import backend.Module;
import backend.Reply;
import backend.Req;
import backend.State;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The member system. A user's points are the user's "integral" (shares, see Task) plus the rows of
 * "integral_logs" (uid, desc, integral: + earned / - spent, add_time); the growth (star 1-5, 1000
 * a star) counts what was earned. State: "member_config" (draw_cost, draw_per_day,
 * sign_full_num, sign_rule, draw_rule, sign_coupons, newbie_coupons, pictures), "member_privileges"
 * (name, desc, star needed), "member_tasks" (code, name, integral, kind newuser / everyday) with "task_done"
 * (uid, code, date), "member_signs" (uid, date), "integral_goods" (prize_id, name, img, prize =
 * points, market_price, num = stock, prize_type 1 physical / 2 virtual), "integral_exchanges"
 * (log_id, uid, prize_id, order_sn, status 0 applied / 1 done / 2 refused, reason, prize_code,
 * address and express), "member_invites" (uid = inviter, user_name, headimg, mobile,
 * reward_money, coupon_price, add_time).
 */
public class Member extends Module {

    @Override
    protected State state() {
        return Backend.current().state();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    static int num(JsonObject o, String key) {
        String v = State.text(o, key);
        try {
            return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- points and tasks

    /** The user's points now. */
    static int balance(State s, String uid) {
        JsonObject u = s.find("users", "uid", uid);
        int total = u == null ? 0 : num(u, "integral");
        for (JsonObject l : s.where("integral_logs", "uid", uid)) total += num(l, "integral");
        return total;
    }

    /** What the user ever earned (the growth value). */
    static int growth(State s, String uid) {
        JsonObject u = s.find("users", "uid", uid);
        int total = u == null ? 0 : num(u, "integral");
        for (JsonObject l : s.where("integral_logs", "uid", uid)) total += Math.max(0, num(l, "integral"));
        return total;
    }

    static void addPoints(State s, String uid, int delta, String desc) {
        s.add("integral_logs", obj("uid", uid, "desc", desc, "integral", delta, "add_time", now()));
    }

    private static JsonObject task(State s, String code) {
        return s.find("member_tasks", "code", code);
    }

    /** Whether the task is done: a new-user task once, a daily task today (a daily share: Task's share_logs). */
    static boolean taskDone(State s, String uid, String code) {
        JsonObject t = task(s, code);
        boolean daily = t != null && "everyday".equals(State.text(t, "kind"));
        if ("101".equals(code)) return true;
        if ("208".equals(code)) {
            for (JsonObject l : s.where("share_logs", "uid", uid)) if (today().equals(State.text(l, "date"))) return true;
        }
        for (JsonObject d : s.where("task_done", "uid", uid)) {
            if (code.equals(State.text(d, "code")) && (!daily || today().equals(State.text(d, "date")))) return true;
        }
        return false;
    }

    /** Marks the task done and pays its points, once (a daily task once a day). */
    static void completeTask(State s, String uid, String code) {
        JsonObject t = task(s, code);
        if (t == null || taskDone(s, uid, code)) return;
        s.add("task_done", obj("uid", uid, "code", code, "date", today()));
        addPoints(s, uid, num(t, "integral"), "完成任务：" + State.text(t, "name"));
    }

    private JsonArray tasks(String uid, String kind, boolean textDone) {
        JsonArray out = new JsonArray();
        for (JsonElement e : state().list("member_tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (kind != null && !kind.equals(State.text(t, "kind"))) continue;
            boolean done = taskDone(state(), uid, State.text(t, "code"));
            out.add(obj("name", t.get("name"), "integral", t.get("integral"), "code", t.get("code"),
                    "is_complete", textDone ? (Object) (done ? "1" : "0") : (Object) (done ? 1 : 0)));
        }
        return out;
    }

    private static String points(int n) {
        return n + ".00";
    }

    // ---------------------------------------------------------------- member centre

    /** The member centre: avatar, name, points, star and the way to the next, privileges, daily tasks. */
    public Object myIndex(Req r) {
        String uid = requireLogin(r);
        JsonObject u = state().find("users", "uid", uid);
        int growth = growth(state(), uid);
        int star = Math.min(5, 1 + growth / 1000);
        JsonArray privileges = new JsonArray();
        for (JsonElement e : state().list("member_privileges")) {
            privileges.add(obj("name", State.text(e, "name"), "desc", State.text(e, "desc"),
                    "is_my_privilege", star >= num(e.getAsJsonObject(), "star") ? "1" : "0"));
        }
        return obj("headimg", u.get("avatar"), "name", u.get("nickname"), "integral", points(balance(state(), uid)),
                "level_proportion", star == 5 ? 1.0 : (growth % 1000) / 1000.0, "star", String.valueOf(star),
                "newuser_pag_receive", String.valueOf(num(u, "newuser_pag_receive")), "privileges", privileges,
                "my_task", tasks(uid, "everyday", true));
    }

    // ---------------------------------------------------------------- gifts and exchanges

    private static String firstImg(JsonObject g) {
        JsonArray img = g.has("img") ? g.getAsJsonArray("img") : new JsonArray();
        return img.size() > 0 ? img.get(0).getAsString() : "";
    }

    private JsonObject gift(String id) {
        JsonObject g = state().find("integral_goods", "prize_id", id);
        if (g == null) throw new Reply.Stop(Reply.fail("1006", "礼品不存在"));
        return g;
    }

    /** The welfare centre: banner, the newest and the most exchanged gift, pictures, my points, 6 gifts. */
    public Object integralhome(Req r) {
        String uid = requireLogin(r);
        JsonObject c = state().obj("member_config");
        List<JsonElement> goods = new ArrayList<>();
        for (JsonElement e : state().list("integral_goods")) goods.add(e);
        JsonArray six = new JsonArray();
        String newest = "", hot = "";
        int most = -1;
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            if (six.size() < 6) six.add(obj("id", g.get("prize_id"), "img", firstImg(g), "name", g.get("name"), "prize", g.get("prize")));
            newest = State.text(g, "prize_id");
            int n = state().where("integral_exchanges", "prize_id", newest).size();
            if (n > most) {
                most = n;
                hot = newest;
            }
        }
        return obj("goods", six.size() == 0 ? null : six, "banner", state().obj("member_banner"),
                "newGoods", obj("adv_pics", c.get("new_pic"), "adv_urls", newest),
                "hotGoods", obj("adv_pics", c.get("hot_pic"), "adv_urls", hot),
                "allGoods", obj("adv_pics", c.get("all_pic")), "draw", obj("adv_pics", c.get("draw_pic")),
                "integral", obj("user_integral", String.valueOf(balance(state(), uid))));
    }

    /** Gifts 10 a page: good_type 0 all / 1 physical / 2 virtual, sort_type "" / asc / desc by points. */
    public Object integrallist(Req r) {
        int type = r.intv("good_type", 0);
        String sort = r.str("sort_type", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state().list("integral_goods")) {
            JsonObject g = e.getAsJsonObject();
            if (type != 0 && type != num(g, "prize_type")) continue;
            rows.add(obj("name", g.get("name"), "prize", g.get("prize"), "img", firstImg(g), "prize_id", g.get("prize_id")));
        }
        if ("asc".equals(sort) || "desc".equals(sort)) {
            rows.sort((a, b) -> Integer.compare(num(a, "prize"), num(b, "prize")) * ("asc".equals(sort) ? 1 : -1));
        }
        return page(rows, r, 10);
    }

    /** One gift and the user's points (prize_id). */
    public Object integralgood(Req r) {
        String uid = requireLogin(r);
        JsonObject g = gift(r.str("prize_id", ""));
        return obj("img", g.get("img"), "name", g.get("name"), "prize", g.get("prize"), "market_price", g.get("market_price"),
                "num", State.text(g, "num"), "user_integral", balance(state(), uid), "prize_type", State.text(g, "prize_type"));
    }

    /**
     * Redeems points for a gift (prize_id; a physical one with name, tel, province, city, area,
     * address): refused when the points are short or the stock is out. A virtual gift is done at
     * once with its code; a physical one waits to be shipped.
     */
    public Object integral_exchange(Req r) {
        String uid = requireLogin(r);
        JsonObject g = gift(r.str("prize_id", ""));
        int cost = num(g, "prize");
        if (num(g, "num") <= 0) return Reply.fail("1002", "库存不足");
        if (balance(state(), uid) < cost) return Reply.fail("1002", "积分不足");
        boolean physical = "1".equals(State.text(g, "prize_type"));
        JsonObject x = obj("log_id", state().nextId("integral_exchanges", "log_id"), "uid", uid, "prize_id", g.get("prize_id"),
                "prize", g.get("prize"), "status", physical ? "0" : "1", "reason", "", "add_time", now());
        x.addProperty("order_sn", "DH" + System.currentTimeMillis() % 100000000L + State.text(x, "log_id"));
        x.addProperty("prize_code", physical ? "" : "CODE" + Long.toString(System.nanoTime() % 100000000L, 36).toUpperCase(Locale.US));
        if (physical) {
            for (String k : new String[]{"name", "tel", "province", "city", "area", "address"}) {
                if (r.str(k, "").isEmpty()) return Reply.fail("1002", "请填写完整的收货信息");
                x.addProperty(k, r.str(k));
            }
        }
        state().add("integral_exchanges", x);
        g.addProperty("num", num(g, "num") - 1);
        addPoints(state(), uid, -cost, "兑换" + State.text(g, "name"));
        return obj("log_id", x.get("log_id"));
    }

    /** My exchanges (10 a page, with my points); with prize_log_id, one exchange in detail. */
    public Object exchangeinfo(Req r) {
        String uid = requireLogin(r);
        String id = r.str("prize_log_id", "");
        if (!id.isEmpty()) {
            JsonObject x = state().find("integral_exchanges", "log_id", id);
            if (x == null || !uid.equals(State.text(x, "uid"))) return Reply.fail("1006", "兑换记录不存在");
            JsonObject g = gift(State.text(x, "prize_id"));
            JsonObject address = "1".equals(State.text(g, "prize_type")) ? obj("name", x.get("name"), "tel", x.get("tel"),
                    "province", x.get("province"), "city", x.get("city"), "area", x.get("area"), "address", x.get("address"),
                    "express_name", x.get("express_name"), "express_num", x.get("express_num")) : null;
            return obj("exchange_info", obj("status", x.get("status"), "order_sn", x.get("order_sn"), "reason", x.get("reason"),
                    "prize_code", x.get("prize_code"), "prize_id", x.get("prize_id")),
                    "good_info", obj("img", firstImg(g), "name", g.get("name"), "prize", x.get("prize"), "prize_type", g.get("prize_type")),
                    "address", address);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : state().where("integral_exchanges", "uid", uid)) {
            JsonObject g = state().find("integral_goods", "prize_id", State.text(x, "prize_id"));
            rows.add(0, obj("img", g == null ? "" : firstImg(g), "prize", x.get("prize"), "prize_name", g == null ? "" : g.get("name"),
                    "add_time", x.get("add_time"), "status", x.get("status"), "prize_log_id", x.get("log_id")));
        }
        int page = Math.max(1, r.intv("page", 1));
        Reply p = page(rows, r, 10);
        if (!"0".equals(p.status) && page > 1) return p;
        return obj("user_integral", String.valueOf(balance(state(), uid)), "prize_log", "0".equals(p.status) ? p.data : new JsonArray());
    }

    // ---------------------------------------------------------------- sign-in

    private List<String> signDates(String uid) {
        List<String> out = new ArrayList<>();
        for (JsonObject s : state().where("member_signs", "uid", uid)) out.add(State.text(s, "date"));
        return out;
    }

    /** Days signed in a row up to today (or up to yesterday when today is not signed yet). */
    private int streak(List<String> dates) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar c = Calendar.getInstance();
        if (!dates.contains(f.format(c.getTime()))) c.add(Calendar.DAY_OF_MONTH, -1);
        int n = 0;
        while (dates.contains(f.format(c.getTime()))) {
            n++;
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return n;
    }

    /** This month's sign-ins: the days, today's, the days left to the streak reward, rules and the reward coupons. */
    public Object mySignThisMonth(Req r) {
        String uid = requireLogin(r);
        JsonObject c = state().obj("member_config");
        List<String> dates = signDates(uid);
        String month = today().substring(0, 8);
        JsonArray days = new JsonArray();
        for (String d : dates) if (d.startsWith(month)) days.add(Integer.parseInt(d.substring(8)));
        int full = num(c, "sign_full_num");
        int streak = streak(dates);
        return obj("timestamp", System.currentTimeMillis(), "this_month_days", days, "is_today_sign", dates.contains(today()) ? 1 : 0,
                "sign_surplus_days", Math.max(0, full - streak), "sign_full_num", full, "rule_info", c.get("sign_rule"),
                "coupons", c.get("sign_coupons"));
    }

    /**
     * Signs in for today: once a day (a second call only answers today's card). Completes task 202
     * (每日签到, its points); reaching the full streak gives the reward coupons.
     */
    public Object signIn(Req r) {
        String uid = requireLogin(r);
        JsonObject c = state().obj("member_config");
        List<String> dates = signDates(uid);
        if (!dates.contains(today())) {
            state().add("member_signs", obj("uid", uid, "date", today()));
            completeTask(state(), uid, "202");
            dates.add(today());
            if (streak(dates) == num(c, "sign_full_num") && c.has("sign_coupons")) {
                for (JsonElement e : c.getAsJsonArray("sign_coupons")) {
                    state().add("coupons", obj("user_coupon_id", state().nextId("coupons", "user_coupon_id"), "uid", uid, "state", "0",
                            "type", "1", "price", State.text(e, "price"), "limit_price", "0", "title", State.text(e, "title"),
                            "end_time", "", "desc", "连续签到奖励"));
                }
            }
        }
        Calendar cal = Calendar.getInstance();
        String[] yi = {"祭祀 出行", "会友 纳财", "嫁娶 开市", "读书 收藏", "修造 交易", "求医 沐浴", "赏玩 访友"};
        String[] ji = {"动土", "远行", "诉讼", "开仓", "安葬", "破土", "搬家"};
        int d = cal.get(Calendar.DAY_OF_YEAR);
        return obj("special_date_img_url", "", "yinli", Lunar.text(cal), "yi", yi[d % yi.length], "ji", ji[d % ji.length]);
    }

    // ---------------------------------------------------------------- invites

    private static String mask(String mobile) {
        return mobile == null || mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    private static double money(JsonObject o, String key) {
        String v = State.text(o, key);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static String yuan(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : String.format(Locale.US, "%.2f", v);
    }

    /** The invite page: how many I invited, the reward, my share link and the invited users, most rewarded first. */
    public Object invite_index(Req r) {
        String uid = requireLogin(r);
        List<JsonObject> mine = state().where("member_invites", "uid", uid);
        mine.sort((a, b) -> Double.compare(money(b, "reward_money"), money(a, "reward_money")));
        JsonArray list = new JsonArray();
        double total = 0;
        for (JsonObject i : mine) {
            total += money(i, "reward_money");
            list.add(obj("headimg", i.get("headimg"), "user_name", i.get("user_name"), "mobile", mask(State.text(i, "mobile")),
                    "reward_money", i.get("reward_money")));
        }
        return obj("invite_num", String.valueOf(mine.size()), "reward_money", yuan(total),
                "share_url", "http://www.app-host.example/platform/wap/invite/uid/" + uid, "invite_list", list);
    }

    /** My invite totals: people, cash reward and coupon reward. */
    public Object my_invite_info(Req r) {
        String uid = requireLogin(r);
        double cash = 0, coupon = 0;
        List<JsonObject> mine = state().where("member_invites", "uid", uid);
        for (JsonObject i : mine) {
            cash += money(i, "reward_money");
            coupon += money(i, "coupon_price");
        }
        return obj("invite_num", String.valueOf(mine.size()), "reward_money", yuan(cash), "invite_reward_coupon_money", yuan(coupon));
    }

    /** My invite rewards, newest first, 10 a page. */
    public Object my_invite_detail(Req r) {
        String uid = requireLogin(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject i : state().where("member_invites", "uid", uid)) {
            rows.add(0, obj("desc", "邀请" + State.text(i, "user_name") + "注册", "add_time", i.get("add_time"),
                    "coupon_price", i.get("coupon_price"), "money", i.get("reward_money")));
        }
        return page(rows, r, 10);
    }

    /** The lunar date of a day as the sign-in card shows it, e.g. 乙巳年四月初八 (ICU's Chinese calendar). */
    static final class Lunar {
        private static final String STEMS = "甲乙丙丁戊己庚辛壬癸", BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
        private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
        private static final String[] TENS = {"初", "十", "廿", "三"};
        private static final String DIGITS = "一二三四五六七八九十";

        static String text(Calendar day) {
            int year = day.get(Calendar.YEAR);
            for (String cls : new String[]{"android.icu.util.ChineseCalendar", "com.ibm.icu.util.ChineseCalendar"}) {
                try {
                    Class<?> c = Class.forName(cls);
                    Object cal = c.getConstructor(Date.class).newInstance(day.getTime());
                    java.lang.reflect.Method get = c.getMethod("get", int.class);
                    int month = (Integer) get.invoke(cal, Calendar.MONTH);
                    int date = (Integer) get.invoke(cal, Calendar.DAY_OF_MONTH);
                    boolean leap = (Integer) get.invoke(cal, 22) == 1; // ChineseCalendar.IS_LEAP_MONTH
                    if (month >= 10 && day.get(Calendar.MONTH) <= 1) year--;
                    return ganzhi(year) + "年" + (leap ? "闰" : "") + MONTHS[month] + "月" + dayText(date);
                } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                    // no ICU here: the year alone
                }
            }
            return ganzhi(year) + "年";
        }

        private static String ganzhi(int year) {
            return "" + STEMS.charAt(Math.floorMod(year - 4, 10)) + BRANCHES.charAt(Math.floorMod(year - 4, 12));
        }

        private static String dayText(int d) {
            if (d == 10) return "初十";
            if (d == 20) return "二十";
            if (d == 30) return "三十";
            return TENS[d / 10] + DIGITS.charAt(d % 10 - 1);
        }
    }
}
