package cn.teltevik.taoguqu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.circle.activity.DeliveryActivity;
import cn.teltevik.taoguqu.circle.activity.SbExpertActivity;
import cn.teltevik.taoguqu.circleexpert.activity.ModifyActivity;
import cn.teltevik.taoguqu.circleexpert.activity.ResaleActivity;
import cn.teltevik.taoguqu.circleexpert.activity.SuccessResActivity;
import cn.teltevik.taoguqu.circleexpert.keyresale.KeyResaleActivity;
import cn.teltevik.taoguqu.mine.activity.MyAuthenticateActivity;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;

public class CircleSendTest extends CircleCase {

    /** Accepts the picker dialog the screen opened (its preselected item). */
    private static void pick() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Editing is refused once an expert serves the post; otherwise the owner edits the text (an empty one is refused). */
    @Test
    public void editOwnPost() {
        collector();
        CircleReAllActivity a = detail("204");
        post("204").addProperty("claim", "1");                    // an expert took it meanwhile
        click(a, R.id.share_circle);
        pop(R.id.modify).performClick();
        waitToast("有专家在服务中，暂不可以修改");
        post("204").addProperty("claim", "");
        click(a, R.id.share_circle);
        pop(R.id.modify).performClick();
        Intent edit = waitStarted(a);
        assertEquals("3", edit.getStringExtra("type"));
        ModifyActivity m = start(edit);
        waitFor(() -> text(m, R.id.et_desc).equals("铜香炉一只，底有款"));
        type(m, R.id.et_desc, "");
        click(m, R.id.btn_tijiao);
        waitToast("请输入描述内容");
        type(m, R.id.et_desc, "铜香炉一只，宣德款");
        NoDoubleClickUtils.initLastClickTime();
        click(m, R.id.btn_tijiao);
        waitToast("修改成功");
        assertEquals("铜香炉一只，宣德款", post("204").get("desc").getAsString());
    }

    /** A show-off post goes for quick appraisal once a category is picked, then to the pay stand-in; sending it again is refused. */
    @Test
    public void sendShowOffForAppraisal() {
        collector();
        DeliveryActivity d = start(DeliveryActivity.class, "thing_id", "205");
        waitFor(() -> text(d, R.id.tv_contant).equals("晒一晒我的紫砂壶"));
        click(d, R.id.bt_kuai);
        waitToast("请选择分类！");
        click(d, R.id.rl_type);
        pick();
        assertEquals("玉器", text(d, R.id.type));
        click(d, R.id.bt_kuai);
        Intent pay = waitStarted(d);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("20.00", pay.getStringExtra("Pay_amount"));
        JsonObject apply = backend.state().find("appraisal_applies", "pay_sn", pay.getStringExtra("Pay_sn"));
        assertEquals("205", apply.get("thing_id").getAsString());
        assertEquals("1", post("205").get("thing_status").getAsString());

        click(d, R.id.bt_one);
        SbExpertActivity s = start(waitStarted(d));
        row((RecyclerView) s.findViewById(R.id.recy), 1, 0).performClick();   // 李老师, the 玉器 expert
        waitToast("该藏品不能送鉴");
    }

    /** An auction lot goes to the chosen expert and to the pay stand-in; without a description the stand-in refuses. */
    @Test
    public void sendAuctionLotToExpert() {
        collector();
        SbExpertActivity bare = start(SbExpertActivity.class, "status", 1, "auction_id", "1", "cat", "1", "is_name", "瓷器", "desc", "");
        row((RecyclerView) bare.findViewById(R.id.recy), 1, 0).performClick();
        waitToast("请填写藏品描述");
        SbExpertActivity s = start(SbExpertActivity.class, "status", 1, "auction_id", "1", "cat", "1", "is_name", "瓷器", "desc", "乾隆青花瓶");
        row((RecyclerView) s.findViewById(R.id.recy), 1, 0).performClick();
        Intent pay = waitStarted(s);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject apply = backend.state().find("appraisal_applies", "pay_sn", pay.getStringExtra("Pay_sn"));
        assertEquals("1", apply.get("auction_id").getAsString());
        assertEquals("1", apply.get("expert_id").getAsString());
    }

