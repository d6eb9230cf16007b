/*
 * Drives the search screen and the result screen with its goods, shops and appraisers tabs,
 * against the test backend. A search either goes through SearchActivity, whose intent carries the
 * keyword as content and the tab as category, or starts ShopActivity directly with those two
 * extras. Each tab's fragment is then taken from the fragment manager, and its list is polled
 * until the results appear. Sorting and filtering are chosen from popups, and their effect is read
 * from the first row and the row count.
 */
package cn.teltevik.taoguqu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.home.activity.SearchActivity;
import cn.teltevik.taoguqu.home.activity.ShopActivity;
import cn.teltevik.taoguqu.home.fragment.ListGoodsFragment;
import cn.teltevik.taoguqu.home.fragment.ListIndentifyFragment;
import cn.teltevik.taoguqu.home.fragment.ListShopFragment;
import cn.teltevik.taoguqu.home.view.FlowLayout;

/** The store search: goods (sort, price range), shops (sort, rating) and appraisers tabs. */
public class StoreSearchTest extends ShopCase {

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F tab(ShopActivity a, Class<F> c) {
        // Returns the first fragment of the given class that the activity holds, or fails with the
        // class name if there is none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return (F) f;
        throw new AssertionError(c.getSimpleName());
    }

    private static String first(GridView grid) {
        // Name on the first visible cell, after child() has laid the grid out.
        return text(child(grid, 0), R.id.tv_goods_name);
    }

