// Part of the backend stand-in (stubs/server): module auctionOrder.
package backend.module;

import backend.Module;
import backend.Reply;
import backend.Req;
import backend.State;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AuctionOrder extends Module {

    /** The shipment of an order by its number (shop or auction order), from state list "shipments". */
    public Object query_express_message(Req r) {
        requireLogin(r);
        return express(state(), r.str("orderSn", ""));
    }

    /** {com_name, data: {nu, data: [{context, time}]}}, or 1006 while nothing has been shipped. */
    static Object express(State state, String orderSn) {
        JsonObject s = state.find("shipments", "order_sn", orderSn);
        if (s == null) return Reply.fail("1006", "暂无物流信息");
        return obj("com_name", s.get("com_name"), "data", obj("nu", s.get("nu"), "data", s.get("traces")));
    }

    // ---- auction deposits, bids and won orders (the sale area). Deposits are state list
    // "auction_deposits": order_id, uid, auction_id, order_sn, price, status ("0" unpaid, "1" paid),
    // the receiver (name, tel, province, city, area, address), deposit_status ("1" held, "2"
    // refunding, "3" returned, "4" paid to the seller), cancel_read; a won lot adds order_status
    // ("0" to pay, "1" paid, "2" shipped, "3" received, "4" timed out, "5" refunded), end_order_sn,
    // end_price, offer_price, pay_deadline, pay_type, pay_time, delayed. Nothing here marks a
    // deposit or an order paid: the pay stand-in answers unpaid. ----

    /** Makes (or reuses) my unpaid deposit order for a lot that has not ended, with the receiver's address. */
    public Object authion_deposit(Req r) {
        String uid = requireLogin(r);
        JsonObject a = state().find("auctions", "auction_id", r.str("auction_id", ""));
        if (a == null) return Reply.fail("1006", "拍品不存在");
        if ("4".equals(Auction.lotStatus(state(), a))) return Reply.fail("1002", "拍卖已结束");
        String id = State.text(a, "auction_id");
        if (Auction.paidDeposit(state(), uid, id) != null) return Reply.fail("1002", "您已交过保证金");
        if (r.str("name", "").isEmpty() || r.str("tel", "").isEmpty() || r.str("address", "").isEmpty()) {
            return Reply.fail("1002", "请填写收货地址");
        }
        JsonObject d = null;
        for (JsonObject x : state().where("auction_deposits", "uid", uid)) {
            if (id.equals(State.text(x, "auction_id"))) d = x;
        }
        if (d == null) {
            String oid = state().nextId("auction_deposits", "order_id");
            d = state().add("auction_deposits", obj("order_id", oid, "uid", uid, "auction_id", id, "order_sn", "AD" + oid,
                    "price", Auction.num(a, "deposit_price"), "status", "0", "deposit_status", "1", "cancel_read", false));
        }
        for (String k : new String[]{"name", "tel", "province", "city", "area", "address"}) d.addProperty(k, r.str(k, ""));
        return obj("order_sn", d.get("order_sn"), "price", State.text(d, "price"));
    }

    /**
     * A bid on a lot that is bidding, by a user with a paid deposit: at least the current price
     * plus one mark-up. The leading bidder bidding again gets 1008. A bid raises the lot's price.
     */
    public Object authion_offer(Req r) {
        String uid = requireLogin(r);
        JsonObject a = state().find("auctions", "auction_id", r.str("auction_id", ""));
        if (a == null) return Reply.fail("1006", "拍品不存在");
        String status = Auction.lotStatus(state(), a);
        if ("2".equals(status)) return Reply.fail("1002", "拍卖尚未开始");
        if (!"3".equals(status)) return Reply.fail("1002", "拍卖已结束");
        String id = State.text(a, "auction_id");
        if (Auction.paidDeposit(state(), uid, id) == null) return Reply.fail("1002", "请先交保证金");
        List<JsonObject> bids = Auction.bids(state(), id);
        if (!bids.isEmpty() && uid.equals(State.text(bids.get(0), "uid"))) return Reply.fail("1008", "您已是最高价");
        long price = r.intv("price", 0);
        long least = Auction.num(a, "max_bid_price") + Auction.num(a, "mark_up_price");
        if (price < least) return Reply.fail("1002", "出价不能低于¥" + least);
        state().add("auction_bids", obj("auction_id", id, "uid", uid, "bid_price", price,
                "add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        a.addProperty("max_bid_price", price);
        return Reply.ok();
    }

    /** My paid deposits as auction orders, newest first, 5 a page; data_type 1 bidding, 2 won, 3 lost/timed out/refunded. */
    public Object my_auction_order(Req r) {
        String uid = requireLogin(r);
        String type = r.str("data_type", "");
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject d : myDeposits(uid)) {
            JsonObject row = auctionRow(d);
            if (type.isEmpty() || type.equals(dataType(row))) out.add(row);
        }
        return page(out, r, 5);
    }

    /** The red dots: lots I bid on, won lots to pay, and lost/cancelled ones not yet seen. */
    public Object get_my_auction_nums(Req r) {
        String uid = requireLogin(r);
        int ing = 0, ed = 0, cancel = 0;
        for (JsonObject d : myDeposits(uid)) {
            JsonObject row = auctionRow(d);
            String t = dataType(row);
            if ("1".equals(t)) ing++;
            if ("2".equals(t) && "0".equals(State.text(row, "order_status"))) ed++;
            if ("3".equals(t) && !(d.has("cancel_read") && d.get("cancel_read").getAsBoolean())) cancel++;
        }
        return obj("auction_ing_num", ing, "auction_ed_num", ed, "auction_cancle_num", cancel);
    }

    /** Marks my lost/cancelled auction orders as seen. */
    public Object read_auction_cancle_order(Req r) {
        String uid = requireLogin(r);
        for (JsonObject d : myDeposits(uid)) {
            if ("3".equals(dataType(auctionRow(d)))) d.addProperty("cancel_read", true);
        }
        return Reply.ok();
    }

    /** A won lot's order by its deposit order id. */
    public Object auction_order_detail(Req r) {
        JsonObject d = myWon(r, "order_id", r.str("order_id", ""));
        JsonObject a = state().find("auctions", "auction_id", State.text(d, "auction_id"));
        String img = a.has("img") && a.getAsJsonArray("img").size() > 0 ? a.getAsJsonArray("img").get(0).getAsString() : "";
        String st = State.text(d, "order_status");
        return obj("name", d.get("name"), "tel", d.get("tel"),
                "address", Auction.str(d, "province") + " " + Auction.str(d, "city") + Auction.str(d, "area") + Auction.str(d, "address"),
                "auction_end_time", Auction.time(Auction.num(a, "end_time")), "auction_img", img, "auction_name", a.get("name"),
                "offer_price", Auction.num(d, "offer_price"), "deposit_price", State.text(d, "price"),
                "end_price", State.text(d, "end_price"), "end_order_sn", d.get("end_order_sn"), "order_status", Integer.parseInt(st),
                "pay_type", Auction.str(d, "pay_type"), "pay_time", Auction.str(d, "pay_time"),
                "pay_surplus_time", "0".equals(st) ? Math.max(0, Auction.num(d, "pay_deadline") - Auction.now()) : 0,
                "is_delay_receipt", "2".equals(st) && !d.has("delayed"), "deposit_status", d.get("deposit_status"));
    }

    /** Confirms receipt of a shipped won lot (by its balance order number). */
    public Object confirm_receipt(Req r) {
        JsonObject d = myWon(r, "end_order_sn", r.str("order_sn", ""));
        if (!"2".equals(State.text(d, "order_status"))) return Reply.fail("1002", "卖家尚未发货");
        d.addProperty("order_status", "3");
        return Reply.ok();
    }

    /** Extends the receipt time of a shipped won lot, once. */
    public Object delay_receipt(Req r) {
        JsonObject d = myWon(r, "end_order_sn", r.str("order_sn", ""));
        if (!"2".equals(State.text(d, "order_status"))) return Reply.fail("1002", "当前订单不能延长收货");
        if (d.has("delayed")) return Reply.fail("1002", "已延长过收货时间");
        d.addProperty("delayed", true);
        return Reply.ok();
    }

    /**
     * A seller's consignment deposit order (state list "seller_deposits": deposit_order_id, uid,
     * order_sn, price, order_status "0" unpaid / "1" paid).
     */
    public Object get_seller_deposit_order(Req r) {
        String uid = requireLogin(r);
        JsonObject s = state().find("seller_deposits", "deposit_order_id", r.str("deposit_order_id", ""));
        if (s == null || !uid.equals(State.text(s, "uid"))) return Reply.fail("1002", "订单不存在");
        return obj("order_sn", s.get("order_sn"), "price", State.text(s, "price"), "order_status", State.text(s, "order_status"));
    }

    private List<JsonObject> myDeposits(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : state().where("auction_deposits", "uid", uid)) {
            if ("1".equals(State.text(d, "status"))) out.add(0, d);
        }
        return out;
    }

    /** One row of my auction orders; an unpaid won order past its deadline times out (deposit paid to the seller). */
    private JsonObject auctionRow(JsonObject d) {
        JsonObject a = state().find("auctions", "auction_id", State.text(d, "auction_id"));
        String status = Auction.lotStatus(state(), a);
        if ("0".equals(State.text(d, "order_status")) && Auction.now() > Auction.num(d, "pay_deadline")) {
            d.addProperty("order_status", "4");
            d.addProperty("deposit_status", "4");
        }
        long mine = 0;
        for (JsonObject b : state().where("auction_bids", "auction_id", State.text(a, "auction_id"))) {
            if (State.text(d, "uid").equals(State.text(b, "uid"))) mine = Math.max(mine, Auction.num(b, "bid_price"));
        }
        String img = a.has("img") && a.getAsJsonArray("img").size() > 0 ? a.getAsJsonArray("img").get(0).getAsString() : "";
        int auctionStatus = !"4".equals(status) ? 0 : d.has("order_status") ? 1 : 2;
        return obj("order_id", d.get("order_id"), "auction_id", a.get("auction_id"), "deposit_price", Auction.num(d, "price"),
                "deposit_status", d.get("deposit_status"), "auction_img", img, "auction_name", a.get("name"),
                "auction_end_time", Auction.time(Auction.num(a, "end_time")), "effective_offer_price", Auction.num(a, "max_bid_price"),
                "auction_status", auctionStatus, "end_price", Auction.num(d, "end_price"), "end_order_sn", Auction.str(d, "end_order_sn"),
                "pay_surplus_time", Math.max(0, Auction.num(d, "pay_deadline") - Auction.now()),
                "order_status", Auction.str(d, "order_status"), "my_offer_price", mine);
    }

    private static String dataType(JsonObject row) {
        int st = row.get("auction_status").getAsInt();
        String os = State.text(row, "order_status");
        if (st == 0) return "1";
        return st == 1 && !"4".equals(os) && !"5".equals(os) ? "2" : "3";
    }

    /** My won order whose key has the value (ended lots are settled first); else answers 1002. */
    private JsonObject myWon(Req r, String key, String value) {
        String uid = requireLogin(r);
        for (JsonElement e : state().list("auctions")) Auction.lotStatus(state(), e.getAsJsonObject());
        JsonObject d = state().find("auction_deposits", key, value);
        if (d == null || !uid.equals(State.text(d, "uid")) || !d.has("order_status")) throw new Reply.Stop(Reply.fail("1002", "订单不存在"));
        return d;
    }
}
