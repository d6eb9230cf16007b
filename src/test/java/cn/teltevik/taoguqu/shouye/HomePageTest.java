package cn.teltevik.taoguqu.shouye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.CoreCase;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.circleexpert.utils.TimeUtils;
import cn.teltevik.taoguqu.expertshop.fragment.ExpertShopFragment;
import cn.teltevik.taoguqu.shouye.adapter.ViewPagerAdapter;
import cn.teltevik.taoguqu.shouye.find.Find_Fragment;
import cn.teltevik.taoguqu.shouye.fragment.BetterGoods;
import cn.teltevik.taoguqu.shouye.fragment.CangBaoQFragment;
import cn.teltevik.taoguqu.shouye.home.ExpertsFrag;
import cn.teltevik.taoguqu.shouye.home.SouYesFragment;
import cn.teltevik.taoguqu.shouye.activity.InterActivity;
import cn.teltevik.taoguqu.shouye.msg.MesageFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/** The home tab: home page, circle replies, goods, experts, Discover, message tab. */
public class HomePageTest extends CoreCase {

    private MainActivity main() {
        return open(MainActivity.class);
    }

    /** The home tab's child of this class, after selecting home tab i (0 home, 1 experts, 2 Discover, 3 messages). */
    private <T extends Fragment> T tab(MainActivity a, int i, Class<T> c) {
        Fragment home = a.getSupportFragmentManager().findFragmentByTag("HomeFragmenet");
        long t0 = System.currentTimeMillis();
        ((TabLayout) home.getView().findViewById(R.id.tablayout)).getTabAt(i).select();
        if (i > 0) settleAfter(t0);
        return child(home, c);
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> c) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        return null;
    }

    /** Banners, expert banner and middle ads go where the link router sends them; no data shows the retry page. */
    @Test
    public void homePage() {
        MainActivity a = main();
        View v = tab(a, 0, SouYesFragment.class).getView();
        ViewPager banner = (ViewPager) ((ViewGroup) v.findViewById(R.id.youth_banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        click(banner.getChildAt(0));                                    // adv_type 10: the article
        Intent art = waitStarted(a);
        assertEquals("ContentActivity", screen(art));
        assertEquals("1", art.getStringExtra("id"));
        click(((ViewGroup) ((ViewGroup) v.findViewById(R.id.experts_ban)).getChildAt(0)).getChildAt(0));
        assertEquals("NewExpertDelActivity", screen(waitStarted(a)));       // adv_type 5
        ViewPager mid = v.findViewById(R.id.vp);
        click((View) ((ViewPagerAdapter) mid.getAdapter()).instantiateItem(mid, mid.getCurrentItem() + 1));
        Intent ad = waitStarted(a);                                          // second ad: adv_type 10, id 2
        assertEquals("2", ad.getStringExtra("id"));

        login("13800000001");
        backend.state().root().add("home", new JsonObject());
        View empty = tab(main(), 0, SouYesFragment.class).getView();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.web_no).getVisibility());
        waitToast("暂无数据");
    }

    private RecyclerView feed(MainActivity a) {
        return (RecyclerView) child(tab(a, 0, SouYesFragment.class), CangBaoQFragment.class).getView();
    }

    /** Reply rows by listen state; a free listen is recorded and the row refreshed; a priced one opens the item. */
    @Test
    public void circleReplies() {
        login("13800000001");
        MainActivity a = main();
        RecyclerView rv = feed(a);
        assertEquals(5, count(rv));                                      // 4 replies and the foot
        assertEquals("限时免费听", text(row(rv, 0), R.id.btn_yy));         // reply 4, free, not heard
        assertEquals("2.00元偷偷听", text(row(rv, 1), R.id.btn_yy));        // one picture only: still bound
        assertEquals("1人看过", text(row(rv, 2), R.id.listen_num));
        click(row(rv, 1).findViewById(R.id.btn_yy));
        Intent paid = waitStarted(a);
        assertEquals("CircleReAllActivity", screen(paid));
        assertEquals("12", paid.getStringExtra("thing_id"));
        click(row(rv, 0).findViewById(R.id.btn_yy));
        waitFor(() -> TimeUtils.getMinAndSec("65").equals(text(row(rv, 0), R.id.btn_yy)));
        assertEquals(1, backend.state().where("listens", "reply_id", "4").size());
        waitFor(() -> "1人听过".equals(text(row(rv, 0), R.id.listen_num)));  // the row's refresh may answer after the player
    }

    /** Listening needs a login; a price changed on the server is refused. */
    @Test
    public void circleListenRules() {
        MainActivity a = main();
        click(row(feed(a), 0).findViewById(R.id.btn_yy));
        assertEquals("LoginActivity", screen(waitStarted(a)));
        login("13800000001");
        MainActivity b = main();
        RecyclerView rv = feed(b);
        backend.state().find("replies", "reply_id", "4").addProperty("price", "3.00");
        click(row(rv, 0).findViewById(R.id.btn_yy));
        waitToast("网络连接失败");
        assertEquals(0, backend.state().where("listens", "reply_id", "4").size());
    }

    /** The older home page's 好店好物 tab lists goods that open their page; the foot opens the expert shop tab;
     *  no goods says so. */
    @Test
    public void recommendedGoods() {
        MainActivity a = main();
        NewHomeFragment home = new NewHomeFragment();                   // nothing starts it: hosted as MainActivity hosts tabs
        long t0 = System.currentTimeMillis();
        a.getSupportFragmentManager().beginTransaction().add(R.id.framelayout, home).commitNow();
        click(home.getView().findViewById(R.id.ll_ciqi));               // before the home data: nothing opens
        settleAfter(t0);
        ((TabLayout) home.getView().findViewById(R.id.tab)).getTabAt(1).select();
        RecyclerView rv = (RecyclerView) child(home, BetterGoods.class).getView();
        assertEquals(4, count(rv));                                      // 3 goods and the foot
        assertEquals("和田玉平安扣", text(row(rv, 2), R.id.title));
        click(row(rv, 0).findViewById(R.id.ll_ne_good));
        Intent detail = waitStarted(a);
        assertEquals("GoodDetailsActivity", screen(detail));
        assertEquals("201", detail.getStringExtra("good_id"));
        click(row(rv, 3).findViewById(R.id.anymore));
        assertTrue(a.getSupportFragmentManager().findFragmentByTag(ExpertShopFragment.class.getSimpleName()).isVisible());

        backend.state().root().add("home_goods", new JsonArray());
        a.getSupportFragmentManager().beginTransaction().add(R.id.framelayout, new NewHomeFragment()).commitNow();
        waitToast("暂无数据");
    }

    /** Experts list, filtered by a category, sorted by price, and opened. */
    @Test
    public void experts() {
        MainActivity a = main();
        ExpertsFrag f = tab(a, 1, ExpertsFrag.class);
        RecyclerView rv = f.getView().findViewById(R.id.newjianding_recyclerview);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        assertEquals(3, list.getData().size());
        click(f.getView().findViewById(R.id.rl_njd_quanbu));
        RecyclerView cv = popup().getContentView().findViewById(R.id.pop_recyclerview);
        click(firstText(row(cv, 3)));                                   // 书画
        settle();
        assertEquals(1, list.getData().size());
        assertEquals("王老师", text(row(rv, 0), R.id.tv_jdsy_zhuanjia_name));
        click(f.getView().findViewById(R.id.rl_njd_quanbu));
        click(firstText(row(popup().getContentView().<RecyclerView>findViewById(R.id.pop_recyclerview), 0)));  // 全部专家
        click(f.getView().findViewById(R.id.rl_njd_paixu));
        click(popup().getContentView().findViewById(R.id.pri_gao_tv));
        settle();
        assertEquals("￥50起", text(row(rv, 0), R.id.tv_jdsy_zhuanjia_price));
        assertEquals("￥80起", text(row(rv, 2), R.id.tv_jdsy_zhuanjia_price));
        click(row(rv, 0).findViewById(R.id.ll_expert));
        Intent ex = waitStarted(a);
        assertEquals("NewExpertDelActivity", screen(ex));
        assertEquals("1", ex.getStringExtra("id"));
        backend.state().remove("experts", "expert_id", "2");             // no expert left in 书画: an empty list
        click(f.getView().findViewById(R.id.rl_njd_quanbu));
        click(firstText(row(popup().getContentView().<RecyclerView>findViewById(R.id.pop_recyclerview), 3)));
        settle();
        assertEquals(0, list.getData().size());
    }

    private static View firstText(View v) {
        if (v instanceof TextView) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View t = firstText(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /** Scrolls the list down to its end as a finger would: the load-more check runs. */
    private static void scrollToEnd(RecyclerView rv) throws Exception {
        List<RecyclerView.OnScrollListener> ls = field(rv, RecyclerView.class, "mScrollListeners");
        row(rv, count(rv) - 1);
        rv.scrollToPosition(count(rv) - 1);
        row(rv, count(rv) - 1);
        for (RecyclerView.OnScrollListener l : ls) {
            l.onScrolled(rv, 0, 40);
            l.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    /** Discover pages in by 10, says when the end is reached, refreshes, and opens a card. */
    @Test
    public void discover() throws Exception {
        backend.state().find("find_items", "id", "3").add("img", new JsonArray());  // a promotion without a picture
        MainActivity a = main();
        Find_Fragment f = tab(a, 2, Find_Fragment.class);
        RecyclerView rv = f.getView().findViewById(R.id.recy);
        assertEquals(10, count(rv));
        assertEquals("明清青花瓷的辨识要点", text(row(rv, 0), R.id.tv_desc));  // pinned text card
        scrollToEnd(rv);
        waitFor(() -> count(rv) == 11);
        scrollToEnd(rv);
        waitToast("已经到底了，返回看看最新发现吧");
        backend.state().list("find_items").remove(0);
        SwipeRefreshLayout.OnRefreshListener refresh = field(f.getView().findViewById(R.id.smartpull),
                SwipeRefreshLayout.class, "mListener");
        refresh.onRefresh();
        waitFor(() -> count(rv) == 10);
        click(row(rv, 2));                                               // rela_type 5: the expert
        assertEquals("NewExpertDelActivity", screen(waitStarted(a)));
    }

    /** The message tab shows the unread counts and one row per private chat; a row opens the chat; reading the
     *  notices clears their counter. Logged out: no chats, and the notices ask for a login. */
    @Test
    public void messageTab() {
        MainActivity out = main();
        RecyclerView none = (RecyclerView) tab(out, 3, MesageFragment.class).getView();
        assertEquals(1, count(none));
        click(row(none, 0).findViewById(R.id.my_inter));
        assertEquals("LoginActivity", screen(waitStarted(out)));
        login("13800000001");
        RongIMClient.connect("imtoken-1", null);
        RongIMClient.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, "2", "2",
                TextMessage.obtain("您的瓷瓶是真品"), null);
        MainActivity a = main();
        RecyclerView rv = (RecyclerView) tab(a, 3, MesageFragment.class).getView();
        waitFor(() -> count(rv) == 2);
        View head = row(rv, 0);
        assertEquals("4", text(head, R.id.ic_num));
        assertEquals("李老师 点评了你的藏品", text(head, R.id.ic_con));
        View chat = row(rv, 1);
        assertEquals("李老师", text(chat, R.id.lgtv));
        assertEquals("您的瓷瓶是真品", text(chat, R.id.lg_con));
        assertEquals("1", text(chat, R.id.lg_num));
        click(chat);
        Intent im = waitStarted(a);
        assertEquals("2", im.getData().getQueryParameter("targetId"));
        click(head.findViewById(R.id.my_inter));
        InterActivity inter = start(waitStarted(a));                       // all read there: the counter goes
        waitFor(() -> inter.findViewById(R.id.all_read).getVisibility() == View.VISIBLE);
        click(inter, R.id.all_read);
        waitFor(() -> row(rv, 0).findViewById(R.id.ic_num).getVisibility() == View.GONE);
    }
}
