// Part of the backend stand-in (stubs/server): the collectors' circle and appreciation centre (circle area),
// actions of modules appraisal, person, appraisalAuction, appraisalResell, appraisalOrder, OneKeyResell, BindBankCard.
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
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The circle's posts and what is done with them. State:
 * "circle_posts": thing_id, uid (owner), type ("0" 1V1, "3" quick/抢单, "4" bounty/悬赏, "5" show-off/晒宝), status
 * ("1" waiting, "2" in service / answers in, "3" appraised, "4" rated), desc, img (urls), catg_id, expert_id (the
 * 1V1 expert), is_anonymous, people_limit, thing_type, thing_status ("0" free, "1" sent on), city, get_type ("1" in
 * the appreciation centre), time_text, claim (expert_id who claimed it), editing (uid editing it), supple_desc;
 * paid appraisal orders ("appraisal_applies", types 0/3/4) and consultation items ("things") show as posts too.
 * "appraisal_replies" (beside the home feed's "replies", same keys): reply_id, thing_id, expert_id, rtype ("0" voice,
 * "1" text), rdesc, voice (url), voice_length, price (to listen), result_type (1 real, 2 fake, 3 doubtful),
 * thing_type, dynasty, price_range, is_used ("1" rewarded).
 * "thing_evalus": id, thing_id, uid, desc, parent_id, evalu_time. "likes" (uid, thing_id), "listens" (uid,
 * thing_id, reply_id), "reply_likes" (uid, reply_id), "listen_orders" (pay_sn, uid, reply_id, price, paid: only
 * tests mark one paid), "coupons" (type 3 = listening coupon), "circle_notices" (auction, buyer, seller: texts),
 * "notice_reads" (uid, kind), "auction_submissions", "bank_cards" (uid, bindId, cardNo), "resell_orders".
 */
public class Circle extends Module {

    private static final int PAGE = 10;
    private static final String IMG = "http://www.app-host.example/explorer?id=";

    @Override
    protected State state() {
        return Backend.current().state();
    }

    // ---------------------------------------------------------------- posts

    /** Every post: the circle's own, then paid appraisal orders and consultation items not among them. */
    private List<JsonObject> posts() {
        List<JsonObject> out = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (JsonElement e : state().list("circle_posts")) {
            out.add(e.getAsJsonObject());
            ids.add(State.text(e, "thing_id"));
        }
        for (JsonElement e : state().list("appraisal_applies")) {
            JsonObject a = e.getAsJsonObject();
            String id = State.text(a, "thing_id");
            if (id == null || !Arrays.asList("0", "3", "4").contains(State.text(a, "type"))
                    || !Arrays.asList("1", "2", "3", "4").contains(State.text(a, "status"))) continue;
            if (ids.contains(id)) {
                // a show-off post sent for appraisal (一键送鉴) becomes that appraisal once it is paid
                JsonObject p = out.get(ids.indexOf(id));
                if ("5".equals(State.text(p, "type"))) {
                    p.add("type", a.get("type"));
                    p.add("status", a.get("status"));
                    p.add("expert_id", a.get("expert_id"));
                }
                continue;
            }
            JsonObject p = obj("thing_id", id, "uid", a.get("uid"), "type", a.get("type"), "status", a.get("status"),
                    "desc", a.get("desc"), "img", a.get("img_arr"), "catg_id", State.text(a, "catg_id") == null ? "" : a.get("catg_id"),
                    "expert_id", a.get("expert_id"), "is_anonymous", State.text(a, "is_anonymous") == null ? "0" : a.get("is_anonymous"),
                    "time_text", a.get("apply_time"));
            state().add("circle_posts", p);
            out.add(p);
            ids.add(id);
        }
        for (JsonElement e : state().list("things")) {
            JsonObject t = e.getAsJsonObject();
            String id = State.text(t, "thing_id");
            if (id == null || ids.contains(id)) continue;
            boolean answered = !state().where("replies", "thing_id", id).isEmpty();
            JsonObject p = obj("thing_id", id, "uid", t.get("uid"), "type", answered ? "3" : "5", "status", answered ? "3" : "0", "desc", t.get("desc"),
                    "img", t.get("img"), "catg_id", State.text(t, "catg_id") == null ? "" : t.get("catg_id"),
                    "time_text", State.text(t, "ctime") == null ? now() : t.get("ctime"));
            state().add("circle_posts", p);
            out.add(p);
            ids.add(id);
        }
        return out;
    }

    /**
     * For appraisal?a=appraisalapply with a post's thing_id (一键送鉴): the post's photos (the post is marked sent on
     * once the order is made, with sent=true); null when there is no such post of mine or it was sent already.
     */
    List<String> sendForAppraisal(String thingId, String uid, boolean sent) {
        JsonObject p = post(thingId);
        if (p == null || !uid.equals(State.text(p, "uid")) || !"0".equals(t(p, "thing_status", "0"))) return null;
        if (sent) p.addProperty("thing_status", "1");
        List<String> img = new ArrayList<>();
        if (p.has("img")) for (JsonElement e : p.getAsJsonArray("img")) img.add(e.getAsString());
        return img;
    }

