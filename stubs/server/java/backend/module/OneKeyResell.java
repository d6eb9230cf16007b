// Part of the backend stand-in (stubs/server): module OneKeyResell (a resale order's later steps).
package backend.module;

import backend.Module;
import backend.Reply;
import backend.Req;
import backend.State;

import com.google.gson.JsonObject;

/** Steps of a resale order (AppraisalOrder's list "resell_orders") by its order_sn (orderSn). */
public class OneKeyResell extends Module {

    /** My purchase (orderSn), or a Stop when it is not mine. */
    private JsonObject myPurchase(Req r) {
        String me = requireLogin(r);
        JsonObject o = state().find("resell_orders", "order_sn", r.str("orderSn", ""));
        if (o == null || !me.equals(State.text(o, "buyer_uid"))) throw new Reply.Stop(Reply.fail("1", "订单不存在"));
        return o;
    }

    /** The buyer confirms the shipped item arrived: done. */
    public Object confirm_receipt(Req r) {
        JsonObject o = myPurchase(r);
        if (AppraisalOrder.num(o, "order_status") != 2) return Reply.fail("1", "订单还未发货");
        o.addProperty("order_status", 3);
        return Reply.ok();
    }

    /** The buyer removes a done or closed order from their list. */
    public Object delete_order(Req r) {
        JsonObject o = myPurchase(r);
        int st = AppraisalOrder.num(o, "order_status");
        if (st != 3 && st != 4) return Reply.fail("1", "订单未完成，不能删除");
        o.addProperty("buyer_deleted", "1");
        return Reply.ok();
    }

    // ---- resell area: cancel, remind, refunds, shipping. Refunds: list "resell_refunds" (order_sn,
    // refund_order_sn, refund_reason, refund_extra, refund_amount, refund_application_time, voucher, state
    // 0 open / 1 agreed / 2 declined by reshipping); reasons "reject_reasons" (id, text); uploaded videos
    // "resell_vouchers" (order_sn, kind, path, size); reminders "delivery_reminds"; express "express_companies". ----

    /** My sale (orderSn), or a Stop when it is not mine. */
    private JsonObject mySale(Req r) {
        String me = requireLogin(r);
        JsonObject o = state().find("resell_orders", "order_sn", r.str("orderSn", ""));
        if (o == null || !me.equals(State.text(o, "seller_uid"))) throw new Reply.Stop(Reply.fail("1", "订单不存在"));
        return o;
    }

    private static boolean is(JsonObject o, int orderStatus, int payStatus) {
        return AppraisalOrder.num(o, "order_status") == orderStatus && AppraisalOrder.num(o, "pay_status") == payStatus;
    }

    /** The buyer cancels an unpaid purchase: the item is on sale again. */
    public Object cancel_order(Req r) {
        JsonObject o = myPurchase(r);
        if (!is(o, 0, 0)) return Reply.fail("1", "订单当前状态不能取消");
        for (String k : new String[]{"buyer_uid", "name", "tel", "address", "remark"}) o.addProperty(k, "");
        o.remove("pay_deadline");
        return Reply.ok();
    }

    /** The buyer reminds the seller to ship a paid order. */
    public Object remind_delivery_goods(Req r) {
        JsonObject o = myPurchase(r);
        if (!is(o, 1, 1)) return Reply.fail("1", "订单当前状态不能提醒发货");
        state().add("delivery_reminds", obj("order_sn", o.get("order_sn"), "add_time", Member.now()));
        return Reply.ok();
    }

    /** The reasons a buyer may give for a refund. */
    public Object reject_reason(Req r) {
        return obj("list", state().list("reject_reasons"));
    }

    private Object voucher(Req r, JsonObject o, String kind) {
        Req.Upload f = r.file("voucher");
        if (f == null) return Reply.fail("1", "请上传视频凭证");
        String path = "/voucher/" + State.text(o, "order_sn") + "/" + kind + state().nextId("resell_vouchers") + ".mp4";
        state().add("resell_vouchers", obj("id", state().nextId("resell_vouchers"), "order_sn", o.get("order_sn"), "kind", kind,
                "path", path, "size", f.bytes.length));
        return obj("path", path);
    }

    private void checkVoucher(JsonObject o, String path, String kind) {
        JsonObject v = state().find("resell_vouchers", "path", path == null ? "" : path);
        if (v == null || !State.text(o, "order_sn").equals(State.text(v, "order_sn")) || !kind.equals(State.text(v, "kind"))) {
            throw new Reply.Stop(Reply.fail("1", "请上传视频凭证"));
        }
    }

    /** The buyer's refund video (multipart voucher) for a shipped order. */
    public Object upload_reject_voucher(Req r) {
        JsonObject o = myPurchase(r);
        if (!is(o, 2, 1)) return Reply.fail("1", "订单当前状态不能申请退款");
        return voucher(r, o, "reject");
    }

