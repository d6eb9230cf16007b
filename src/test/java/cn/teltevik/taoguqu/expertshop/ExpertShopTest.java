/*
 * UI tests for the main screen's expert tab and the offline-store screen, run against a seeded
 * backend. Both lists are narrowed through a popup: grid cells are tapped via pick and applied
 * with the deter button, and since results load asynchronously each step waits on the item count.
 * Cards open detail screens, whose launch intent is checked or started directly.
 */
package cn.teltevik.taoguqu.expertshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.teltevik.taoguqu.AppTestCase;
import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.jianding.activity.OfflineShopActivity;

public class ExpertShopTest extends AppTestCase {

    /** Taps cell i of a filter grid. */
    private static void pick(View filter, int grid, int i) {
        row(filter.findViewById(grid), i).findViewById(R.id.tv_item_zhuanjia_zhuanchang_type).performClick();
    }

    /**
     * Switches to the expert tab and waits for the three seeded experts; callers rely on that
     * starting count.
     */
    private RecyclerView expertTab(MainActivity main) {
        tap(main, R.id.rb_jianding);
        RecyclerView list = main.findViewById(R.id.ex_ry);
        waitFor(() -> items(list) == 3);
        return list;
    }

    /** The expert tab lists experts; the filter popup sorts them by price and narrows them to a category; a card opens the expert. */
    @Test
    public void browseFilterAndOpenExpert() {
        // The main screen is built directly by Robolectric, whose setup drives it through create,
        // start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = expertTab(main);
        assertTrue(texts(row(list, 0)).contains("已鉴宝: "));

        tap(main, R.id.ex_sp_menu);
        View filter = popup().getContentView();
        // The price choice takes effect only once deter is clicked.
        filter.findViewById(R.id.price_num).performClick();
        filter.findViewById(R.id.deter).performClick();
        waitFor(() -> texts(row(list, 0)).startsWith("王老师"));    // by price: 80, 60, 50
        assertTrue(texts(row(list, 2)).startsWith("李老师"));
        tap(main, R.id.ex_sp_menu);
        filter = popup().getContentView();
        pick(filter, R.id.pop_recyclerview, 4);                  // "杂项", after "全部"
        assertEquals("杂项", text(filter, R.id.type_name));
        filter.findViewById(R.id.deter).performClick();
        waitFor(() -> items(list) == 1);
        // The appraisal count is matched as any digits, while every other shown text must match
        // exactly, including trailing spaces.
        assertTrue(texts(row(list, 0)).matches("张老师 已鉴宝: \\d+ 60 杂项 钱币 "));

        row(list, 0).findViewById(R.id.ll_ex).performClick();
        Intent open = waitStarted(main);
        assertEquals(NewExpertDelActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("id"));
    }

    /** Error path: a category no expert has shows the empty view. */
    @Test
    public void emptyCategoryShowsNoExperts() {
        // The new category is appended to expert_cats and picked at cell 6; since no expert
        // carries it, the list must empty.
        JsonObject cat = new JsonObject();
        cat.addProperty("id", "9");
        cat.addProperty("name", "青铜");
        cat.addProperty("type", 0);
        backend.state().add("expert_cats", cat);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = expertTab(main);
        tap(main, R.id.ex_sp_menu);
        View filter = popup().getContentView();
        pick(filter, R.id.pop_recyclerview, 6);
        filter.findViewById(R.id.deter).performClick();
        waitFor(() -> items(list) == 0);
    }

    /** The store tab lists stores under area headers, filters by area, and opens a store. */
    @Test
    public void storesByAreaAndOneStore() {
        ExpertShopActivity shop = start(ExpertShopActivity.class);
        RecyclerView list = shop.findViewById(R.id.off_ry);
        waitFor(() -> items(list) == 3);
        // The area header shows only on the first store of each area: rows 0 and 2 start an area,
        // and row 1 shares row 0's.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.area).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.area).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.area).getVisibility());

        tap(shop, R.id.ex_sp_menu);
        View filter = popup().getContentView();
        pick(filter, R.id.value, 2);                            // 上海
        filter.findViewById(R.id.deter).performClick();
        waitFor(() -> items(list) == 1);
        assertTrue(texts(row(list, 0)).contains("城隍庙体验店"));

        row(list, 0).findViewById(R.id.ll_store).performClick();
        OfflineShopActivity store = start(waitStarted(shop));
        waitFor(() -> text(store, R.id.name).equals("城隍庙体验店"));
        RecyclerView team = store.findViewById(R.id.recy_member);
        assertEquals(1, items(team));
        assertTrue(texts(row(team, 0)).contains("王老师"));
    }

    /** Error path: with no store open the tab says so, and choosing an area then still works. */
    @Test
    public void noStoresThenArea() {
        // The live store list is emptied in place before the screen starts, keeping the store at
        // index 2 to restore later.
        com.google.gson.JsonArray stores = backend.state().list("stores");
        JsonObject shanghai = stores.get(2).getAsJsonObject();
        while (stores.size() > 0) stores.remove(0);
        ExpertShopActivity shop = start(ExpertShopActivity.class);
        RecyclerView list = shop.findViewById(R.id.off_ry);
        settle();
        assertEquals(0, items(list));
        // The store is restored only after the empty load, so reaching one item proves the area
        // filter fetches again rather than filtering the empty result.
        stores.add(shanghai);
        tap(shop, R.id.ex_sp_menu);
        View filter = popup().getContentView();
        pick(filter, R.id.value, 2);
        filter.findViewById(R.id.deter).performClick();
        waitFor(() -> items(list) == 1);
    }

    /** A store's activities show under their heading. */
    @Test
    public void storeShowsItsActivities() {
        ExpertShopActivity shop = start(ExpertShopActivity.class);
        RecyclerView list = shop.findViewById(R.id.off_ry);
        waitFor(() -> items(list) == 3);
        row(list, 0).findViewById(R.id.ll_store).performClick();
        OfflineShopActivity store = start(waitStarted(shop));
        RecyclerView acts = store.findViewById(R.id.recy_act);
        // Store 0's one seeded activity must show, along with its heading.
        waitFor(() -> items(acts) == 1);
        assertTrue(shown(store.findViewById(R.id.tv_act)));
        assertTrue(texts(row(acts, 0)).contains("瓷器鉴赏沙龙"));
    }
}