    private JsonObject post(String thingId) {
        if (thingId == null) return null;
        for (JsonObject p : posts()) if (thingId.equals(State.text(p, "thing_id"))) return p;
        return null;
    }

    /** The post (param thing_id) or a Stop: 1006 when it is gone. */
    private JsonObject postOf(Req r) {
        JsonObject p = post(r.str("thing_id"));
        if (p == null) throw new Reply.Stop(Reply.fail("1006", "藏品不存在"));
        return p;
    }

    private JsonObject myPost(Req r) {
        String uid = requireLogin(r);
        JsonObject p = postOf(r);
        if (!uid.equals(State.text(p, "uid"))) throw new Reply.Stop(Reply.fail("1002", "只能操作自己的藏品"));
        return p;
    }

    private static String t(JsonObject o, String key, String def) {
        String v = State.text(o, key);
        return v == null ? def : v;
    }

    private JsonObject user(String uid) {
        return uid == null ? null : state().find("users", "uid", uid);
    }

    private JsonObject expert(String expertId) {
        return expertId == null ? null : state().find("experts", "expert_id", expertId);
    }

    /** The expert_id of the logged-in user, or null when the user is no expert. */
    private String myExpertId(Req r) {
        String e = State.text(user(r.uid()), "expert_id");
        return e == null || e.isEmpty() || "0".equals(e) ? null : e;
    }

    private String expertType(String expertId) {
        JsonObject in = state().find("expert_info", "expert_id", expertId);
        return t(in, "type", "0");
    }

    private String specialty(JsonObject ex) {
        StringBuilder sb = new StringBuilder();
        if (ex != null && ex.has("specialty_arr")) {
            for (JsonElement s : ex.getAsJsonArray("specialty_arr")) sb.append(sb.length() == 0 ? "" : ",").append(s.getAsString());
        }
        return sb.toString();
    }

    /** The verdicts on a post: the home feed's ("replies") and the circle's ("appraisal_replies"), same keys. */
    private List<JsonObject> replies(String thingId) {
        List<JsonObject> out = state().where("replies", "thing_id", thingId);
        out.addAll(state().where("appraisal_replies", "thing_id", thingId));
        return out;
    }

    JsonObject reply(String replyId) {
        JsonObject r = state().find("replies", "reply_id", replyId);
        return r != null ? r : state().find("appraisal_replies", "reply_id", replyId);
    }

    private boolean listened(String uid, JsonObject reply, JsonObject post) {
        if (uid == null) return false;
        if (uid.equals(State.text(post, "uid"))) return true;
        JsonObject ex = expert(State.text(reply, "expert_id"));
        if (ex != null && uid.equals(State.text(ex, "uid"))) return true;
        for (JsonObject l : state().where("listens", "reply_id", State.text(reply, "reply_id"))) {
            if (uid.equals(State.text(l, "uid"))) return true;
        }
        return false;
    }

    private boolean liked(String list, String key, String value, String uid) {
        if (uid == null) return false;
        for (JsonObject l : state().where(list, key, value)) if (uid.equals(State.text(l, "uid"))) return true;
        return false;
    }

