/*
 * Drives the search screens through the test base's start, type, click and wait helpers against
 * the test backend's data. The first test runs from the entry screen's hot words and typed
 * searches, through the saved history list, to the combined result screen and a goods detail. The
 * second seeds the stored history directly and checks its length cap and reordering. The third
 * follows a kind's more-row into that kind's full list, then opens each per-kind result screen
 * with its own extras. Every check on an asynchronous answer waits with waitFor before asserting.
 */
package cn.teltevik.taoguqu.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.home.ShopCase;
import cn.teltevik.taoguqu.home.activity.NewSearchActivity;
import cn.teltevik.taoguqu.search.activity.ColSeResultActivity;
import cn.teltevik.taoguqu.search.activity.ExSeResultActivity;
import cn.teltevik.taoguqu.search.activity.FindSeResultActivity;
import cn.teltevik.taoguqu.search.activity.GdsSeResultActivity;
import cn.teltevik.taoguqu.search.activity.SearchResultActivity;
import cn.teltevik.taoguqu.utils.PrefeUtil;

/** Search: hot words and history, everything found for a word, and the full list of one kind. */
public class SearchTest extends ShopCase {

    /**
     * Reads the history list's adapter in display order, so index 0 is the row shown on top.
     */
    private static List<String> history(NewSearchActivity a) {
        ListView his = a.findViewById(R.id.his_list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < his.getAdapter().getCount(); i++) out.add((String) his.getAdapter().getItem(i));
        return out;
    }

    /**
     * Types the word into the search box and taps the view with id cancel, which is what submits
     * the search in these tests; callers then check the started screen.
     */
    private void search(NewSearchActivity a, String key) {
        type(a.getWindow().getDecorView(), R.id.ser_edt, key);
        click(a, R.id.cancel);
    }