    @Test
    public void goodsTabSortAndPriceRange() {
        SearchActivity s = start(SearchActivity.class);
        // The flow layout must hold its four tags before the keyword is typed.
        waitFor(() -> ((FlowLayout) s.findViewById(R.id.flowlayout)).getChildCount() == 4);
        type(s.getWindow().getDecorView(), R.id.et_search, "青");
        // The category popup switches the search to goods, which the intent carries as 商品.
        click(s, R.id.iv_low_selctor);
        click(popup().getContentView().findViewById(R.id.tv_goods));
        click(s, R.id.tv_search_enter);
        Intent i = waitStarted(s);
        assertEquals("商品", i.getStringExtra("category"));
        ShopActivity a = start(i);
        View goods = tab(a, ListGoodsFragment.class).getView();
        GridView grid = goods.findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter() != null);
        // Four goods match 青.
        assertEquals(4, grid.getAdapter().getCount());
        click(goods.findViewById(R.id.rl_order));
        click(popup().getContentView().findViewById(R.id.rl_highlow));
        settle();
        // rl_highlow puts 龙泉青瓷刻花瓶 first.
        waitFor(() -> "龙泉青瓷刻花瓶".equals(first(grid)));
        click(goods.findViewById(R.id.rl_filtrate));
        View range = popup().getContentView();
        type(range, R.id.et_lowprice, "900");
        type(range, R.id.et_highprice, "500");
        click(range.findViewById(R.id.btn)); // low above high: nothing is asked
        settle();
        // The count stays 4, so the reversed range left the list as it was.
        assertEquals(4, grid.getAdapter().getCount());
        click(goods.findViewById(R.id.rl_filtrate));
        range = popup().getContentView();
        type(range, R.id.et_lowprice, "500");
        type(range, R.id.et_highprice, "1000");
        click(range.findViewById(R.id.btn));
        // The range 500 to 1000 leaves one match, 青花缠枝莲纹碗 at 880.
        waitFor(() -> grid.getAdapter().getCount() == 1);
        assertEquals("青花缠枝莲纹碗", first(grid));
        tapItem(grid, 0);
        assertEquals("201", waitStarted(a).getStringExtra("good_id"));
    }

    /** A keyword sent with the keyboard's send key, the field only focused by its first tap, opens the found goods. */
    @Test
    public void keyboardSendKeySearches() {
        SearchActivity s = start(SearchActivity.class);
        EditText et = s.findViewById(R.id.et_search);
        et.requestFocus();                                  // the tap that focuses the field is no click
        et.setText("青");
        // onEditorAction with IME_ACTION_SEND runs the field's editor action listener, as the
        // keyboard's send key would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The keyword reaches the result screen as the content extra.
        assertEquals("青", waitStarted(s).getStringExtra("content"));
    }

    @Test
    public void shopsTabSortAndRating() {
        ShopActivity a = start(ShopActivity.class, "content", "青", "category", "店铺");
        View shops = tab(a, ListShopFragment.class).getView();
        RecyclerView list = shops.findViewById(R.id.shop_recy);
        // Two shops match 青.
        waitFor(() -> count(list) == 2);
        click(shops.findViewById(R.id.rl_order));
        click(popup().getContentView().findViewById(R.id.rl_highlow));
        settle();
        waitFor(() -> "古韵斋".equals(text(row(list, 0), R.id.tv_shopname)));
        View shop = row(list, 0);
        // In the first order 古韵斋 leads, and its rl_goods3 preview is shown.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.rl_goods3).getVisibility());
        click(shops.findViewById(R.id.rl_order));
        click(popup().getContentView().findViewById(R.id.rl_lowhigh));
        settle();
        // rl_lowhigh puts 玉缘阁 first.
        waitFor(() -> "玉缘阁".equals(text(row(list, 0), R.id.tv_shopname)));
        click(shops.findViewById(R.id.rl_filtrate));
        click(popup().getContentView().findViewById(R.id.tv_95));
        click(popup().getContentView().findViewById(R.id.btn));
        // The tv_95 option, confirmed with btn, keeps only 古韵斋.
        waitFor(() -> count(list) == 1);
        assertEquals("古韵斋", text(row(list, 0), R.id.tv_shopname));
        click(row(list, 0).findViewById(R.id.rl_shop));
        // The shop row opens store 1.
        assertEquals("1", waitStarted(a).getStringExtra("store_id"));
    }

    /** Android rebuilds the screen (e.g. turned): the tabs come back and show the found shops again. */
    @Test
    public void tabsComeBackWhenTheScreenIsRebuilt() {
        ActivityController<ShopActivity> c = Robolectric.buildActivity(ShopActivity.class,
                intent(ShopActivity.class, "content", "青", "category", "店铺")).setup();
        // setup() runs the activity through create, start and resume. recreate() destroys and
        // rebuilds it as a configuration change does, and c.get() then returns the new instance.
        c.recreate();
        RecyclerView list = tab(c.get(), ListShopFragment.class).getView().findViewById(R.id.shop_recy);
        // The restored fragment of the new instance must load the two shops again.
        waitFor(() -> count(list) == 2);
    }

    /** Confirming the appraisers' category filter with no category chosen keeps the list. */
    @Test
    public void appraisersFilterWithNoCategoryChosen() {
        ShopActivity a = start(ShopActivity.class, "content", "瓷器", "category", "鉴定");
        View experts = tab(a, ListIndentifyFragment.class).getView();
        RecyclerView list = experts.findViewById(R.id.rv_wushuju);
        // One expert matches 瓷器.
        waitFor(() -> count(list) == 1);
        // Settling before the tap lets the first load finish, so the count checked afterwards
        // reflects only the filter.
        settle();
        tap(experts.findViewById(R.id.rl_filtrate));
        click(popup().getContentView().findViewById(R.id.btn_only));
        settle();
        assertEquals(1, count(list));
    }

    @Test
    public void appraisersTabShowsTheFoundExperts() {
        ShopActivity a = start(ShopActivity.class, "content", "瓷器", "category", "鉴定");
        RecyclerView list = tab(a, ListIndentifyFragment.class).getView().findViewById(R.id.rv_wushuju);
        waitFor(() -> count(list) == 1);
        // Expert 1, 李老师, is the match.
        assertTrue(texts(row(list, 0)).contains("李老师"));
    }
}