    /** A post as the app parses it (CircleBean.DataBean / CollectionDetail.DataEntity) for the viewer. */
    private JsonObject view(JsonObject p, String viewer) {
        String id = State.text(p, "thing_id");
        JsonObject owner = user(State.text(p, "uid"));
        boolean anon = "1".equals(t(p, "is_anonymous", "0"));
        String eid = t(p, "expert_id", "0");
        JsonObject ex = expert("0".equals(eid) ? t(p, "claim", "") : eid);
        JsonObject cat = state().find("expert_cats", "id", t(p, "catg_id", ""));
        JsonArray img = p.has("img") && p.get("img").isJsonArray() ? p.getAsJsonArray("img") : new JsonArray();
        // an item put up for resale (thingresell): its on-sale order is the offer fans may knock down (砸价)
        JsonObject sale = onSale(id);
        JsonArray offers = new JsonArray();
        if (sale != null) {
            JsonObject seller = user(State.text(sale, "seller_uid"));
            boolean dropped = false;
            for (JsonObject d : state().where("price_drops", "order_id", State.text(sale, "order_id"))) {
                dropped |= viewer != null && viewer.equals(State.text(d, "uid"));
            }
            offers.add(obj("offer_id", sale.get("order_id"), "vip_id", sale.get("seller_uid"), "vip_name", t(seller, "nickname", ""),
                    "avatar", t(seller, "avatar", ""), "price", sale.get("money"), "pay_time", t(sale, "add_time", ""),
                    "is_minprice", Double.parseDouble(State.text(sale, "money")) <= 1 ? 1 : 0, "is_dropprice", dropped ? 1 : 0));
        }
        JsonObject o = obj("thing_id", id, "vip_id", p.get("uid"),
                "vip_name", anon ? "匿名用户" : t(owner, "nickname", ""), "user_img", anon ? "" : t(owner, "avatar", ""),
                "desc", t(p, "desc", ""), "add_time", t(p, "time_text", ""), "time_text", t(p, "time_text", ""),
                "img", img, "thumb_img", img, "type", t(p, "type", "5"), "status", t(p, "status", "0"),
                "people_limit", t(p, "people_limit", "0"), "app_status", t(p, "status", "0"),
                "expert_id", ex == null ? eid : State.text(ex, "expert_id"), "expert_name", t(ex, "name", ""), "headimg", t(ex, "headimg", ""),
                "expert_type", ex == null ? "" : expertType(State.text(ex, "expert_id")),
                "is_likes", liked("likes", "thing_id", id, viewer) ? "1" : "0",
                "likes_num", String.valueOf(state().where("likes", "thing_id", id).size()),
                "evalu_num", String.valueOf(state().where("thing_evalus", "thing_id", id).size()),
                "is_appraisal", "1".equals(t(p, "get_type", "0")) ? 0 : 1, "is_lable", "0", "is_service_charge", "0",
                "thing_type", t(p, "thing_type", "0"), "is_anonymous", t(p, "is_anonymous", "0"),
                "thing_status", sale != null ? "1" : t(p, "thing_status", "0"),
                "resell_price", sale != null ? t(sale, "money", "0") : t(p, "resell_price", "0"),
                "supple_desc", t(p, "supple_desc", ""), "supple_img", new JsonArray(), "supple_thumb_img", new JsonArray(),
                "city", t(p, "city", ""), "catg_name", t(cat, "name", ""), "appraisal_order", offers);
        if (("3".equals(State.text(o, "status")) || "4".equals(State.text(o, "status"))) && replies(id).isEmpty()) {
            o.addProperty("status", "2");           // appraised without a verdict the circle can show: still in service
            o.addProperty("app_status", "2");
        }
        JsonArray rs = new JsonArray();
        for (JsonObject r : replies(id)) {
            JsonObject rex = expert(State.text(r, "expert_id"));
            String rid = State.text(r, "reply_id");
            rs.add(obj("id", rid, "reply_id", rid, "thing_id", id, "vip_id", t(rex, "uid", ""),
                    "expert_id", r.get("expert_id"), "expert_name", t(rex, "name", ""), "headimg", t(rex, "headimg", ""),
                    "expert_type", expertType(State.text(r, "expert_id")), "specialty", specialty(rex),
                    "type", t(r, "rtype", "1"), "desc", t(r, "rdesc", ""), "voice", t(r, "voice", ""),
                    "voice_length", t(r, "voice_length", "0"), "result_type", t(r, "result_type", "0"),
                    "thing_type", t(r, "thing_type", ""), "dynasty", t(r, "dynasty", ""), "price_range", t(r, "price_range", ""),
                    "listen_price", t(r, "price", "0.00"), "is_used", t(r, "is_used", "0"),
                    "is_listen", listened(viewer, r, p) ? 1 : 0,
                    "listen_num", String.valueOf(state().where("listens", "reply_id", rid).size()),
                    "likes_num", String.valueOf(state().where("reply_likes", "reply_id", rid).size()),
                    "is_likes", liked("reply_likes", "reply_id", rid, viewer) ? "1" : "0"));
        }
        o.add("appraisal_reply", rs);
        JsonArray ev = new JsonArray();
        List<JsonObject> evalus = state().where("thing_evalus", "thing_id", id);
        for (int i = evalus.size() - 1; i >= 0; i--) {
            JsonObject e = evalus.get(i);
            JsonObject u = user(State.text(e, "uid"));
            JsonObject parent = state().find("thing_evalus", "id", t(e, "parent_id", ""));
            ev.add(obj("id", e.get("id"), "thing_id", id, "vip_id", e.get("uid"), "vip_name", t(u, "nickname", ""),
                    "user_img", t(u, "avatar", ""), "desc", e.get("desc"), "evalu_time", e.get("evalu_time"),
                    "expert_id", t(u, "expert_id", "0"), "parent_id", t(e, "parent_id", ""),
                    "parent_name", parent == null ? "" : t(user(State.text(parent, "uid")), "nickname", ""),
                    "parent_desc", parent == null ? "" : t(parent, "desc", "")));
        }
        o.add("thing_evalu", ev);
        return o;
    }

    private boolean repliedBy(JsonObject p, String expertId) {
        for (JsonObject r : replies(State.text(p, "thing_id"))) if (expertId.equals(State.text(r, "expert_id"))) return true;
        return false;
    }