    @Test
    public void hotWordsHistoryAndEverythingFound() {
        NewSearchActivity a = start(NewSearchActivity.class);
        TagFlowLayout hot = a.findViewById(R.id.id_flowlayout);
        // The hot words arrive asynchronously; four is the number the data gives.
        waitFor(() -> hot.getChildCount() == 4);
        // Each tag is a container whose first child is the tappable word; tapping it searches that
        // word.
        click(((ViewGroup) hot.getChildAt(0)).getChildAt(0));
        Intent found = waitStarted(a);
        assertEquals("青花", found.getStringExtra("key"));
        // Both the leading and the inner space are stripped, so the key sent is 铜镜, and it goes
        // ahead of 青花, which the hot-word tap also recorded.
        search(a, " 铜 镜");
        assertEquals("铜镜", waitStarted(a).getStringExtra("key"));
        assertEquals(Arrays.asList("铜镜", "青花"), history(a));
        // A word of spaces only is refused with a toast.
        search(a, "  ");
        assertEquals("请输入关键词！", toast());
        // Row 0 is 铜镜; its own cancel view deletes just that word.
        click(child((ListView) a.findViewById(R.id.his_list), 0).findViewById(R.id.cancel));
        assertEquals(Arrays.asList("青花"), history(a));
        // Clearing all also hides the whole history block.
        click(a, R.id.bt_clean);
        assertEquals(0, history(a).size());
        assertEquals(View.GONE, a.findViewById(R.id.rl_his).getVisibility());

        // Reuses the intent from the hot-word tap, so these results are for 青花.
        SearchResultActivity r = start(found);
        RecyclerView goods = r.findViewById(R.id.recy_goods);
        waitFor(() -> count(goods) > 0);
        assertEquals(4, count(goods)); // head and three goods, no foot
        assertEquals("商品", text(row(goods, 0), R.id.tv_text));
        assertEquals("青花缠枝莲纹碗", text(row(goods, 2), R.id.tv_desc));
        // No expert matches, so that list has no rows at all, not even a head.
        assertEquals(0, count((RecyclerView) r.findViewById(R.id.recy_expert)));
        // Row 0 of each kind's list is its head, so row 1 is the first match.
        assertEquals("明清青花的辨识要点", text(row((RecyclerView) r.findViewById(R.id.recy_columna), 1), R.id.tv_desc));
        assertEquals("共4张", text(row((RecyclerView) r.findViewById(R.id.recy_appraisals), 1), R.id.tv_num));
        assertEquals(4, count((RecyclerView) r.findViewById(R.id.recy_find)));
        // Row 2 is the second good after the head; its good_id 201 is what the detail screen gets.
        click(row(goods, 2));
        Intent detail = waitStarted(r);
        assertEquals("GoodDetailsActivity", screen(detail));
        assertEquals("201", detail.getStringExtra("good_id"));

        // An unmatched word shows the empty view.
        SearchResultActivity none = start(SearchResultActivity.class, "key", "没有的东西");
        waitFor(() -> none.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }

    /** History keeps 15 words, newest first, without repeats; a repeat moves to the front and drops nothing. */
    @Test
    public void historyRules() {
        // Seeds a full history of 15 words straight into the preferences, k1 on top, before the
        // screen reads it.
        List<String> keys = new ArrayList<>();
        for (int i = 1; i <= 15; i++) keys.add("k" + i);
        PrefeUtil.saveArray(keys, app());
        NewSearchActivity a = start(NewSearchActivity.class);
        search(a, "new");
        // The new word goes on top and the last one, k15, is dropped, so k1 to k14 now sit at
        // indexes 1 to 14.
        assertEquals(15, history(a).size());
        assertEquals("new", history(a).get(0));
        assertEquals("k14", history(a).get(14));
        // k3 is already present, so it moves from index 3 to the top; nothing is dropped and the
        // count stays 15.
        search(a, "k3");
        assertEquals(Arrays.asList("k3", "new", "k1", "k2", "k4"), history(a).subList(0, 5));
        assertEquals(15, history(a).size());
        // What the screen shows is also what was written back to the preferences.
        List<String> saved = new ArrayList<>();
        PrefeUtil.loadArray(saved, app());
        assertEquals(history(a), saved);
    }

    @Test
    public void fullListOfOneKind() {
        SearchResultActivity r = start(SearchResultActivity.class, "key", "青");
        RecyclerView goods = r.findViewById(R.id.recy_goods);
        waitFor(() -> count(goods) > 0);
        // Head, three goods and a foot: with more matches than shown, the list ends in a 查看更多 row
        // at index 4.
        assertEquals(5, count(goods));
        assertEquals("查看更多 >", text(row(goods, 4), R.id.tv_text));
        click(row(goods, 4));
        Intent all = waitStarted(r);
        // The full list gets the word under the extra keywords, not key.
        assertEquals("青", all.getStringExtra("keywords"));
        GdsSeResultActivity g = start(all);
        GridView grid = g.findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(4, grid.getAdapter().getCount());
        // Each tap on the price header resorts the grid; the two taps put different goods first,
        // and 青花小碗 at ￥120.00 leads after the second.
        click(g, R.id.jiage);
        waitFor(() -> "龙泉青瓷刻花瓶".equals(text(child(grid, 0), R.id.tv_goods_name)));
        click(g, R.id.jiage);
        waitFor(() -> "青花小碗".equals(text(child(grid, 0), R.id.tv_goods_name)));
        assertEquals("￥120.00", text(child(grid, 0), R.id.tv_goods_price));
        // The fourth grid item opens good 205.
        tapItem(grid, 3);
        assertEquals("205", waitStarted(g).getStringExtra("good_id"));

        // A word with no goods gives a toast rather than an empty view.
        start(GdsSeResultActivity.class, "keywords", "没有的东西");
        waitFor(() -> "暂无数据".equals(toast()));

        // The expert search takes the word under is_name with name_type 1; one expert, 李老师,
        // matches 李.
        ExSeResultActivity ex = start(ExSeResultActivity.class, "is_name", "李", "name_type", 1);
        RecyclerView experts = ex.findViewById(R.id.recy);
        waitFor(() -> count(experts) == 1);
        assertTrue(texts(row(experts, 0)).contains("李老师"));
        RecyclerView columns = start(ColSeResultActivity.class, "keywords", "青花").findViewById(R.id.recy);
        waitFor(() -> count(columns) == 1);
        // Columns and finds take the word as keywords; 青花 matches one column and three finds.
        RecyclerView finds = start(FindSeResultActivity.class, "keywords", "青花").findViewById(R.id.recy);
        waitFor(() -> count(finds) == 3);
    }
}
