package cn.teltevik.taoguqu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;

import java.util.ArrayList;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.circleexpert.Resaleorder.ResaleorderActivity;
import cn.teltevik.taoguqu.circleexpert.Resaleorder.SelectPayActivity;
import cn.teltevik.taoguqu.circleexpert.activity.InviteActivity;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;

/** The resale jobs whose buttons the code hides, run from their own screens, and the pay chooser. */
public class CircleResaleTest extends CircleCase {

    /** Item 11 (青花瓷瓶一只, 800.00) on sale by user 3, bought by the collector. */
    private void onSaleByAnother() {
        backend.state().find("resell_orders", "order_id", "1").addProperty("seller_uid", "3");
        collector();
    }

    /** Buying a resold item: the buyer's must-read must be agreed, then the order goes to the pay chooser. */
    @Test
    public void buyResoldItem() {
        onSaleByAnother();
        ResaleorderActivity o = start(ResaleorderActivity.class, "thing_id", "11");
        waitFor(() -> text(o, R.id.resale_price).contains("800.00") && !text(o, R.id.buyer_address).isEmpty());
        assertEquals("王先生", text(o, R.id.buyer_name));
        click(o, R.id.resale_go_pay);
        waitToast("未同意买家必读！");
        ((CheckBox) o.findViewById(R.id.resale_ck)).setChecked(true);
        NoDoubleClickUtils.initLastClickTime();
        click(o, R.id.resale_go_pay);
        Intent pay = waitStarted(o);
        assertEquals(SelectPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("R1001", pay.getStringExtra("Pay_sn"));
        assertEquals("1", field("resell_orders", "order_id", "1", "buyer_uid"));
    }

    /** Taps 确认支付 (the layout's onClick="zhifu"). */
    private static void pay(SelectPayActivity p) {
        ArrayList<View> button = new ArrayList<>();
        p.getWindow().getDecorView().findViewsWithText(button, "确认支付", View.FIND_VIEWS_WITH_TEXT);
        NoDoubleClickUtils.initLastClickTime();
        button.get(0).performClick();
    }

    /** The pay chooser needs a way; Alipay is checked with the stand-in first (another's order is refused), WeChat answers cancelled to the buyer's screen. */
    @Test
    public void choosePayWay() {
        onSaleByAnother();
        ResaleorderActivity o = start(ResaleorderActivity.class, "thing_id", "11");
        SelectPayActivity p = start(SelectPayActivity.class, "Pay_sn", "R1001", "Pay_amount", "800.00", "orderType", 5, "tag", "ResaleorderActivity");
        assertEquals("￥800.00", text(p, R.id.order_price));
        pay(p);
        waitToast("请选择一种支付方式！");
        ((CheckBox) p.findViewById(R.id.zfb_ck)).setChecked(true);
        pay(p);
        waitToast("订单不存在");                                      // not bought by me (yet)
        backend.state().find("resell_orders", "order_id", "1").addProperty("buyer_uid", "1");
        ((CheckBox) p.findViewById(R.id.wx_ck)).setChecked(true);
        pay(p);
        waitToast("你取消了支付！");
        assertEquals("0", field("resell_orders", "order_id", "1", "pay_status"));
        assertFalse(o.isFinishing());
    }

    /** Knocking the price of a resold item down (the block stays hidden): once, then refused. */
    @Test
    public void knockPriceDown() {
        onSaleByAnother();
        CircleReAllActivity a = detail("11");
        assertEquals(View.GONE, a.findViewById(R.id.frg_sold).getVisibility());
        RecyclerView offers = a.findViewById(R.id.recy_no_sold);
        row(offers, 1, 0).findViewById(R.id.zajia).performClick();
        waitToast("砸价成功");
        assertEquals("792.00", field("resell_orders", "order_id", "1", "money"));
        waitFor(() -> count(offers) == 1 && text(row(offers, 0), R.id.tv_price).equals("￥792.00"));
        row(offers, 0).findViewById(R.id.zajia).performClick();
        waitToast("您已砸过");
    }

    /** Inviting fans to knock the price down (its entry stays hidden): the fans are pre-checked and invited; for an item not on sale it fails. */
    @Test
    public void inviteFans() {
        collector();
        InviteActivity i = start(InviteActivity.class, "thing_id", "11");
        RecyclerView fans = i.findViewById(R.id.recy_yqzj);
        assertTrue(((CheckBox) row(fans, 1, 0).findViewById(R.id.all_ck)).isChecked());
        click(i, R.id.ok_zajia);
        waitToast("出价成功");
        assertEquals("3", field("price_invites", "from_uid", "1", "uid"));
        InviteActivity other = start(InviteActivity.class, "thing_id", "202");
        waitFor(() -> count(other.findViewById(R.id.recy_yqzj)) == 1);
        click(other, R.id.ok_zajia);
        waitToast("出价失败");
    }

    /** 全选 tapped while the fans still load does nothing; the fans then come pre-checked. */
    @Test
    public void inviteFansSelectAllWhileLoading() {
        collector();
        InviteActivity i;
        synchronized (backend.state()) {                                 // the fans answer after the tap
            i = start(InviteActivity.class, "thing_id", "11");
            click(i, R.id.all_ck);
        }
        RecyclerView fans = i.findViewById(R.id.recy_yqzj);
        assertTrue(((CheckBox) row(fans, 1, 0).findViewById(R.id.all_ck)).isChecked());
    }
}
