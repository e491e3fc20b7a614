/*
 * Drives the home and series tabs of the app under Robolectric against the shared test server, and
 * checks views and launched intents rather than server state. Each test builds its screen through
 * the Shop helpers, waits with waitUntil for each asynchronous load to land, then taps and checks
 * the screen that tap launches. The sales-star test writes the server's switch, and the
 * series-detail test leaves selections in SeriesDetailActivity's static setters. tearDown
 * therefore puts both back and closes every screen, while setUp clears stored preferences so each
 * test begins logged out.
 */
package com.dalvidor.lionshield.ui;

import static com.dalvidor.lionshield.TestServer.await;
import static com.dalvidor.lionshield.TestServer.waitUntil;
import static com.dalvidor.lionshield.ui.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import com.dalvidor.lionshield.MainActivity;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.TestServer;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.model.SeriesSecondBean;
import com.dalvidor.lionshield.server.Server;
import com.dalvidor.lionshield.server.ShopState;
import com.dalvidor.lionshield.ui.home.HomeImageActivity;
import com.dalvidor.lionshield.ui.home.SaleStarActivity;
import com.dalvidor.lionshield.ui.series.ChannelPagerAdapter;
import com.dalvidor.lionshield.ui.series.SeriesDetailActivity;
import com.dalvidor.lionshield.ui.series.SeriesItemFragment;
import com.dalvidor.lionshield.utils.SPUtils;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J13–J17: the home tab and its tiles, sales stars, the series tab and a series' detail.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAndSeriesTest {

    /**
     * The server object from TestServer.get(); ShopState reads and writes it directly, and it
     * outlives a single test.
     */
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        SPUtils.clear();
    }

    @After
    public void tearDown() {
        closeAll();
        // Clears the parent and child series positions that ordering from a series detail stores,
        // so they do not carry into a later test's ordering tab.
        SeriesDetailActivity.setParentPosition(null);
        SeriesDetailActivity.setChildPosition(null);
        // The sales-star test turns the switch off on the shared server; putting "1" back keeps
        // later tests seeing ranked stars.
        ShopState.saleStarSwitch(server, "1");
    }

    /**
     * The home tiles list, returned only once all six tiles have loaded, so callers can index it
     * by title.
     */
    private static RecyclerView tiles(MainActivity main) {
        RecyclerView tiles = fragment(main, LionShieldFragment.class).getView().findViewById(R.id.rv_homeIcon);
        waitUntil(() -> tiles.getAdapter().getItemCount() == 6);
        return tiles;
    }

    /** Taps the home tile with this title and returns the screen it opens. */
    private static <A extends android.app.Activity> A openTile(Class<A> type, String title) {
        // A new main screen on its first bottom tab, where the home fragment lives.
        MainActivity main = main(0);
        RecyclerView tiles = tiles(main);
        // Finds the tile by its title text and taps that row, so the helper does not depend on
        // tile order.
        tap(row(tiles, texts(tiles, R.id.grid_text).indexOf(title)));
        Intent intent = started(main);
        // The launched intent must name the expected screen before it is opened, so a wrong target
        // fails on this check rather than on a cast.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    @Test
    public void homeShowsBannerAndTilesAndRetriesWhenShownAgain() {
        // Points the API at an address where the home tab's first load is expected to fail.
        System.setProperty(Api.SERVER_PROPERTY, "http://127.0.0.1:9/");
        MainActivity main = main(0);
        // Lets half a second of wall time pass, so the failed request can settle before the banner
        // is checked for having no adapter.
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
        Banner banner = fragment(main, LionShieldFragment.class).getView().findViewById(R.id.banner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(null, pages.getAdapter());

        // TestServer.get() is called again before the tab is shown anew; after that, the home
        // tab's reload is expected to fill the banner with two pages and list the six tiles in
        // order.
        TestServer.get();
        // Switching to the second bottom tab and back to the first shows the home fragment again,
        // which is what makes it load once more.
        tap(((android.view.ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(1));
        tap(((android.view.ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(0));
        RecyclerView tiles = tiles(main);
        waitUntil(() -> pages.getAdapter() != null);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(Arrays.asList("品牌介绍", "新品推荐", "安装补助", "售后服务", "销售明星", "企业视频"), texts(tiles, R.id.grid_text));
    }

    @Test
    public void tileOpensItsArticleOrTheCompanyVideo() {
        HomeImageActivity article = openTile(HomeImageActivity.class, "新品推荐");
        WebView web = article.findViewById(R.id.tv_content);
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("新一代防漏电开关"));
        assertEquals(View.GONE, article.findViewById(R.id.ll_video).getVisibility());

        HomeImageActivity video = openTile(HomeImageActivity.class, "企业视频");
        VideoView player = video.findViewById(R.id.vv_video);
        waitUntil(() -> shadowOf(player).getVideoURIString() != null);
        assertEquals("video/company.mp4", shadowOf(player).getVideoURIString());
        assertEquals(View.GONE, video.findViewById(R.id.tv_content).getVisibility());
    }

    @Test
    public void saleStarsRankTheOrdersByPeriodAndRoleUnlessSwitchedOff() {
        // 马超今天下了一笔大单
        login(ELECTRIC, "electric");
        // The electrician places a hundred units of one goods today through the API, so its order
        // is expected to top today's ranking.
        addToCart("3011", 100);
        String cartId = await(Api.findShoppingcartList(1)).getResult().getData().get(0).getShoppingcartId();
        assertTrue(await(Api.submitOrder("{\"orderType\":\"0\"}", "[\"" + cartId + "\"]", "",
                "{\"addressee\":\"马超\",\"addresseephone\":\"13906000003\",\"address\":\"东莞\"}")).isSuccess());
        // Logs out before the tile is opened, so the sales stars are read as a guest.
        SPUtils.clear();

        SaleStarActivity stars = openTile(SaleStarActivity.class, "销售明星");
        RecyclerView list = stars.findViewById(R.id.rv_saleStar);
        // More than one name means the ranking has loaded past a single entry.
        waitUntil(() -> names(list).size() > 1);
        assertEquals("马超  马超水电", texts(list, R.id.tv_nickname_shopName).get(0));
        assertEquals("电工", texts(list, R.id.tv_grade_name).get(0));
        List<String> today = texts(list, R.id.tv_paymentPrice);
        List<String> sorted = new ArrayList<>(today);
        // Each price carries a one-character currency prefix that substring(1) drops. Sorting a
        // copy by BigDecimal, highest first, and comparing it with the shown list proves the rows
        // already come in that order.
        sorted.sort((a, b) -> new java.math.BigDecimal(b.substring(1)).compareTo(new java.math.BigDecimal(a.substring(1))));
        assertEquals(sorted, today);

        // Month stars for agents: the electrician's order must drop out of this list, and the
        // first row must be an agent.
        tap(stars.findViewById(R.id.rb_monthStar));
        tap(stars.findViewById(R.id.rb_agent));
        waitUntil(() -> !names(list).isEmpty() && !names(list).contains("马超"));
        assertEquals("代理商", texts(list, R.id.tv_grade_name).get(0));
        assertEquals(View.VISIBLE, stars.findViewById(R.id.ll_hasData).getVisibility());

        // With the switch set to "0" on the server, reloading today's stars must show the no-data
        // view and hide the list.
        ShopState.saleStarSwitch(server, "0");
        tap(stars.findViewById(R.id.rb_todayStar));
        waitUntil(() -> stars.findViewById(R.id.tv_noData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, stars.findViewById(R.id.ll_hasData).getVisibility());
    }

    /**
     * Nick names of the rows the sales-star adapter holds, read from its data rather than from
     * bound views, so rows not yet laid out count too.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((com.dalvidor.lionshield.mvp.model.SaleStarBean.ResultBean) o).getNick_name());
        }
        return names;
    }

    /**
     * Category ids held by one series page's adapter, also read from the adapter data.
     */
    private static List<String> series(SeriesItemFragment page) {
        List<String> ids = new ArrayList<>();
        RecyclerView list = page.getView().findViewById(R.id.rv_series);
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ids.add(((SeriesSecondBean.DataBean) o).getCategoryId());
        }
        return ids;
    }

    @Test
    public void seriesTabsListTheirOwnParentsSeriesPageByPage() {
        MainActivity main = main(1);
        SeriesFragment seriesTab = fragment(main, SeriesFragment.class);
        TabLayout tabs = seriesTab.getView().findViewById(R.id.tab);
        ViewPager pages = seriesTab.getView().findViewById(R.id.vp);
        // Three parent tabs, the second titled for circuit breakers.
        waitUntil(() -> tabs.getTabCount() == 3);
        assertEquals("断路器", tabs.getTabAt(1).getText().toString());
        SeriesItemFragment first = (SeriesItemFragment) ((ChannelPagerAdapter) pages.getAdapter()).getItem(0);
        SeriesItemFragment second = (SeriesItemFragment) ((ChannelPagerAdapter) pages.getAdapter()).getItem(1);
        // Each page lists only its own parent's series: six on the first page of the first tab,
        // and two for the second tab.
        waitUntil(() -> series(first).size() == 6 && series(second).size() == 2);
        assertEquals(Arrays.asList("321", "322"), series(second));

        // 翻到底加载第二页
        TestServer.offline(() -> row(first.getView().findViewById(R.id.rv_series), 5));
        // Row 5 was reached inside TestServer.offline; loadMore then asks for the next page, which
        // adds the series 317 as the seventh.
        TestServer.loadMore(first.getView().findViewById(R.id.rv_series));
        waitUntil(() -> series(first).size() == 7);
        assertEquals("317", series(first).get(6));
    }

    @Test
    public void seriesDetailShowsItsTextAndOrdersFromItsParentTab() {
        MainActivity main = main(1);
        SeriesFragment seriesTab = fragment(main, SeriesFragment.class);
        ViewPager pages = seriesTab.getView().findViewById(R.id.vp);
        // Waits for the adapter and all three pages, since getItem(1) needs the second page's
        // fragment.
        waitUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        SeriesItemFragment second = (SeriesItemFragment) ((ChannelPagerAdapter) pages.getAdapter()).getItem(1);
        waitUntil(() -> series(second).size() == 2);
        // Tapping the second series row opens its detail with that series' category id.
        tap(row(second.getView().findViewById(R.id.rv_series), 1));
        Intent intent = started(main);
        assertEquals("322", intent.getStringExtra("categoryId"));

        SeriesDetailActivity detail = open(SeriesDetailActivity.class, intent);
        waitUntil(() -> text(detail, R.id.tv_content).contains("30mA漏电动作"));
        // Tapping order on the detail closes it and switches the main screen to ordering; frame()
        // lets that switch run before the ordering fragment is read.
        tap(detail.findViewById(R.id.tv_series_order));
        assertTrue(detail.isFinishing());

        // 订货页选中"断路器"及其第二个系列"漏电保护器"
        frame();
        View order = fragment(main, PlaceOrderFragment.class).getView();
        TabLayout tabs = order.findViewById(R.id.tab);
        RecyclerView goods = order.findViewById(R.id.rv_placeOrder);
        // The ordering tab must land on the second parent and show only the goods of that parent's
        // second series.
        waitUntil(() -> texts(goods, R.id.tv_title).equals(Arrays.asList("2P漏电保护器")));
        assertEquals(1, tabs.getSelectedTabPosition());
    }
}
