/*
 * Drives the goods detail and shop detail screens against the test backend. The tests check the
 * texts on screen, the rows written to goods_collects, carts and store_collects, and the intents
 * fired by the buttons. Each test opens a screen with its id extra, then polls for a shown value
 * until loading is done before it taps. Tests that collect log in first, and the others show how
 * the screens act without a user.
 */
package cn.teltevik.taoguqu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.home.activity.GoodDetailsActivity;
import cn.teltevik.taoguqu.home.activity.ShopDetailsActivity;

/** A goods item (collect, cart, buy now, chat, shop) and a shop (goods sorted, collect). */
public class GoodsAndShopTest extends ShopCase {

    @Test
    public void goodsItemCollectCartBuyChatShop() {
        login("13800000001");
        GoodDetailsActivity a = start(GoodDetailsActivity.class, "good_id", "201");
        // The shop's fan count of 1 is polled as the sign that the detail has loaded.
        waitFor(() -> "1".equals(text(a, R.id.shop_fensi)));
        assertEquals("青花缠枝莲纹碗", text(a, R.id.tv_des));
        assertEquals("880.00", text(a, R.id.tv_price));
        assertEquals("古韵斋", text(a, R.id.tv_shopname));
        assertEquals("收藏", text(a, R.id.tv_collect));
        click(a, R.id.tv_collect);
        // Each collect tap is checked on the backend, which gains the row and then loses it.
        waitFor(() -> row("goods_collects", "uid", "1") != null);
        click(a, R.id.tv_collect);
        waitFor(() -> row("goods_collects", "uid", "1") == null);

        click(a, R.id.btn_cart);
        View pop = popup().getContentView();
        // The popup starts at 1, and two adds make 3. This is added to the count of 1 already in
        // the cart for goods 201, giving 4.
        click(pop.findViewById(R.id.btn_add));
        click(pop.findViewById(R.id.btn_add));
        click(pop.findViewById(R.id.btn_sure_buy));
        waitToast("已加入购物车");
        assertEquals("4", backend.state().find("carts", "goods_id", "201").get("cnt").getAsString());

        click(a, R.id.btn_buy);
        pop = popup().getContentView();
        click(pop.findViewById(R.id.btn_sub)); // stays at 1
        assertEquals("1", text(pop, R.id.tv_value));
        // Count 2 is chosen, yet the confirm screen receives the unit price 880.00.
        click(pop.findViewById(R.id.btn_add));
        click(pop.findViewById(R.id.btn_sure_buy));
        Intent buy = waitStarted(a);
        assertEquals("ConfirmActivity", screen(buy));
        assertEquals("880.00", buy.getStringExtra("price"));

        click(a, R.id.tv_service);
        // The service button fires an intent whose URI carries targetId 2 as a query parameter.
        assertEquals("2", waitStarted(a).getData().getQueryParameter("targetId"));
        click(a, R.id.tv_shop);
        assertEquals("1", waitStarted(a).getStringExtra("store_id"));
    }

    @Test
    public void unknownGoodsItemSaysSo() {
        // No goods 999 is seeded, so the lookup fails.
        start(GoodDetailsActivity.class, "good_id", "999");
        waitToast("商品不存在");
    }

    /** A goods item I collect shows so, and a tap stops collecting it. */
    @Test
    public void collectedGoodsItemTapUncollects() {
        login("13800000001");
        // The collect row is seeded before the screen opens, so the label starts as 已收藏.
        backend.state().add("goods_collects", com.google.gson.JsonParser.parseString(
                "{\"uid\":\"1\",\"goods_id\":\"201\"}").getAsJsonObject());
        GoodDetailsActivity a = start(GoodDetailsActivity.class, "good_id", "201");
        waitFor(() -> "已收藏".equals(text(a, R.id.tv_collect)));
        click(a, R.id.tv_collect);
        waitFor(() -> row("goods_collects", "uid", "1") == null);
    }

    /** Cart and buy do nothing while the goods item is unknown. */
    @Test
    public void cartAndBuyWaitForTheGoodsItem() {
        GoodDetailsActivity a = start(GoodDetailsActivity.class, "good_id", "999");
        waitToast("商品不存在");
        click(a, R.id.btn_cart);
        click(a, R.id.btn_buy);
        // Neither tap opened a popup, since the item never loaded.
        assertNull(popup());
    }

    @Test
    public void shopGoodsSortedAndCollect() {
        login("13800000001");
        ShopDetailsActivity s = start(ShopDetailsActivity.class, "store_id", "1");
        GridView grid = s.findViewById(R.id.grid_view);
        waitFor(() -> grid.getAdapter() != null && "1".equals(text(s, R.id.tv_fensi_account)));
        assertEquals("古韵斋", text(s, R.id.tv_shopname));
        // Store 1 holds four goods.
        assertEquals(4, grid.getAdapter().getCount());
        // Newest first puts 青花山水笔筒 on top.
        click(s, R.id.xinpin);
        waitFor(() -> "青花山水笔筒".equals(text(child(grid, 0), R.id.tv_goods_name)));
        // The first price tap sorts ascending, with 青花小碗 and then 铜镜; a second tap reverses the
        // order.
        click(s, R.id.jiage);
        waitFor(() -> "青花小碗".equals(text(child(grid, 0), R.id.tv_goods_name)));
        assertEquals("铜镜", text(child(grid, 1), R.id.tv_goods_name));
        click(s, R.id.jiage);
        waitFor(() -> "青花山水笔筒".equals(text(child(grid, 0), R.id.tv_goods_name)));
        // In the reversed order item 3 is the last of the four, and it opens goods 101.
        tapItem(grid, 3);
        assertEquals("101", waitStarted(s).getStringExtra("good_id"));

        click(s, R.id.tv_collect);
        // Collecting raises the fans from 1 to 2 and writes a store_collects row; the second tap
        // brings back 1 and removes the row.
        waitFor(() -> "2".equals(text(s, R.id.tv_fensi_account)));
        assertEquals("已收藏", text(s, R.id.tv_collect));
        assertNotNull(row("store_collects", "uid", "1"));
        click(s, R.id.tv_collect);
        waitFor(() -> "1".equals(text(s, R.id.tv_fensi_account)));
        assertNull(row("store_collects", "uid", "1"));
    }

    @Test
    public void collectingAShopNeedsLogin() {
        // No user is logged in, so collecting sends the user to the login screen.
        ShopDetailsActivity s = start(ShopDetailsActivity.class, "store_id", "2");
        waitFor(() -> "玉缘阁".equals(text(s, R.id.tv_shopname)));
        click(s, R.id.tv_collect);
        assertEquals("LoginActivity", screen(waitStarted(s)));
    }
}