    /** The buyer applies for a refund of a shipped order: rejectReasonId, reason (needed for 其他原因), voucher. */
    public Object reject(Req r) {
        JsonObject o = myPurchase(r);
        if (!is(o, 2, 1)) return Reply.fail("1", "订单当前状态不能申请退款");
        JsonObject why = state().find("reject_reasons", "id", r.str("rejectReasonId", ""));
        if (why == null) return Reply.fail("1", "请选择退款原因");
        String extra = r.str("reason", "");
        if (State.text(why, "text").contains("其他原因") && extra.isEmpty()) return Reply.fail("1", "选择其他原因时，必须填写原因!");
        checkVoucher(o, r.str("voucher"), "reject");
        state().add("resell_refunds", obj("order_sn", o.get("order_sn"), "refund_order_sn", "TK" + State.text(o, "order_sn"),
                "refund_reason", why.get("text"), "refund_extra", extra, "refund_amount", o.get("money"),
                "refund_application_time", Member.now(), "voucher", r.str("voucher"), "state", "0"));
        o.addProperty("pay_status", 2);
        return Reply.ok();
    }

    /** The latest refund of an order of mine (bought or sold). */
    public Object query_refund_detail(Req r) {
        String me = requireLogin(r);
        JsonObject o = state().find("resell_orders", "order_sn", r.str("orderSn", ""));
        if (o == null || !me.equals(State.text(o, "buyer_uid")) && !me.equals(State.text(o, "seller_uid"))) {
            return Reply.fail("1", "订单不存在");
        }
        java.util.List<JsonObject> refunds = state().where("resell_refunds", "order_sn", State.text(o, "order_sn"));
        if (refunds.isEmpty()) return Reply.fail("1006", "暂无退款信息");
        JsonObject f = refunds.get(refunds.size() - 1);
        return obj("refund_reason", f.get("refund_reason"), "refund_extra", f.get("refund_extra"), "refund_amount", f.get("refund_amount"),
                "refund_application_time", f.get("refund_application_time"), "refund_order_sn", f.get("refund_order_sn"));
    }

    private JsonObject openRefund(JsonObject o) {
        for (JsonObject f : state().where("resell_refunds", "order_sn", State.text(o, "order_sn"))) {
            if ("0".equals(State.text(f, "state"))) return f;
        }
        return null;
    }

    /** The seller agrees to the buyer's refund: refunded, the order closes. */
    public Object seller_agree_refund(Req r) {
        JsonObject o = mySale(r);
        JsonObject f = openRefund(o);
        if (f == null || AppraisalOrder.num(o, "pay_status") != 2) return Reply.fail("1", "没有待处理的退款");
        f.addProperty("state", "1");
        o.addProperty("pay_status", 3);
        o.addProperty("order_status", 4);
        return Reply.ok();
    }

    /** The seller's shipping video (multipart voucher) for a paid order. */
    public Object upload_deliver_goods_voucher(Req r) {
        JsonObject o = mySale(r);
        if (!is(o, 1, 1)) return Reply.fail("1", "订单当前状态不能发货");
        return voucher(r, o, "deliver");
    }

    /** The seller's video for shipping again instead of refunding. */
    public Object upload_redeliver_goods_voucher(Req r) {
        JsonObject o = mySale(r);
        if (openRefund(o) == null) return Reply.fail("1", "没有待处理的退款");
        return voucher(r, o, "redeliver");
    }

    private Object ship(Req r, JsonObject o, String kind) {
        JsonObject e = state().find("express_companies", "id", r.str("expressId", ""));
        if (e == null) return Reply.fail("1", "请选择一个快递公司");
        if (r.str("expressOrderSn", "").isEmpty()) return Reply.fail("1", "请输入快递单号");
        checkVoucher(o, r.str("voucher"), kind);
        o.addProperty("express_id", State.text(e, "id"));
        o.addProperty("express_name", State.text(e, "e_name"));
        o.addProperty("express_sn", r.str("expressOrderSn"));
        o.addProperty("ship_voucher", r.str("voucher"));
        o.addProperty("order_status", 2);
        return Reply.ok();
    }

    /** The seller ships a paid order: expressOrderSn, expressId, voucher. */
    public Object deliver_goods(Req r) {
        JsonObject o = mySale(r);
        if (!is(o, 1, 1)) return Reply.fail("1", "订单当前状态不能发货");
        return ship(r, o, "deliver");
    }

    /** The seller declines the refund and ships again: the refund is closed, the order is paid and shipped. */
    public Object redeliver_goods(Req r) {
        JsonObject o = mySale(r);
        JsonObject f = openRefund(o);
        if (f == null) return Reply.fail("1", "没有待处理的退款");
        Object res = ship(r, o, "redeliver");
        if (res instanceof Reply && !"0".equals(((Reply) res).status)) return res;
        f.addProperty("state", "2");
        o.addProperty("pay_status", 1);
        return res;
    }

    /** The seller hands a paid order over in person in the same city: it counts as shipped. */
    public Object offline_shop_deliver_goods(Req r) {
        JsonObject o = mySale(r);
        if (!is(o, 1, 1)) return Reply.fail("1", "订单当前状态不能发货");
        o.addProperty("express_name", "同城发货");
        o.addProperty("order_status", 2);
        return Reply.ok();
    }

    // ---- circle area's actions, kept in Circle ----
    public Object if_allow_payment(Req r) { return new Circle().if_allow_payment(r); }

    public Object is_read_buyer_agreement(Req r) { return new Circle().is_read_buyer_agreement(r); }

    public Object read_buyer_agreement(Req r) { return new Circle().read_buyer_agreement(r); }

    public Object query_buyer_agreement(Req r) { return new Circle().query_buyer_agreement(r); }

    public Object query_seller_agreement(Req r) { return new Circle().query_seller_agreement(r); }
}
