/*
 * Drives the category screen against a fake backend, then the goods screen for the category it
 * picks, checking the two-level lists and the price sort. The goods screen is started from the
 * exact intent the category screen launched, so the "goodsId" extra asserted there is the one the
 * goods screen receives.
 */
package cn.teltevik.taoguqu.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.classify.activity.ClassifyGoodsActivity;
import cn.teltevik.taoguqu.classify.fragment.NewClassifyfragment;
import cn.teltevik.taoguqu.AppTestCase;

public class ClassifyTest extends AppTestCase {

    /**
     * Builds a new row view from the adapter instead of reading an attached child, so it works on
     * a list that has not been laid out.
     */
    private static View row(ListView lv, int i) {
        return lv.getAdapter().getView(i, null, lv);
    }

    private static String firstPrice(GridView grid) {
        return text(grid.getAdapter().getView(0, null, grid), R.id.tv_price);
    }

    /** Two-level categories, then one category's goods, re-sorted by price on each tap. */
    @Test
    public void categoriesAndGoods() {
        NewClassifyfragment cats = start(NewClassifyfragment.class);
        ListView left = cats.findViewById(R.id.lv_one);
        ListView right = cats.findViewById(R.id.lv_two);
        // Nothing is asserted until the left adapter holds exactly two top-level categories; the
        // right list then shows the first one's children.
        waitFor(() -> left.getAdapter() != null && left.getAdapter().getCount() == 2);
        assertEquals("瓷器", text(row(right, 0), R.id.tv_classify_two));
        // Clicking the second top-level row swaps the right list's contents, and clicking the
        // first row restores them before the drill-down.
        left.performItemClick(row(left, 1), 1, 1);
        assertEquals("玉器", text(row(right, 0), R.id.tv_classify_two));
        left.performItemClick(row(left, 0), 0, 0);
        GridView twos = row(right, 0).findViewById(R.id.gv_classify_two);
        twos.getAdapter().getView(0, null, twos).findViewById(R.id.ll_classify_gt).performClick();
        Intent open = waitStarted(cats);
        assertEquals(11, open.getIntExtra("goodsId", -1));

        ClassifyGoodsActivity goods = start(open);
        assertEquals("青花", text(goods, R.id.et_search));
        GridView grid = goods.findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // Tapping the price header twice must change the first price, and the first result may be
        // either end of the range, so the test does not depend on which direction the first tap
        // sorts.
        tap(goods, R.id.jiage);
        String first = firstPrice(grid);
        tap(goods, R.id.jiage);
        assertNotEquals(first, firstPrice(grid));
        assertTrue(first.equals("￥120.00") || first.equals("￥1280.00"));
    }
}
