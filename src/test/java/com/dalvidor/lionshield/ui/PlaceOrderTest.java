/*
 * Exercises the ordering tab, the cart, the ordering style, the confirm screen and the
 * order-placed page against the shared test server, and checks both the views and what ShopState
 * reads back. Most tests log in a role and fill the cart through the API with addToCart. They then
 * open a screen and wait for its asynchronous load before tapping. orderingTab, openCart and
 * confirm each return only once their first data has arrived, so assertions do not race the load.
 * Prices differ by role: the first goods show 18.00 to a trader and 25.00 to an electrician or a
 * plain user. While an order is submitted, the test instance is registered on EventBus and
 * collects the posted strings in events.
 */
package com.dalvidor.lionshield.ui;

import static com.dalvidor.lionshield.TestServer.await;
import static com.dalvidor.lionshield.TestServer.waitUntil;
import static com.dalvidor.lionshield.ui.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvidor.lionshield.MainActivity;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.TestServer;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.server.Server;
import com.dalvidor.lionshield.server.ShopState;
import com.dalvidor.lionshield.ui.mine.GetRedPacketActivity;
import com.dalvidor.lionshield.ui.mine.JoinMoneyElectricianActivity;
import com.dalvidor.lionshield.ui.mine.MyElectricianActivity;
import com.dalvidor.lionshield.ui.order.ChoosePayStyleActivity;
import com.dalvidor.lionshield.ui.order.ConfirmOrderActivity;
import com.dalvidor.lionshield.ui.order.OrderActivity;
import com.dalvidor.lionshield.ui.order.PlaceOrderStyleActivity;
import com.dalvidor.lionshield.ui.order.PlaceOrderSuccessActivity;
import com.dalvidor.lionshield.ui.order.ProductImageActivity;
import com.dalvidor.lionshield.ui.series.ChannelPager2Adapter;
import com.dalvidor.lionshield.utils.SPUtils;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * J18–J27: goods on the ordering tab, the cart and its totals, the ordering style, confirming and
 * submitting an order, the order-placed page and its red packet.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {

    private Server server;
    /**
     * String events posted on EventBus while this test instance is registered; only the submit
     * test registers it.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestServer.get();
        // Clears stored preferences so each test starts logged out; tests that need a role log in
        // again.
        SPUtils.clear();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Subscribe
    public void onEvent(String event) {
        // Receives every String posted on the default bus while registered, such as the
        // cart-clearing event after a submission.
        events.add(event);
    }

    /** The ordering tab of a new main screen, once its first series' goods show. */
    private static View orderingTab() {
        // Ordering is the third bottom tab; the tab is returned only when its first page of ten
        // goods has loaded.
        MainActivity main = main(2);
        View tab = fragment(main, PlaceOrderFragment.class).getView();
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) goods(tab).getAdapter()).getData().size() == 10);
        return tab;
    }

    private static RecyclerView goods(View tab) {
        return tab.findViewById(R.id.rv_placeOrder);
    }

    private static RecyclerView cart(View tab) {
        return tab.findViewById(R.id.rv_car_container);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void goodsByParentAndChildSeriesPageByPage() {
        View tab = orderingTab();
        TabLayout parents = tab.findViewById(R.id.tab);
        // A guest sees three parents and a first page of ten goods, and is shown no prices.
        assertEquals(3, parents.getTabCount());
        assertEquals("开关插座", parents.getTabAt(0).getText().toString());
        List<String> titles = texts(goods(tab), R.id.tv_title);
        assertEquals(10, titles.size());
        assertEquals("一开单控开关", titles.get(0));
        // 未登录看不到价格
        assertEquals("无权限查看价格", texts(goods(tab), R.id.tv_price).get(0));

        // 滚到底加载下一页
        NestedScrollView scroll = tab.findViewById(R.id.scrollView);
        // The farthest the scroll view can move: the content's measured height minus the view's
        // own.
        int bottom = scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight();
        // The first scroll to the bottom runs offline. The top-and-back scroll then reaches the
        // bottom again with the server reachable, and the list is expected to grow from 10 to 12
        // goods.
        TestServer.offline(() -> scroll.scrollTo(0, bottom));
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, bottom);
        waitUntil(() -> texts(goods(tab), R.id.tv_title).size() == 12);

        // 点第二个系列
        ViewPager series = tab.findViewById(R.id.vp);
        View page = ((ChannelPager2Adapter) series.getAdapter()).getItem(0).getView();
        RecyclerView seriesList = page.findViewById(R.id.rv_placeSeries);
        // Tapping the first parent's second series replaces the goods with that series' two goods.
        tap(row(seriesList, 1));
        waitUntil(() -> texts(goods(tab), R.id.tv_title).equals(Arrays.asList("星空灰一开开关", "星空灰五孔插座")));

        // 另一父级的系列
        parents.getTabAt(2).select();
        // Each parent has its own page in the series pager; the third parent's page lists its two
        // series.
        RecyclerView lights = ((ChannelPager2Adapter) series.getAdapter()).getItem(2).getView().findViewById(R.id.rv_placeSeries);
        waitUntil(() -> texts(lights, R.id.rb_placeOrder_series).equals(Arrays.asList("LED筒灯", "吸顶灯")));

        // 照明 → 断路器 → 开关插座：移出的页的回复丢弃（主线程上没有未捕获的异常），显示的页列出所选父级的系列
        List<Throwable> uncaught = new ArrayList<>();
        // RxJava errors that cannot be delivered go to this list instead of the default handler,
        // so a reply for a page already left shows up here. The finally block puts the default
        // handler back for later tests.
        RxJavaPlugins.setErrorHandler(uncaught::add);
        try {
            for (int i : new int[]{1, 0}) {
                parents.getTabAt(i).select();
                RecyclerView shown = ((ChannelPager2Adapter) series.getAdapter()).getItem(i).getView().findViewById(R.id.rv_placeSeries);
                String first = i == 1 ? "小型断路器" : "雅白系列";
                // Each selected parent's page must be shown and must list that parent's first
                // series at the top.
                waitUntil(() -> shown.isShown() && texts(shown, R.id.rb_placeOrder_series).indexOf(first) == 0);
            }
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        // No error reached the handler while the parents were switched.
        assertEquals("[]", uncaught.toString());
    }

    @Test
    public void productPictureOpensLargeAndClosesOnAnOutsideTap() {
        View tab = orderingTab();
        // The row at position 1 holds goods 1001; tapping its picture opens the large image, whose
        // address is built from the server's base URL.
        tap(row(goods(tab), 1).findViewById(R.id.iv_pic));
        Intent intent = started((MainActivity) tab.getContext());
        assertEquals(ProductImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.baseUrl() + "pic/goods-1001-big.png", intent.getStringExtra("content"));
        ProductImageActivity image = open(ProductImageActivity.class, intent);
        // A touch outside the window closes the image screen.
        image.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(image.isFinishing());
    }

    /** Taps + n times on the goods row at this adapter position, then "add to cart". */
    private static View add(View tab, int position, int n) {
        // Each tap on + raises the row's count by one; the add button then sends that count to the
        // cart.
        View row = row(goods(tab), position);
        for (int i = 0; i < n; i++) tap(row.findViewById(R.id.rb_add));
        tap(row.findViewById(R.id.tv_addCart));
        return row;
    }

    @Test
    public void addGoodsToTheCart() {
        login(TRADER, "trader");
        View tab = orderingTab();
        // The trader's price for the first goods.
        assertEquals("￥18.00", texts(goods(tab), R.id.tv_price).get(0));
        // Two taps on + at position 3 put goods 1003 in the cart twice.
        View row = add(tab, 3, 2);
        waitUntil(() -> "添加成功".equals(toast()));
        assertEquals(Collections.singletonList("1003×2"), ShopState.cart(server, TRADER));
        // 本行的数量清零、按钮失效，别的行不动
        assertEquals("0", text(row, R.id.tv_count));
        assertFalse(row.findViewById(R.id.tv_addCart).isEnabled());
        // Raising row 4's count, then adding row 3 once more, merges into the same cart line,
        // 1003×3, while row 4 keeps its count of 1.
        tap(row(goods(tab), 4).findViewById(R.id.rb_add));
        add(tab, 3, 1);
        waitUntil(() -> ShopState.cart(server, TRADER).equals(Collections.singletonList("1003×3")));
        assertEquals("1", text(row(goods(tab), 4), R.id.tv_count));
        // 输入的数量是加减的起点
        View typed = row(goods(tab), 4);
        ((EditText) typed.findViewById(R.id.tv_count)).setText("5");
        // + counts up from the typed 5, giving 6.
        tap(typed.findViewById(R.id.rb_add));
        assertEquals("6", text(typed, R.id.tv_count));
        waitUntil(() -> text(tab, R.id.widget_car_amount).equals("¥84.00"));
    }

    @Test
    public void onlyLoggedInRolesOtherThanUserMayAdd() {
        View guest = orderingTab();
        // A guest's add is refused with a prompt to log in.
        add(guest, 1, 1);
        assertEquals("您没有权限访问，请登录或切换账号登录", toast());
        // 数量清零后不能加入
        View row = row(goods(guest), 2);
        ((EditText) row.findViewById(R.id.tv_count)).setText("0");
        // A typed count of 0 disables the add button; tapping it anyway gives the minimum-count
        // toast.
        assertFalse(row.findViewById(R.id.tv_addCart).isEnabled());
        tap(row.findViewById(R.id.tv_addCart));
        assertEquals("添加商品数量不能少于一件", toast());

        // The plain user role sees prices but cannot add, either from the screen or through the
        // API.
        login(USER, "user");
        View user = orderingTab();
        assertEquals("￥25.00", texts(goods(user), R.id.tv_price).get(0));
        add(user, 1, 1);
        assertEquals("您没有权限访问，请登录或切换账号登录", toast());
        assertTrue(ShopState.cart(server, USER).isEmpty());
        assertFalse(await(Api.addShoppingCart("{\"goodsid\":\"1001\",\"count\":1}")).isSuccess());
    }

    /** The ordering tab with this user's cart opened, once its lines show. */
    private static View openCart(int lines) {
        View tab = orderingTab();
        // Waits for the expected number of cart lines before tapping the cart icon to open its
        // panel.
        waitUntil(() -> cart(tab).getAdapter().getItemCount() == lines);
        tap(tab.findViewById(R.id.car_mainfl));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.cart_container).getVisibility());
        return tab;
    }

    @Test
    public void cartShowsItsLinesAndTotals() {
        login(TRADER, "trader");
        addToCart("1001", 2);
        addToCart("2001", 3);
        View tab = openCart(2);
        // Lines keep the order they were added in and show trader prices.
        assertEquals(Arrays.asList("一开单控开关", "1P小型断路器"), texts(cart(tab), R.id.tv_title));
        assertEquals(Arrays.asList("￥18.00", "￥32.00"), texts(cart(tab), R.id.tv_price));
        assertEquals(Arrays.asList("2", "3"), texts(cart(tab), R.id.tv_count));
        // 2×18 + 3×32
        waitUntil(() -> text(tab, R.id.widget_car_amount).equals("¥132.00"));
        // The badge counts lines, not units: two lines holding 2 and 3 units show "2".
        assertEquals("2", text(tab, R.id.widget_car_badge));
        // 再点收起
        tap(tab.findViewById(R.id.car_mainfl));
        assertEquals(View.GONE, tab.findViewById(R.id.cart_container).getVisibility());
    }

    @Test
    public void changingALineQuantityChangesTheTotalsAndZeroRemovesIt() {
        login(ELECTRIC, "electric");
        addToCart("1001", 2);
        addToCart("1006", 1);
        View tab = openCart(2);
        // Tapping + on the first line raises goods 1001 from 2 to 3 on the server.
        tap(row(cart(tab), 0).findViewById(R.id.rb_add));
        waitUntil(() -> ShopState.cart(server, ELECTRIC).equals(Arrays.asList("1001×3", "1006×1")));
        // 3×25 + 28
        waitUntil(() -> text(tab, R.id.widget_car_amount).equals("¥103.00"));
        // Tapping − on a line holding 1 unit removes it, leaving 3 × 25.00 = 75.00.
        tap(row(cart(tab), 1).findViewById(R.id.rb_sub));
        waitUntil(() -> ShopState.cart(server, ELECTRIC).equals(Collections.singletonList("1001×3")));
        waitUntil(() -> text(tab, R.id.widget_car_amount).equals("¥75.00"));
        assertEquals(Collections.singletonList("3"), texts(cart(tab), R.id.tv_count));
    }

    @Test
    public void deleteRemovesOneLine() {
        login(TRADER, "trader");
        addToCart("1001", 1);
        addToCart("1002", 1);
        View tab = openCart(2);
        // Deleting the first line, goods 1001, leaves only 1002, at the trader price of 23.00.
        tap(row(cart(tab), 0).findViewById(R.id.tv_delete_cart));
        waitUntil(() -> texts(cart(tab), R.id.tv_title).equals(Collections.singletonList("二开单控开关")));
        assertEquals(Collections.singletonList("1002×1"), ShopState.cart(server, TRADER));
        waitUntil(() -> text(tab, R.id.widget_car_amount).equals("¥23.00"));
    }

    @Test
    public void clearEmptiesTheCartAfterConfirming() {
        login(AGENT, "agent");
        addToCart("1001", 1);
        addToCart("2001", 2);
        View tab = openCart(2);
        TestServer.nextPageFails(tab.findViewById(R.id.rv_car_container));
        tap(tab.findViewById(R.id.tv_allCleanCart));
        frame();
        // The clear asks for confirmation in an alert dialog; the positive button is tapped to go
        // ahead.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定清空购物车？", shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // After clearing, the server cart is empty, the total shows 0.00 and the badge hides; a
        // second clear only toasts.
        waitUntil(() -> ShopState.cart(server, AGENT).isEmpty() && text(tab, R.id.widget_car_amount).equals("¥0.00"));
        assertEquals(View.GONE, tab.findViewById(R.id.widget_car_badge).getVisibility());
        tap(tab.findViewById(R.id.tv_allCleanCart));
        assertEquals("购物车已空，无需清除", toast());
    }

    @Test
    public void tradersChooseTheOrderingStyleOthersConfirmAtOnce() {
        login(TRADER, "trader");
        addToCart("1001", 1);
        View tab = orderingTab();
        MainActivity main = (MainActivity) tab.getContext();
        // Submitting the cart as a trader first opens the style chooser.
        tap(tab.findViewById(R.id.car_commit));
        Intent style = started(main);
        assertEquals(PlaceOrderStyleActivity.class.getName(), style.getComponent().getClassName());
        // Type 0 is the normal order and type 1 the replacement; each choice closes the chooser
        // and passes its type to the confirm screen.
        for (int type = 0; type < 2; type++) {
            PlaceOrderStyleActivity chooser = open(PlaceOrderStyleActivity.class, style);
            tap(chooser.findViewById(type == 0 ? R.id.tv_normalPlaceOrder : R.id.tv_substitutionPlaceOrder));
            assertTrue(chooser.isFinishing());
            Intent confirm = started(chooser);
            assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
            assertEquals(type, confirm.getIntExtra("orderType", -1));
        }

        // An electrician skips the chooser and goes straight to confirming a normal order.
        login(ELECTRIC, "electric");
        View electric = orderingTab();
        tap(electric.findViewById(R.id.car_commit));
        Intent confirm = started((MainActivity) electric.getContext());
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(0, confirm.getIntExtra("orderType", -1));
    }

    /**
     * Adds a default address through the API, so the confirm screen has one to show.
     */
    private static void address(String name, String phone) {
        assertTrue(await(Api.addressAdd("{\"name\":\"" + name + "\",\"phone\":\"" + phone
                + "\",\"province\":\"广东省\",\"city\":\"东莞市\",\"area\":\"莞城区\",\"address\":\"莞太路8号\",\"defaultAddress\":1}")).isSuccess());
    }

    /** The confirm screen of this order type, once its settlement shows. */
    private static ConfirmOrderActivity confirm(int orderType) {
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, new Intent().putExtra("orderType", orderType)
                .setClassName("com.dalvidor.lionshield", ConfirmOrderActivity.class.getName()));
        // The product-count line starts with its prefix only after the settlement has loaded.
        waitUntil(() -> text(confirm, R.id.tv_product_count).startsWith("共"));
        return confirm;
    }

    private static void pickElectrician(ConfirmOrderActivity confirm) {
        tap(confirm.findViewById(R.id.ll_choose_electrician));
        Intent request = started(confirm);
        assertEquals(MyElectricianActivity.class.getName(), request.getComponent().getClassName());
        // Hands back the picker's result as if an electrician had been chosen, id 603, which the
        // order then records.
        shadowOf(confirm).receiveResult(request, 0, new Intent()
                .putExtra("phone", "13906000003").putExtra("name", "马超").putExtra("electricianId", "603"));
    }

    @Test
    public void confirmAndSubmitAnOrderFromTheCart() {
        login(TRADER, "trader");
        address("高远", TRADER);
        addToCart("1001", 5);
        addToCart("2001", 1);
        // Registered only around the submission, so events holds what submitting posts.
        EventBus.getDefault().register(this);
        ConfirmOrderActivity confirm = confirm(0);
        waitUntil(() -> text(confirm, R.id.tv_default_address).equals("广东省东莞市莞城区莞太路8号"));
        // Six units over two lines; the screen shows 170.00, while the order is recorded at trader
        // prices below.
        assertEquals("共6件产品，合计：", text(confirm, R.id.tv_product_count));
        assertEquals("￥170.00", text(confirm, R.id.tv_order_totalPrice));

        // Confirming before an electrician is chosen only toasts.
        tap(confirm.findViewById(R.id.tv_confirm_order));
        assertEquals("请选择电工", toast());
        pickElectrician(confirm);
        assertEquals("马超 13906000003", text(confirm, R.id.tv_electrician_name));
        ((EditText) confirm.findViewById(R.id.et_remark)).setText("尽快发货");
        tap(confirm.findViewById(R.id.tv_confirm_order));
        waitUntil(confirm::isFinishing);
        EventBus.getDefault().unregister(this);

        // 经销商价 5×18 + 32 = 122，红包 2%
        assertEquals("0 603 0 122.00 1001×5 2001×1 高远 尽快发货 ", ShopState.lastOrder(server, TRADER));
        // The last order reads type 0, electrician 603, code 0, 122.00, its two lines, the
        // addressee, the remark and an empty replacement amount. Submitting also empties the cart
        // and posts "cleanCart".
        assertTrue(ShopState.cart(server, TRADER).isEmpty());
        assertTrue(events.contains("cleanCart"));
        // The order-placed screen gets the red packet's 2.44 and a non-empty id.
        Intent success = started(confirm);
        assertEquals(PlaceOrderSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("2.44", success.getStringExtra("redPrice"));
        assertFalse(success.getStringExtra("redId").isEmpty());

        // 购物车已空，结算失败：确认下单什么也不做
        ConfirmOrderActivity empty = open(ConfirmOrderActivity.class, new Intent().putExtra("orderType", 0)
                .setClassName("com.dalvidor.lionshield", ConfirmOrderActivity.class.getName()));
        // With the cart now empty, settlement fails with a toast while the address still loads;
        // confirming then leaves the screen open.
        waitUntil(() -> "购物车是空的".equals(toast()) && !text(empty, R.id.tv_default_address).isEmpty());
        pickElectrician(empty);
        tap(empty.findViewById(R.id.tv_confirm_order));
        assertFalse(empty.isFinishing());
    }

    @Test
    public void replacementNeedsTheOldGoodsAmountAndAgentsGoOnToPay() {
        login(TRADER, "trader");
        address("高远", TRADER);
        addToCart("2011", 2);
        ConfirmOrderActivity swap = confirm(1);
        // A replacement order hides the electrician picker and labels its price as the trader's
        // replacement payment.
        assertEquals(View.GONE, swap.findViewById(R.id.ll_choose_electrician).getVisibility());
        assertEquals("经销商置换需付款：", text(swap, R.id.tv_order_which_text));
        waitUntil(() -> !text(swap, R.id.tv_default_address).isEmpty());
        // Submitting without the old-goods amount is refused with a toast.
        tap(swap.findViewById(R.id.tv_confirm_order));
        assertEquals("请填写收旧货金额", toast());
        ((EditText) swap.findViewById(R.id.et_old_goods_amount)).setText("50");
        tap(swap.findViewById(R.id.tv_confirm_order));
        waitUntil(swap::isFinishing);
        // 置换价 = 92 × 0.9
        assertEquals("1 0 0 165.60 2011×2 高远  50", ShopState.lastOrder(server, TRADER));

        // The replacement was recorded as type 1, electrician 0, code 0, 2 × 92 × 0.9 = 165.60, no
        // remark and 50 for the old goods. Next an agent orders ten of goods 1002.
        login(AGENT, "agent");
        address("孙立", AGENT);
        addToCart("1002", 10);
        ConfirmOrderActivity agent = confirm(0);
        waitUntil(() -> !text(agent, R.id.tv_default_address).isEmpty());
        pickElectrician(agent);
        tap(agent.findViewById(R.id.tv_confirm_order));
        waitUntil(agent::isFinishing);
        // An agent's submission goes on to the pay screen with a price of 10 × 20.00 = 200.00 and
        // an order number starting with "LS", and the order is recorded with code 8.
        Intent pay = started(agent);
        assertEquals(ChoosePayStyleActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("200.00", pay.getStringExtra("price"));
        assertTrue(pay.getStringExtra("ordernum").startsWith("LS"));
        assertEquals("0 603 8 200.00 1002×10 孙立  ", ShopState.lastOrder(server, AGENT));
    }

    @Test
    public void anOrderNeedsAnAddressAndAPaidFranchiseFund() {
        login(UNPAID_ELECTRIC, "electric");
        addToCart("1001", 1);
        ConfirmOrderActivity confirm = confirm(0);
        // This electrician has no default address, so the screen toasts, leaves the address empty
        // and refuses to confirm.
        assertEquals(View.GONE, confirm.findViewById(R.id.ll_choose_electrician).getVisibility());
        waitUntil(() -> "请先设置默认收货地址".equals(toast()));
        assertEquals("", text(confirm, R.id.tv_default_address));
        tap(confirm.findViewById(R.id.tv_confirm_order));
        assertEquals("请选择地址", toast());

        tap(confirm.findViewById(R.id.tv_changeAdds));
        // Returns an address from the address screen with result code 1, which the confirm screen
        // takes as the chosen address.
        shadowOf(confirm).receiveResult(started(confirm), 1, new Intent().putExtra("defaultName", "黄忠")
                .putExtra("defaultPhone", UNPAID_ELECTRIC).putExtra("defaultAddress", "广东省东莞市东城区东纵路1号"));
        tap(confirm.findViewById(R.id.tv_confirm_order));
        // With an address set, the unpaid franchise fee stops the order: the fee page opens, the
        // screen stays open, the cart keeps its line and no order exists.
        waitUntil(() -> "请先缴纳加盟金".equals(toast()));
        assertEquals(JoinMoneyElectricianActivity.class.getName(), started(confirm).getComponent().getClassName());
        assertFalse(confirm.isFinishing());
        assertEquals(Collections.singletonList("1001×1"), ShopState.cart(server, UNPAID_ELECTRIC));
        assertNull(ShopState.lastOrder(server, UNPAID_ELECTRIC));
    }

    @Test
    public void orderPlacedPageOpensItsRedPacketWhichCreditsTheWallet() {
        login(ELECTRIC, "electric");
        addToCart("2011", 1);
        // Places the order directly through the API, so the red packet amount is the one in the
        // server's reply.
        String cartId = await(Api.findShoppingcartList(1)).getResult().getData().get(0).getShoppingcartId();
        com.dalvidor.lionshield.mvp.model.OrderSuccessBean placed = await(Api.submitOrder("{\"orderType\":\"0\"}",
                "[\"" + cartId + "\"]", "", "{\"addressee\":\"马超\",\"addresseephone\":\"13906000003\",\"address\":\"东莞\"}")).getResult();
        assertEquals("2.56", placed.getRedPrice());
        BigDecimal before = ShopState.balance(server, ELECTRIC);

        Intent intent = new Intent().setClassName("com.dalvidor.lionshield", PlaceOrderSuccessActivity.class.getName())
                .putExtra("redPrice", placed.getRedPrice()).putExtra("redId", placed.getRedId());
        PlaceOrderSuccessActivity success = open(PlaceOrderSuccessActivity.class, intent);
        // The order-placed screen opens the red packet screen without any tap, passing the same
        // amount.
        Intent red = started(success);
        assertEquals(GetRedPacketActivity.class.getName(), red.getComponent().getClassName());
        GetRedPacketActivity packet = open(GetRedPacketActivity.class, red);
        assertEquals("2.56", text(packet, R.id.tv_redPacketMoney));
        // Opening the packet shows the amount, hides the open button and credits 2.56 to the
        // wallet.
        tap(packet.findViewById(R.id.tv_openRedPacket));
        waitUntil(() -> packet.findViewById(R.id.ll_redPacket_money).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, packet.findViewById(R.id.tv_openRedPacket).getVisibility());
        assertEquals(before.add(new BigDecimal("2.56")), ShopState.balance(server, ELECTRIC));
        // 只能领一次
        tap(packet.findViewById(R.id.tv_openRedPacket));
        // A second open only toasts and leaves the balance as it was.
        waitUntil(() -> "红包已领取".equals(toast()));
        assertEquals(before.add(new BigDecimal("2.56")), ShopState.balance(server, ELECTRIC));

        // Checking the order opens the order list and closes this screen.
        tap(success.findViewById(R.id.tv_checkOrder));
        assertEquals(OrderActivity.class.getName(), started(success).getComponent().getClassName());
        assertTrue(success.isFinishing());
    }

    @Test
    public void confirmsCategoryRowBoundAgainKeepsOneDivider() {
        login(TRADER, "trader");
        addToCart("1001", 1);
        ConfirmOrderActivity confirm = confirm(0);
        RecyclerView categories = confirm.findViewById(R.id.rv_confirmOrder);
        // Binds the first category row a second time; its inner goods list must still hold one
        // item decoration, not one for each bind.
        RecyclerView.ViewHolder first = categories.getChildViewHolder(row(categories, 0));
        categories.getAdapter().bindViewHolder(first, 0);
        assertEquals(1, ((RecyclerView) first.itemView.findViewById(R.id.rv_goodsList)).getItemDecorationCount());
    }
}