    /** One-key to auction: first the card binding (a wrong phone is refused), then the form (its seller's notice agreed to, no price refused), the city, and the success page. */
    @Test
    public void oneKeyToAuction() {
        collector();
        KeyResaleActivity k = start(KeyResaleActivity.class, "thing_id", "201");
        waitFor(() -> k.findViewById(R.id.btn_bind) != null);
        type(k, R.id.ed_name, "王小明");
        type(k, R.id.ed_idcard, "11010119900101123X");
        type(k, R.id.ed_bankcard, "6222020200112233445");
        type(k, R.id.ed_phone, "1380000000");
        click(k, R.id.btn_bind);
        waitToast("请正确填写手机号");
        type(k, R.id.ed_phone, "13800000001");
        click(k, R.id.btn_bind);
        waitFor(() -> k.findViewById(R.id.btn_tijiao) != null && text(k, R.id.expert_rice).equals("5000-8000"));
        assertEquals("专家估价：李老师", text(k, R.id.expert_name));
        assertEquals("瓷器", text(k, R.id.ed_types));
        click(k, R.id.resale_buyer_read);                               // the seller's notice
        waitFor(() -> popup() != null && popup().isShowing() && text(popup().getContentView(), R.id.tv_title).equals("卖家必读"));
        assertEquals("卖家必读：送拍藏品须保证来源合法，描述真实。", text(popup().getContentView(), R.id.tv));
        click(pop(R.id.agree));
        assertTrue(((CheckBox) k.findViewById(R.id.resale_ck)).isChecked() && !popup().isShowing());
        click(k, R.id.btn_tijiao);
        waitToast("请输入意向售价");
        type(k, R.id.ed_money, "6000");
        type(k, R.id.ed_size, "口径15cm");
        type(k, R.id.ed_mater, "瓷");
        click(k, R.id.rl_city);
        pick();
        waitFor(() -> !text(k, R.id.tv_city).isEmpty());
        String city = text(k, R.id.tv_city);
        NoDoubleClickUtils.initLastClickTime();
        click(k, R.id.btn_tijiao);
        waitFor(() -> k.findViewById(R.id.btn_finish) != null);
        JsonObject sent = backend.state().find("auction_submissions", "thing_id", "201");
        assertEquals("6000", sent.get("price").getAsString());
        assertEquals(city, sent.get("city").getAsString());
        assertEquals("1", post("201").get("thing_status").getAsString());
        click(k, R.id.btn_finish);
        assertTrue(k.isFinishing());
    }

    /** The user leaves one-key to auction before the card check answers; back on it, the card binding shows. */
    @Test
    public void oneKeyToAuctionLeftWhileLoading() {
        collector();
        ActivityController<KeyResaleActivity> c;
        synchronized (backend.state()) {                                 // the card check answers once the user has left
            c = Robolectric.buildActivity(KeyResaleActivity.class, intent(KeyResaleActivity.class, "thing_id", "201")).setup();
            c.pause().stop().saveInstanceState(new Bundle());
        }
        settle();
        c.start().resume();
        waitFor(() -> c.get().findViewById(R.id.btn_bind) != null);
    }

    /** The form opens on another of my appraised posts, an appraisal order's (me tab, 我的鉴定), with its four photos. */
    @Test
    public void oneKeyToAuctionFormOnAnAppraisalOrdersPost() {
        collector();
        JsonObject card = new JsonObject();
        card.addProperty("uid", "1");
        backend.state().add("bank_cards", card);                          // the card is bound already
        MyAuthenticateActivity orders = start(openFromMeTab(R.id.rl_fg_mine_authenticate));
        RecyclerView all = orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.common_recyclerview_only);
        waitFor(() -> items(all) == 8);
        row(all, 5).performClick();                                       // order 3, appraised: post 13
        CircleReAllActivity a = start(waitStarted(orders));
        waitFor(() -> !text(a, R.id.circle_all_introduction).isEmpty());
        click(a, R.id.share_circle);
        pop(R.id.zhuanm).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog     // the notice, not the main screen's version dialog
                && "一键送拍须知".equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        KeyResaleActivity k = start(waitStarted(a));
        waitFor(() -> k.findViewById(R.id.expert_name) != null && text(k, R.id.expert_name).equals("专家估价：李老师"));
    }

    /** One-key resell of an appraised post: the experts' valuations are shown, a missing price is refused, then the thanks page. */
    @Test
    public void oneKeyResell() {
        collector();
        ResaleActivity r = start(ResaleActivity.class, "thing_id", "201");
        ListView prices = r.findViewById(R.id.ll_expert);
        waitFor(() -> prices.getAdapter() != null);
        assertTrue(texts(prices.getAdapter().getView(0, null, prices)).contains("5000-8000"));
        type(r, R.id.miaoshu, "品相完好");
        click(r, R.id.btn_tijiao);
        waitToast("请输入预估价格");
        type(r, R.id.price, "7000");
        click(r, R.id.btn_tijiao);
        assertEquals(SuccessResActivity.class.getName(), waitStarted(r).getComponent().getClassName());
        JsonObject order = backend.state().find("resell_orders", "thing_id", "201");
        assertEquals("7000.00", order.get("money").getAsString());
        assertEquals("1", order.get("seller_uid").getAsString());
    }
}