    /** Whether the expert may still take the post: 1V1 his own, quick and bounty ones while open. */
    private boolean open(JsonObject p, String expertId) {
        String type = t(p, "type", "5"), st = t(p, "status", "0");
        if ("0".equals(type)) return expertId.equals(t(p, "expert_id", "")) && ("1".equals(st) || "2".equals(st));
        if ("3".equals(type)) return "1".equals(st) || ("2".equals(st) && expertId.equals(t(p, "claim", "")));
        if ("4".equals(type)) return ("1".equals(st) || "2".equals(st)) && !repliedBy(p, expertId)
                && replies(State.text(p, "thing_id")).size() < Integer.parseInt(t(p, "people_limit", "5"));
        return false;
    }

    /**
     * The circle: thing_id = that post (1006 when gone); else a page of posts, newest first, filtered by s_type
     * (1 appraised, 2 shown by collectors, 3 shown by experts, 4 sent on), expert_id, catg_id; get_type=1 the
     * appreciation centre's items. status=1 the logged-in expert's posts to take, 3 the ones he answered (for
     * others: the appraised ones), 2 the appraised ones (to view; in the appreciation centre: appreciated, status 2).
     */
    public Object getappraisal(Req r) {
        String viewer = uid(r);
        if (r.str("thing_id") != null) {
            JsonObject p = post(r.str("thing_id"));
            if (p == null) return Reply.empty();
            JsonArray one = new JsonArray();
            one.add(view(p, viewer));
            return one;
        }
        boolean appreciation = "1".equals(r.str("get_type"));
        String status = r.str("status"), sType = r.str("s_type"), expertId = r.str("expert_id"), catg = r.str("catg_id");
        String me = status == null || uid(r) == null ? null : myExpertId(r);
        if ("1".equals(status) && me == null) requireLogin(r);
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = posts();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject p = all.get(i);
            if (appreciation != "1".equals(t(p, "get_type", "0"))) continue;
            String type = t(p, "type", "5"), st = t(p, "status", "0");
            if ("1".equals(status) && (me == null || !open(p, me))) continue;
            if ("3".equals(status) && (me != null ? !repliedBy(p, me) : !("3".equals(st) || "4".equals(st)))) continue;
            if ("2".equals(status) && (appreciation ? !"2".equals(st) || replies(State.text(p, "thing_id")).isEmpty()
                    : !("3".equals(st) || "4".equals(st)))) continue;
            if ("1".equals(sType) && !("3".equals(st) || "4".equals(st))) continue;
            if ("2".equals(sType) || "3".equals(sType)) {
                JsonObject owner = user(State.text(p, "uid"));
                boolean byExpert = owner != null && !"0".equals(t(owner, "expert_id", "0"));
                if (!"5".equals(type) || byExpert != "3".equals(sType)) continue;
            }
            if ("4".equals(sType) && "0".equals(t(p, "thing_status", "0"))) continue;
            if (expertId != null && !expertId.equals(t(p, "expert_id", "")) && !repliedBy(p, expertId)) continue;
            if (catg != null && !catg.equals(t(p, "catg_id", ""))) continue;
            rows.add(view(p, viewer));
        }
        return page(rows, r, PAGE);
    }

    /** The feed's filters: the experts who have answered posts, and the other choices (s_type keywords). */
    public Object getsearch(Req r) {
        JsonArray experts = new JsonArray();
        for (JsonElement e : state().list("experts")) {
            experts.add(obj("expert_id", State.text(e, "expert_id"), "name", State.text(e, "name")));
        }
        JsonArray other = new JsonArray();
        String[] names = {"已鉴定", "藏友晒宝", "专家晒宝", "一键送拍"};
        for (int i = 0; i < names.length; i++) other.add(obj("keyword", String.valueOf(i + 1), "name", names[i]));
        return obj("expert", experts, "other", other);
    }

    // ---------------------------------------------------------------- likes, listening

    /** Likes a post once. */
    public Object appraisallikes(Req r) {
        String uid = requireLogin(r);
        JsonObject p = postOf(r);
        String id = State.text(p, "thing_id");
        if (liked("likes", "thing_id", id, uid)) return Reply.fail("1002", "您已经赞过了");
        state().add("likes", obj("uid", uid, "thing_id", id));
        return Reply.ok();
    }

    /** Likes an expert's verdict once; only after hearing (or reading) it. */
    public Object replylikes(Req r) {
        String uid = requireLogin(r);
        JsonObject reply = reply(r.str("reply_id", ""));
        if (reply == null) return Reply.fail("1006", "评鉴不存在");
        if (!listened(uid, reply, post(State.text(reply, "thing_id")))) return Reply.fail("1002", "请先收听");
        if (liked("reply_likes", "reply_id", State.text(reply, "reply_id"), uid)) return Reply.fail("1002", "您已经赞过了");
        state().add("reply_likes", obj("uid", uid, "reply_id", reply.get("reply_id")));
        return Reply.ok();
    }

    /** The older detail's check: whether I may hear the verdict. */
    public Object islisten(Req r) {
        JsonObject reply = reply(r.str("reply_id", ""));
        if (reply == null) return Reply.fail("1006", "评鉴不存在");
        return obj("is_listen", listened(uid(r), reply, post(State.text(reply, "thing_id"))) ? 1 : 0);
    }

    /** My usable listening coupon (type 3), or null; appraisal?a=appraisallisten spends it (is_coupon=1). */
    JsonObject listenCoupon(String uid) {
        for (JsonObject c : state().where("coupons", "uid", uid)) {
            if ("3".equals(State.text(c, "type")) && "0".equals(State.text(c, "state"))) return c;
        }
        return null;
    }

    /** person?a=islistencoupon: whether I hold a usable listening coupon. */
    public Object islistencoupon(Req r) {
        return obj("is_coupon", listenCoupon(requireLogin(r)) == null ? 0 : 1);
    }

    // ---------------------------------------------------------------- experts' verdicts

    /** An expert claims (占坑) a post before writing or recording his verdict. */
    public Object goappraisal(Req r) {
        requireLogin(r);
        String me = myExpertId(r);
        if (me == null) return Reply.fail("1002", "您还不是专家");
        JsonObject p = postOf(r);
        if (!t(p, "editing", "").isEmpty()) return Reply.fail("1004", "藏友正在修改藏品");
        String claim = t(p, "claim", "");
        if (!claim.isEmpty() && !claim.equals(me) && !"4".equals(t(p, "type", ""))) return Reply.fail("1002", "已被其他专家抢单");
        if (!open(p, me)) return Reply.fail("1002", "该藏品不能评鉴");
        if (!"4".equals(t(p, "type", ""))) {
            p.addProperty("claim", me);
            p.addProperty("status", "2");
        }
        return Reply.ok();
    }

    /** The expert gives his claim back. */
    public Object canclereply(Req r) {
        requireLogin(r);
        String me = myExpertId(r);
        JsonObject p = postOf(r);
        if (me == null || !me.equals(t(p, "claim", ""))) {
            return "4".equals(t(p, "type", "")) ? Reply.ok() : Reply.fail("1002", "您没有评鉴该藏品");
        }
        p.addProperty("claim", "");
        if (replies(State.text(p, "thing_id")).isEmpty()) p.addProperty("status", "1");
        return Reply.ok();
    }

    /**
     * The expert's verdict: text (type 1, desc) or voice (voice "[upload id]", voice_length), result_type 1-3,
     * thing_type, dynasty, price_range. A quick or 1V1 post is then appraised; a bounty post collects answers.
     */
    public Object appraisalreply(Req r) {
        requireLogin(r);
        String me = myExpertId(r);
        if (me == null) return Reply.fail("1002", "您还不是专家");
        JsonObject p = postOf(r);
        String type = t(p, "type", "5");
        if (!("4".equals(type) ? open(p, me) : me.equals(t(p, "claim", "")) || ("0".equals(type) && open(p, me)))) {
            return Reply.fail("1002", "请先抢单");
        }
        int result = r.intv("result_type", 0);
        // an appreciation (鉴赏) gives no true/false verdict; an appraisal needs one
        boolean appreciation = "1".equals(t(p, "get_type", "0"));
        if (appreciation ? result < 0 || result > 3 : result < 1 || result > 3) return Reply.fail("1002", "请选择鉴定结果");
        boolean text = "1".equals(r.str("type"));
        String desc = r.str("desc", "").trim(), voice = "";
        if (text && desc.isEmpty()) return Reply.fail("1002", "请填写评鉴内容");
        if (!text) {
            List<String> v = r.list("voice");
            if (v.isEmpty() || state().find("uploads", "id", v.get(0)) == null) return Reply.fail("1002", "请上传语音");
            voice = IMG + v.get(0);
        }
        JsonObject in = state().find("expert_info", "expert_id", me);
        String price = String.format(Locale.US, "%.2f", Double.parseDouble(t(in, "listen_price", "0")));
        long n = Math.max(Long.parseLong(state().nextId("replies", "reply_id")), Long.parseLong(state().nextId("appraisal_replies", "reply_id")));
        state().add("appraisal_replies", obj("reply_id", String.valueOf(n), "thing_id", p.get("thing_id"), "expert_id", me,
                "rtype", text ? "1" : "0", "rdesc", desc, "voice", voice, "voice_length", r.str("voice_length", "0"),
                "result_type", result, "thing_type", r.str("thing_type", ""), "dynasty", r.str("dynasty", ""),
                "price_range", r.str("price_range", ""), "price", price, "reply_time", now(), "is_used", "0"));
        p.addProperty("claim", "");
        if ("3".equals(type)) p.addProperty("expert_id", me);   // a quick post keeps the expert who took it
        // an appreciation is then on view (去观赏); an appraisal is done, or a bounty collects answers
        p.addProperty("status", appreciation || "4".equals(type) ? "2" : "3");
        return Reply.ok();
    }

    /** The owner of a bounty post rewards the chosen answers (reply_ids "[..]", all of one post): the post is then done. */
    public Object selectedreplys(Req r) {
        String uid = requireLogin(r);
        List<String> ids = r.list("reply_ids");
        if (ids.isEmpty()) ids = r.list("reply_id");
        if (ids.isEmpty()) return Reply.fail("1002", "请选择要打赏的专家");
        JsonObject first = reply(ids.get(0));
        JsonObject p = first == null ? null : post(State.text(first, "thing_id"));
        if (p == null) return Reply.fail("1006", "评鉴不存在");
        if (!uid.equals(State.text(p, "uid"))) return Reply.fail("1002", "只能操作自己的藏品");
        if (!"4".equals(t(p, "type", "")) || !"2".equals(t(p, "status", ""))) return Reply.fail("1002", "该藏品不能打赏");
        for (String id : ids) {
            JsonObject reply = reply(id);
            if (reply == null || !State.text(p, "thing_id").equals(State.text(reply, "thing_id"))) {
                return Reply.fail("1002", "评鉴不存在");
            }
        }
        for (String id : ids) reply(id).addProperty("is_used", "1");
        p.addProperty("status", "3");
        return Reply.ok();
    }

    /** The older detail's reward of one answer. */
    public Object selectedreply(Req r) {
        return selectedreplys(r);
    }

    // ---------------------------------------------------------------- comments

    /** Comments on a post (or answers comment parent_id); is_contact "1" when the text asks for service. */
    public Object thingevalu(Req r) {
        String uid = requireLogin(r);
        JsonObject p = postOf(r);
        String desc = r.str("desc", "").trim();
        if (desc.isEmpty()) return Reply.fail("1002", "请输入评论内容");
        String parent = r.str("parent_id", "");
        if ("0".equals(parent)) parent = ""; // the lattice screen sends parent_id 0 for a new comment
        if (!parent.isEmpty() && state().find("thing_evalus", "id", parent) == null) return Reply.fail("1002", "评论不存在");
        state().add("thing_evalus", obj("id", state().nextId("thing_evalus"), "thing_id", p.get("thing_id"), "uid", uid,
                "desc", desc, "parent_id", parent, "evalu_time", now()));
        boolean contact = desc.contains("客服") || desc.contains("联系") || desc.contains("电话");
        return obj("is_contact", contact ? "1" : "0");
    }

    /** Deletes my comment (thing_evalu_id). */
    public Object delthingevalu(Req r) {
        String uid = requireLogin(r);
        JsonObject e = state().find("thing_evalus", "id", r.str("thing_evalu_id", ""));
        if (e == null) return Reply.fail("1006", "评论不存在");
        if (!uid.equals(State.text(e, "uid"))) return Reply.fail("1002", "只能删除自己的评论");
        state().remove("thing_evalus", "id", State.text(e, "id"));
        return Reply.ok();
    }

    // ---------------------------------------------------------------- editing a post

    private static String uploadId(String url) {
        int i = url.indexOf("id=");
        return i < 0 ? url : url.substring(i + 3);
    }

    /** Opens my post for editing (desc, category, photo ids); 1004 while an expert is serving it. */
    public Object goupthing(Req r) {
        String uid = requireLogin(r);
        JsonObject p = myPost(r);
        if ("2".equals(t(p, "status", "")) || !t(p, "claim", "").isEmpty()) return Reply.fail("1004", "有专家在服务中");
        if (!"1".equals(t(p, "status", ""))) return Reply.fail("1002", "该藏品不能修改");
        p.addProperty("editing", uid);
        JsonArray ids = new JsonArray();
        if (p.has("img")) for (JsonElement e : p.getAsJsonArray("img")) ids.add(uploadId(e.getAsString()));
        JsonObject cat = state().find("expert_cats", "id", t(p, "catg_id", ""));
        return obj("desc", t(p, "desc", ""), "catg_id", t(p, "catg_id", ""), "catg_name", t(cat, "name", ""), "img_arr", ids);
    }

    /** Saves my edited post: desc, img "[ids]" (at least 4), catg_id. */
    public Object subupthing(Req r) {
        JsonObject p = myPost(r);
        if (!r.uid().equals(t(p, "editing", ""))) return Reply.fail("1002", "请重新进入修改");
        String desc = r.str("desc", "").trim();
        if (desc.isEmpty()) return Reply.fail("1002", "请输入描述内容");
        List<String> ids = r.list("img");
        if (ids.size() < 4) return Reply.fail("1002", "请至少上传4张图片");
        JsonArray img = new JsonArray();
        for (String id : ids) img.add(IMG + id);
        p.addProperty("desc", desc);
        p.add("img", img);
        if (!r.str("catg_id", "").isEmpty()) p.addProperty("catg_id", r.str("catg_id"));
        p.addProperty("editing", "");
        return Reply.ok();
    }

    /** Leaves editing without saving. */
    public Object cancleupthing(Req r) {
        myPost(r).addProperty("editing", "");
        return Reply.ok();
    }

    // ---------------------------------------------------------------- sending a post on

    /** appraisalAuction?a=is_read_auction_agreement: the one-key-to-auction notice and whether I read it. */
    public Object is_read_auction_agreement(Req r) {
        return notice(r, "auction");
    }

    private JsonObject notice(Req r, String kind) {
        String uid = requireLogin(r);
        boolean read = false;
        for (JsonObject n : state().where("notice_reads", "uid", uid)) read |= kind.equals(State.text(n, "kind"));
        return obj("isRead", read, "content", t(state().obj("circle_notices"), kind, ""));
    }

    private Object readNotice(Req r, String kind) {
        String uid = requireLogin(r);
        if (!notice(r, kind).get("isRead").getAsBoolean()) state().add("notice_reads", obj("uid", uid, "kind", kind));
        return Reply.ok();
    }

    /** BindBankCard?a=isbind. */
    public Object isbind(Req r) {
        return obj("isBind", state().find("bank_cards", "uid", requireLogin(r)) != null);
    }

    /** BindBankCard?a=bind: name, id_card, bank_card, mobile. */
    public Object bind(Req r) {
        String uid = requireLogin(r);
        String name = r.str("name", ""), idCard = r.str("id_card", ""), card = r.str("bank_card", ""), mobile = r.str("mobile", "");
        if (name.isEmpty()) return Reply.fail("1002", "请填写真实姓名");
        if (!idCard.matches("\\d{17}[\\dXx]")) return Reply.fail("1002", "身份证号有误");
        if (!card.matches("\\d{12,19}")) return Reply.fail("1002", "银行卡号有误");
        if (!mobile.matches("1[3-9]\\d{9}")) return Reply.fail("1002", "手机号有误");
        String bindId = "B" + state().nextId("bank_cards", "seq");
        state().remove("bank_cards", "uid", uid);
        state().add("bank_cards", obj("uid", uid, "seq", bindId.substring(1), "bindId", bindId, "cardNo", card,
                "name", name, "id_card", idCard, "mobile", mobile));
        return Reply.ok();
    }

    /**
     * appraisalAuction?a=thing_authion: sends my appraised post to auction (price, thing_type, thing_size,
     * thing_material, province, city, desc, img "[ids]"); needs a bound card. Answers integral_remark.
     */
    public Object thing_authion(Req r) {
        String uid = requireLogin(r);
        JsonObject p = myPost(r);
        if (state().find("bank_cards", "uid", uid) == null) return Reply.fail("1002", "请先绑定银行卡");
        if (!"0".equals(t(p, "thing_status", "0"))) return Reply.fail("1002", "您已提交过！");
        if (!Arrays.asList("3", "4").contains(t(p, "status", ""))) return Reply.fail("1002", "专家评鉴过才可送拍");
        String price = r.str("price", "");
        if (!price.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(price) <= 0) return Reply.fail("1002", "请输入意向售价");
        for (String k : new String[]{"thing_type", "thing_size", "thing_material", "province", "city"}) {
            if (r.str(k, "").isEmpty()) return Reply.fail("1002", "请填写完整信息");
        }
        JsonArray img = new JsonArray();
        for (String id : r.list("img")) img.add(IMG + id);
        state().add("auction_submissions", obj("id", state().nextId("auction_submissions"), "uid", uid, "thing_id", p.get("thing_id"),
                "price", price, "thing_type", r.str("thing_type"), "thing_size", r.str("thing_size"),
                "thing_material", r.str("thing_material"), "province", r.str("province"), "city", r.str("city"),
                "desc", r.str("desc", ""), "img", img, "status", "0"));
        p.addProperty("thing_status", "1");
        p.addProperty("city", r.str("city"));
        return obj("integral_remark", "");
    }

    /** appraisal?a=thingresell: puts my appraised post up for resale at price (desc, img "[ids]"). */
    public Object thingresell(Req r) {
        String uid = requireLogin(r);
        JsonObject p = myPost(r);
        if (!"0".equals(t(p, "thing_status", "0"))) return Reply.fail("1002", "您已提交过！");
        String price = r.str("price", "");
        if (!price.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(price) <= 0) return Reply.fail("1002", "请输入转卖价格");
        JsonArray img = p.has("img") ? p.getAsJsonArray("img") : new JsonArray();
        String id = state().nextId("resell_orders", "order_id");
        state().add("resell_orders", obj("order_id", id, "order_sn", "R" + (1000 + Integer.parseInt(id)), "thing_id", p.get("thing_id"),
                "thing_desc", t(p, "desc", ""), "thing_img", img.size() > 0 ? img.get(0).getAsString() : "",
                "money", String.format(Locale.US, "%.2f", Double.parseDouble(price)), "seller_uid", uid, "buyer_uid", "",
                "order_status", 0, "pay_status", 0, "is_sold_out", 0, "sold_out_reason", "", "is_service_charge", 0,
                "seller_service_charge", "", "service_charge_sn", "", "name", "", "tel", "", "address", "", "remark", "",
                "add_time", now(), "remaining_time", 0));
        p.addProperty("thing_status", "1");
        p.addProperty("resell_price", price);
        if (!r.str("desc", "").isEmpty()) p.addProperty("supple_desc", r.str("desc"));
        return Reply.ok();
    }

    // ---------------------------------------------------------------- buying a resold item

    private JsonObject onSale(String thingId) {
        for (JsonObject o : state().where("resell_orders", "thing_id", thingId)) {
            if (AppraisalOrder.num(o, "order_status") == 0 && t(o, "buyer_uid", "").isEmpty()) return o;
        }
        return null;
    }

    /** appraisalResell?a=buynow: the item on sale (thing_id) as the order screen shows it. */
    public Object buynow(Req r) {
        String uid = requireLogin(r);
        JsonObject o = onSale(r.str("thing_id", ""));
        if (o == null) return Reply.fail("1002", "该藏品已售出或下架");
        if (uid.equals(State.text(o, "seller_uid"))) return Reply.fail("1002", "不能购买自己的藏品");
        return obj("desc", o.get("thing_desc"), "img", o.get("thing_img"), "price", o.get("money"), "max_price", o.get("money"));
    }

    /** appraisalOrder?a=suborder: buys the item on sale: thing_id, name, tel, province, city, area, address, money. */
    public Object suborder(Req r) {
        String uid = requireLogin(r);
        JsonObject o = onSale(r.str("thing_id", ""));
        if (o == null) return Reply.fail("1002", "该藏品已售出或下架");
        if (uid.equals(State.text(o, "seller_uid"))) return Reply.fail("1002", "不能购买自己的藏品");
        if (r.str("name", "").isEmpty() || r.str("tel", "").isEmpty() || r.str("address", "").isEmpty()) {
            return Reply.fail("1002", "请填写收货地址");
        }
        o.addProperty("buyer_uid", uid);
        o.addProperty("name", r.str("name"));
        o.addProperty("tel", r.str("tel"));
        o.addProperty("address", r.str("province", "") + r.str("city", "") + r.str("area", "") + r.str("address"));
        o.addProperty("remark", r.str("remark", ""));
        return obj("order_id", o.get("order_id"), "order_sn", o.get("order_sn"), "money", o.get("money"));
    }

    /** OneKeyResell?a=if_allow_payment&orderSn=: my unpaid purchase may be paid. */
    public Object if_allow_payment(Req r) {
        String uid = requireLogin(r);
        JsonObject o = state().find("resell_orders", "order_sn", r.str("orderSn", ""));
        if (o == null || !uid.equals(State.text(o, "buyer_uid"))) return Reply.fail("1002", "订单不存在");
        if (AppraisalOrder.num(o, "pay_status") != 0 || AppraisalOrder.num(o, "order_status") != 0) {
            return Reply.fail("1002", "订单当前状态不能支付");
        }
        return Reply.ok();
    }

    public Object is_read_buyer_agreement(Req r) {
        return notice(r, "buyer");
    }

    public Object read_buyer_agreement(Req r) {
        return readNotice(r, "buyer");
    }

    public Object query_buyer_agreement(Req r) {
        return obj("content", t(state().obj("circle_notices"), "buyer", ""));
    }

    public Object query_seller_agreement(Req r) {
        return obj("content", t(state().obj("circle_notices"), "seller", ""));
    }

    /** appraisalResell?a=dropprice: knocks a resale offer (offer_id) down once; answers the drop and a coupon. */
    public Object dropprice(Req r) {
        String uid = requireLogin(r);
        JsonObject o = state().find("resell_orders", "order_id", r.str("offer_id", ""));
        if (o == null || AppraisalOrder.num(o, "order_status") != 0) return Reply.fail("1002", "该转卖已结束");
        for (JsonObject d : state().where("price_drops", "order_id", State.text(o, "order_id"))) {
            if (uid.equals(State.text(d, "uid"))) return Reply.fail("1002", "您已经砸过价了");
        }
        double money = Double.parseDouble(State.text(o, "money"));
        double drop = Math.min(money, Math.max(1, Math.floor(money * 0.01)));
        state().add("price_drops", obj("order_id", o.get("order_id"), "uid", uid, "drop", drop));
        o.addProperty("money", String.format(Locale.US, "%.2f", money - drop));
        return obj("drop_price", String.format(Locale.US, "%.2f", drop), "offer_name", t(user(uid), "nickname", ""), "coupon", null);
    }

    /** appraisalResell?a=reselloffer: invites fans (uids "[..]") to knock the price of my item down. */
    public Object reselloffer(Req r) {
        String uid = requireLogin(r);
        JsonObject o = AppraisalOrder.onSale(state(), r.str("thing_id", ""), uid);
        if (o == null) return Reply.fail("1002", "该藏品不在转卖中");
        List<String> uids = new ArrayList<>(r.list("uids"));
        uids.remove("null");
        if (uids.isEmpty()) return Reply.fail("1002", "请选择要邀请的粉丝");
        for (String u : uids) state().add("price_invites", obj("order_id", o.get("order_id"), "from_uid", uid, "uid", u));
        return obj("integral_remark", "");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }
}
