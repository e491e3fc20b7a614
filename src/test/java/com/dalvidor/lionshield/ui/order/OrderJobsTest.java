/*
 * Robolectric tests that carry out each order job through the app's own screens, against a test
 * server, for a fixed team of agent, trader and two electricians. The static helpers here are also
 * imported by OrderRulesTest. They log in by phone, place an order through the cart and can force
 * its state code, start activities while recording each controller in OPEN, then find rows, press
 * buttons and answer dialogs. A typical test runs place → login as the acting role → orders → tab
 * → click or detail → confirm, then waits for the server's state code. The state shared between
 * tests is the static server, set before each test, and OPEN, which tearDown empties through
 * closeAll.
 */
package com.dalvidor.lionshield.ui.order;

import static com.dalvidor.lionshield.TestServer.await;
import static com.dalvidor.lionshield.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvidor.lionshield.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.TestServer;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.model.OrderInfoDetailBean;
import com.dalvidor.lionshield.mvp.model.OrderListBean;
import com.dalvidor.lionshield.server.OrderFlowState;
import com.dalvidor.lionshield.server.Server;
import com.dalvidor.lionshield.ui.adapter.CommonPagerAdapter;
import com.dalvidor.lionshield.ui.adapter.OrderContentAdapter;
import com.dalvidor.lionshield.ui.adapter.OrderDetailAdapter;
import com.dalvidor.lionshield.ui.mine.AddressManageActivity;
import com.dalvidor.lionshield.ui.mine.SubordinateDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * J33–J43 on the order tests' own team: agent 郑安 over trader 钟诚 over electricians 陶勇 and
 * 韩冰. Each order is placed through the cart as ConfirmOrderActivity sends it; steps outside the
 * app (the maker accepting and shipping) are set on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * The team's login phones. role() sends agent for the first, trader for the second and
     * electric for the other two.
     */
    static final String AGENT = "13909000001", TRADER = "13909000002", ELECTRIC = "13909000003", ELECTRIC2 = "13909000004";
    /**
     * Addressee JSON sent as the delivery address by place() and by OrderRulesTest's
     * updateOrderAddress calls. j35 and j41 expect its name, phone and address back.
     */
    static final String TO = "{\"addressee\":\"陶勇\",\"addresseephone\":\"13909000003\",\"address\":\"广东省佛山市顺德区大良路1号\"}";
    /**
     * Static so the static helpers (place, code) and OrderRulesTest, which assigns it in its own
     * setUp, reach the same server.
     */
    static Server server;
    /**
     * Every controller made by start(). It is static, so screens opened from either test class are
     * closed by closeAll and then dropped.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    /** Ends the screens the test started, so their pages leave the EventBus. */
    @After
    public void tearDown() {
        // Waits for the pause in closeAll before closing, so list requests still on the way don't
        // reach closed pages.
        closeAll();
    }

    static void closeAll() {
        // The deadline is fixed at 300 ms from now, and the lambda only compares clocks, so the
        // wait always lasts about that long whatever else is pending.
        long settled = System.currentTimeMillis() + 300;// 等还在路上的列表请求回来
        waitUntil(() -> System.currentTimeMillis() > settled);
        // ActivityController.close() takes each screen through pause, stop and destroy, in the
        // order the screens were started.
        for (ActivityController<?> screen : OPEN) screen.close();
        // Cleared so the next test does not close controllers that are already closed.
        OPEN.clear();
    }

    static String role(String phone) {
        // Only the exact AGENT and TRADER phones map to their roles; ELECTRIC, ELECTRIC2 and any
        // other string give "electric".
        return phone.equals(AGENT) ? "agent" : phone.equals(TRADER) ? "trader" : "electric";
    }

    static void login(String phone) {
        // Drops earlier toasts, so a later check of the latest toast can only see one shown after
        // this login.
        ShadowToast.reset();
        TestServer.login(phone, role(phone));
    }

    /** Two of goods 1001 ordered by this buyer (a seller names electrician 陶勇), then put at code if ≥ 0; its id. */
    static String place(String phone, int code) {
        login(phone);
        // Its result is ignored. It runs before the add because the cart list's first entry is
        // taken below as the line just added.
        await(Api.removeShoppingcart("-1"));
        // The asserted success is what makes the cart list below non-empty; a failed add would
        // stop the test here instead of at get(0).
        assertTrue(await(Api.addShoppingCart("{\"goodsid\":\"1001\",\"count\":2}")).isSuccess());
        String cart = await(Api.findShoppingcartList(1)).getResult().getData().get(0).getShoppingcartId();
        // A non-electric buyer passes "903", the userId j34 opens as the electrician's profile; an
        // electrician passes an empty string. The cart line id is sent inside a one-element JSON
        // array.
        String id = await(Api.submitOrder("{\"orderType\":\"0\",\"replacementAmount\":\"\",\"comment\":\"\"}",
                "[\"" + cart + "\"]", role(phone).equals("electric") ? "" : "903", TO)).getResult().getOrderId();
        // A negative code keeps the order in the state it was placed in. For example,
        // place(TRADER, 3) puts a trader's order at 3, the state j37 finds on tab 3 (待发货).
        if (code >= 0) OrderFlowState.set(server, id, code);
        return id;
    }

    /** OrderActivity as its openers start it: plain, or with a subordinate's userId. */
    static OrderActivity orders(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
        // Without a userId the screen lists the logged-in user's orders; with one, that
        // subordinate's, as j34 and OrderRulesTest's orders("904") use it.
        if (userId != null) intent.putExtra("userId", userId);
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    static <A extends Activity> A start(Intent intent) {
        try {
            // The class is read from the intent's component, so an intent taken by started() can
            // be launched as is. Passing the intent lets extras such as userId and orderId reach
            // the activity.
            ActivityController<A> screen = Robolectric.buildActivity((Class<A>) Class.forName(intent.getComponent().getClassName()), intent);
            // Added before setup(), so a screen whose setup throws is still closed by closeAll.
            OPEN.add(screen);
            return screen.setup().get();
        } catch (ClassNotFoundException e) {
            // A component naming no loadable class fails the test at once.
            throw new AssertionError(e);
        }
    }

    static Intent started() {
        // Peek leaves the recorded intent in place while waiting. The get below then removes it,
        // so each call takes one start and the next call waits for a later one.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Robolectric only records startActivity; the caller has to pass this intent to start()
        // for the screen to exist.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static List<String> tabs(Activity a) {
        TabLayout tabs = a.findViewById(R.id.tab_essence);
        List<String> list = new ArrayList<>();
        // Titles in tab order. Tests compare the list's toString, such as "[新订单, 未接单, 审核中, 待发货,
        // 待收货, 已完成]", so both order and count matter.
        for (int i = 0; i < tabs.getTabCount(); i++) list.add(tabs.getTabAt(i).getText().toString());
        return list;
    }

    /** Tab i shown; its page. */
    static OrderContentFragment tab(OrderActivity a, int i) {
        ViewPager pager = a.findViewById(R.id.vp_essence);
        // false turns off smooth scrolling, so the pager moves straight to page i.
        pager.setCurrentItem(i, false);
        waitUntil(() -> true);
        // The cast assumes every page of OrderActivity's pager is an OrderContentFragment.
        return (OrderContentFragment) ((CommonPagerAdapter) pager.getAdapter()).getItem(i);
    }

    static OrderContentAdapter rows(OrderContentFragment f) {
        // Needs the fragment's view to exist, which holds once its tab has been shown.
        return (OrderContentAdapter) ((RecyclerView) f.getView().findViewById(R.id.rv_orderContent)).getAdapter();
    }

    static List<String> ids(OrderContentFragment f) {
        List<String> ids = new ArrayList<>();
        for (OrderListBean.DataBean b : rows(f).getData()) ids.add(b.getOrderId());
        return ids;
    }

    /** The row of this order, once listed, laid out. */
    static View row(OrderContentFragment f, String id) {
        // The id's index is computed again after layout, rather than kept, in case rows arrived in
        // between.
        waitUntil(() -> ids(f).contains(id));
        // Without measure and layout, RecyclerView creates no view holders under Robolectric, and
        // findViewHolderForAdapterPosition would give null.
        return layout(f.getView().findViewById(R.id.rv_orderContent)).findViewHolderForAdapterPosition(ids(f).indexOf(id)).itemView;
    }

    static RecyclerView layout(RecyclerView rv) {
        // An exact 1080 by 20000 size gives the list far more height than a phone screen, so rows
        // deep in a page are laid out and bound too.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /** Clicks this button of the order's row, which must show. */
    static void click(OrderContentFragment f, String id, int button) {
        View b = row(f, id).findViewById(button);
        // A button that exists but is hidden or gone fails here, before the click is made.
        assertEquals(View.VISIBLE, b.getVisibility());
        b.performClick();
    }

    /** Presses OK on the confirm dialog showing this message. */
    static void confirm(String message) {
        waitUntil(() -> true);
        // Only the most recently shown AlertDialog is read. The message check fails the test if a
        // different dialog came up last.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The detail page the row's click opens, once loaded. */
    static OrderDetailActivity detail(OrderContentFragment f, String id) {
        row(f, id).performClick();
        // The row's click only records the intent, which is started here as the real detail
        // screen.
        OrderDetailActivity d = start(started());
        // The order number is filled only once the detail has been loaded, so an empty number
        // means the request is still outstanding.
        waitUntil(() -> text(d, R.id.tv_orderDetail_orderNum).length() > 0);
        return d;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shows(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String code(String id) {
        // OrderFlowState.order gives the code first, then addressee, phone and address, separated
        // by spaces. For "2 陶勇 13909000003 广东省佛山市顺德区大良路1号" this returns "2".
        return OrderFlowState.order(server, id).split(" ")[0];
    }

    @Test
    public void j33MyOrdersByStatusFromTheMineTab() {
        // The electrician's order waits for the trader's review; the trader's own order waits
        // higher up. Both are placed before the trader, last logged in by place, opens the
        // screens.
        String theirs = place(ELECTRIC, -1), mine = place(TRADER, -1);
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.atv_mine).performClick();
        // The Mine page is item 3 of the main pager; the order entry is only clicked after the
        // switch has happened.
        waitUntil(() -> ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem() == 3);
        main.findViewById(R.id.ll_mine_myOrder).performClick();
        OrderActivity a = start(started());
        assertEquals("[新订单, 未接单, 审核中, 待发货, 待收货, 已完成]", tabs(a).toString());
        // 新订单：下级待我审核的；审核中：我自己的
        OrderContentFragment fresh = tab(a, 0);
        View row = row(fresh, theirs);
        assertEquals("待审核", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_distributor_examine).getVisibility());
        // 新订单 lists only subordinates' orders that wait for this user, so the trader's own order
        // must not appear there.
        assertFalse(ids(fresh).contains(mine));
        OrderContentFragment review = tab(a, 2);
        row(review, mine);
        // The reverse of the check on tab 0: 审核中 holds the trader's own order but not the
        // subordinate's.
        assertFalse(ids(review).contains(theirs));
    }

    @Test
    public void j34ASubordinatesOrdersFromTheirProfile() {
        String theirs = place(ELECTRIC, -1), mine = place(TRADER, -1);
        SubordinateDetailActivity profile = start(new Intent(RuntimeEnvironment.getApplication(), SubordinateDetailActivity.class)
                .putExtra("userId", "903").putExtra("Subordinate", "电工"));
        profile.findViewById(R.id.ll_subordinate_order).performClick();
        Intent intent = started();
        // The profile passes the subordinate's userId on, which switches OrderActivity to that
        // user's orders.
        assertEquals("903", intent.getStringExtra("userId"));
        OrderActivity a = start(intent);
        // The title is read as the second child of the title layout.
        assertEquals("TA的订单", ((TextView) ((ViewGroup) a.findViewById(R.id.titleLayout)).getChildAt(1)).getText().toString());
        OrderContentFragment review = tab(a, 2);
        row(review, theirs);
        // Only 903's orders are listed, so the trader's own order placed just before is absent.
        assertFalse(ids(review).contains(mine));
    }

    @Test
    public void j35DetailShowsStepsAddressPricesAndGoods() {
        String id = place(ELECTRIC, -1);
        login(TRADER);
        OrderDetailActivity d = detail(tab(orders(null), 0), id);
        ViewGroup steps = d.findViewById(R.id.hsv_step);
        // The detail's step bar has five children; the second one's second child is the step whose
        // text begins 审核.
        assertEquals(5, steps.getChildCount());
        assertTrue(((TextView) ((ViewGroup) steps.getChildAt(1)).getChildAt(1)).getText().toString().startsWith("审核"));
        assertEquals("陶勇 13909000003", text(d, R.id.tv_userName_and_userPhone));
        assertEquals("广东省佛山市顺德区大良路1号", text(d, R.id.tv_userAddress));
        // The trader sees ￥36.00 as the total for two goods listed at ￥50.00 each. OrderRulesTest
        // expects ￥36.00 as the trader's price on the agent's row and ￥30.00 as the agent's detail
        // total.
        assertEquals("￥36.00", text(d, R.id.tv_order_allPrice));
        OrderInfoDetailBean.CategorysBean goods = ((OrderDetailAdapter) ((RecyclerView) d.findViewById(R.id.rv_goods)).getAdapter()).getData().get(0);
        assertEquals("雅白系列 数量x2 ￥50.00", goods.getNCategoryName() + " " + goods.getNumber() + " " + goods.getMinMoney());
        // A new subordinate order lets the trader either refuse it or pass its review.
        assertTrue(shows(d, R.id.tv_orderDetail_refuseOrder) && shows(d, R.id.tv_orderDetail_confirmExamine));
    }

    @Test
    public void j36DeleteACancelledOrder() {
        // Code 7 is the cancelled state that j38 and the agent's cancellation reach. The
        // electrician's tab 0 is 未接单, because electricians have no 新订单 tab.
        String id = place(ELECTRIC, 7);
        OrderContentFragment f = tab(orders(null), 0);
        click(f, id, R.id.tv_electrician_delete);
        confirm("确定删除该订单？");
        waitUntil(() -> !ids(f).contains(id));
        // After deletion the server no longer knows the order, not only the list.
        assertEquals("订单不存在", await(Api.orderDetail(id)).getMessage());
    }

    @Test
    public void j37ApplyToCancelAnOrderAwaitingShipping() {
        // The trader's own order at 3 (待发货) appears on the trader's tab 3.
        String id = place(TRADER, 3);
        OrderContentFragment f = tab(orders(null), 3);
        click(f, id, R.id.tv_distributor_applyToCancel);
        confirm("确定申请取消该订单？");
        // Applying moves the order to 6 and off the 待发货 tab.
        waitUntil(() -> code(id).equals("6") && !ids(f).contains(id));
    }

    @Test
    public void j38AgentAgreesToACancellationFromTheList() {
        String id = place(TRADER, 6);
        login(AGENT);
        // The agent finds the trader's cancelling order, at code 6, on tab 2 (审核中), marked with
        // who asked to cancel.
        OrderContentFragment f = tab(orders(null), 2);
        assertEquals(View.VISIBLE, row(f, id).findViewById(R.id.tv_agent_who_cancel_order).getVisibility());
        click(f, id, R.id.tv_agent_confirmCancel);
        confirm("确定同意该订单的取消申请？");
        // Agreeing moves the order from 6 to 7 and off the agent's tab.
        waitUntil(() -> code(id).equals("7") && !ids(f).contains(id));
    }

    @Test
    public void j39ConfirmReceipt() {
        String id = place(TRADER, 4);
        // Code 4 is 待收货, tab 4 for a trader; confirming receipt moves the order to 5.
        OrderContentFragment f = tab(orders(null), 4);
        click(f, id, R.id.tv_distributor_confirm_receipt);
        confirm("确认收货？");
        waitUntil(() -> code(id).equals("5") && !ids(f).contains(id));
    }

    @Test
    public void j40RefuseANewOrder() {
        String id = place(ELECTRIC, -1);
        login(TRADER);
        OrderDetailActivity d = detail(tab(orders(null), 0), id);
        d.findViewById(R.id.tv_orderDetail_refuseOrder).performClick();
        confirm("确定拒绝该订单？");
        // The detail screen closes itself once the refusal succeeds; only then is the code read.
        waitUntil(d::isFinishing);
        // A refused order goes to code 1.
        assertEquals("1", code(id));
    }

    @Test
    public void j41ApproveANewOrderWithItsAddressee() {
        String id = place(ELECTRIC, -1);
        login(TRADER);
        OrderDetailActivity d = detail(tab(orders(null), 0), id);
        d.findViewById(R.id.tv_orderDetail_confirmExamine).performClick();
        confirm("确定通过该订单审核？");
        waitUntil(d::isFinishing);
        // Approval moves the order to 2 and keeps the addressee the electrician gave in TO.
        assertEquals("2 陶勇 13909000003 广东省佛山市顺德区大良路1号", OrderFlowState.order(server, id));
    }

    /** The app offers 修改地址 to a trader at 待发货 and to an agent at 已完成; the server takes it there. */
    @Test
    public void j42ChangeTheShippingAddressWhereTheAppOffersIt() {
        // For both roles the tab index equals the code (trader 待发货 = 3, agent 已完成 = 5), which
        // changeAddress relies on when it calls tab(..., code).
        changeAddress(TRADER, 3);
        changeAddress(AGENT, 5);
    }

    private static void changeAddress(String phone, int code) {
        String id = place(phone, code);
        // Adds one address for the logged-in user. The list wait below expects exactly one, so the
        // address is deleted again at the end before the next call.
        assertTrue(await(Api.addressAdd("{\"name\":\"钟诚\",\"phone\":\"13909000002\",\"province\":\"广东省\",\"city\":\"佛山市\","
                + "\"area\":\"南海区\",\"address\":\"桂城路8号\",\"defaultAddress\":0}")).isSuccess());
        OrderDetailActivity d = detail(tab(orders(null), code), id);
        assertTrue(d.findViewById(R.id.tv_changeAdds).isShown());
        d.findViewById(R.id.tv_changeAdds).performClick();
        Intent pick = started();
        // The detail passes the order id on, so the address chosen in the list is applied to this
        // order.
        assertEquals(id, pick.getStringExtra("orderId"));
        AddressManageActivity list = start(pick);
        RecyclerView rv = list.findViewById(R.id.rv_address_manage);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1);
        layout(rv).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_changeNewAdds).performClick();
        // The list closes itself after the address is applied to the order.
        waitUntil(list::isFinishing);
        // The still-open detail shows the new addressee without being opened again.
        assertEquals("钟诚 13909000002", text(d, R.id.tv_userName_and_userPhone));
        assertEquals("广东省佛山市南海区桂城路8号", text(d, R.id.tv_userAddress));
        assertEquals(code + " 钟诚 13909000002 广东省佛山市南海区桂城路8号", OrderFlowState.order(server, id));
        // Removes the address added above, so the next changeAddress call again finds a list of
        // size 1.
        await(Api.addressDelete(await(Api.addressDisplay(1)).getResult().getData().get(0).getAddressId()));
    }

    @Test
    public void j43ViewLogisticsAndCopyTheTrackingNumber() {
        String id = place(TRADER, 4);
        OrderContentFragment f = tab(orders(null), 4);
        click(f, id, R.id.tv_distributor_logistics);
        ViewLogisticsActivity v = start(started());
        // The tracking number is "ZT" followed by the order id, and is filled only once the
        // logistics request has returned.
        waitUntil(() -> text(v, R.id.tv_LogisticCode).equals("ZT" + id));
        assertEquals("在途中", text(v, R.id.tv_state));
        assertEquals("中通快递：", text(v, R.id.tv_shippingName));
        RecyclerView traces = v.findViewById(R.id.rv_logistics);
        // The newest trace, 派送中, is in row 0.
        assertEquals("派送中", ((TextView) layout(traces).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content)).getText().toString());
        v.findViewById(R.id.tv_clipBoard).performClick();
        waitUntil(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clip = (ClipboardManager) v.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the tracking number, read back from the system clipboard.
        assertEquals("ZT" + id, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void j35ACategoryRowBoundAgainKeepsOneDivider() {
        String id = place(ELECTRIC, -1);
        // Started directly with code and statusCode "0", the extras this test gives a new order's
        // detail.
        OrderDetailActivity d = start(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderId", id).putExtra("code", "0").putExtra("statusCode", "0"));
        RecyclerView goods = d.findViewById(R.id.rv_goods);
        waitUntil(() -> goods.getAdapter().getItemCount() > 0);
        RecyclerView.ViewHolder category = layout(goods).findViewHolderForAdapterPosition(0);
        // Binds the first category row a second time, as a recycled row would be. Its nested goods
        // list must not gain a second divider.
        goods.getAdapter().bindViewHolder(category, 0);
        assertEquals(1, ((RecyclerView) category.itemView.findViewById(R.id.rv_goodsList)).getItemDecorationCount());
    }

    @Test
    public void j43ALaterTraceInTheFirstRowsViewIsNotHighlighted() {
        String id = place(TRADER, 4);
        // Started directly with the order id; the order is at code 4 so it has logistics.
        ViewLogisticsActivity v = start(new Intent(RuntimeEnvironment.getApplication(), ViewLogisticsActivity.class).putExtra("orderId", id));
        RecyclerView traces = v.findViewById(R.id.rv_logistics);
        waitUntil(() -> traces.getAdapter() != null);
        RecyclerView.ViewHolder first = layout(traces).findViewHolderForAdapterPosition(0);
        // Puts position 1's trace into the holder first laid out for position 0. The text must
        // then be black1, so the first row's highlighting must not stay on a view reused for a
        // later trace.
        traces.getAdapter().bindViewHolder(first, 1);
        assertEquals(v.getResources().getColor(R.color.black1), ((TextView) first.itemView.findViewById(R.id.tv_content)).getCurrentTextColor());
    }
}
