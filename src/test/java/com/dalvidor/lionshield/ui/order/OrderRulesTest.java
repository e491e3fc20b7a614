/*
 * Robolectric tests of the rules the order jobs rest on, reusing OrderJobsTest's static helpers,
 * its static server and its list of open screens. setUp assigns that shared server field and
 * tearDown calls the shared closeAll. Some tests call Api directly and compare the server's
 * refusal messages for a given state and role. The others open the order list or detail and check
 * which tabs, rows and buttons each role sees for each state code. States are either reached
 * through real actions or forced with OrderFlowState.set.
 */
package com.dalvidor.lionshield.ui.order;

import static com.dalvidor.lionshield.TestServer.await;
import static com.dalvidor.lionshield.TestServer.waitUntil;
import static com.dalvidor.lionshield.ui.order.OrderJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.TestServer;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.server.OrderFlowState;
import com.dalvidor.lionshield.utils.GlobalFieldShareCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The rules the order jobs rest on: tabs by role, paging, who may act in which state, the buttons
 * each role sees, and the server's messages shown when an action is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Waits for the call and keeps only the server's message, so tests can compare refusals as
     * plain strings.
     */
    private static String message(io.reactivex.Observable<? extends com.dalvidor.lionshield.base.ResponseBean> call) {
        return await(call).getMessage();
    }

    @Test
    public void tabsByRole() {
        login(ELECTRIC);
        // An electrician gets five tabs, with no 新订单, because nobody reports to them.
        assertEquals("[未接单, 审核中, 待发货, 待收货, 已完成]", tabs(orders(null)).toString());
        login(AGENT);
        assertEquals("[新订单, 未接单, 审核中, 待发货, 待收货, 已完成]", tabs(orders(null)).toString());
        // Set directly without logging in, so the screen sees a role that matches none of the
        // team's.
        GlobalFieldShareCenter.setRole("user");
        OrderActivity none = orders(null);
        assertEquals(0, tabs(none).size());
        // With no tabs, the screen shows the empty view and hides the pager.
        assertTrue(shows(none, R.id.tv_black));
        assertFalse(shows(none, R.id.vp_essence));
    }

    @Test
    public void listsComeByPagesOfTenAndOnlyForTheTeam() {
        // Eleven orders from the second electrician, one more than the first page's ten.
        for (int i = 0; i < 11; i++) place(ELECTRIC2, -1);
        login(TRADER);
        OrderContentFragment f = tab(orders("904"), 2);
        waitUntil(() -> rows(f).getData().size() == 10);
        TestServer.nextPageFails(f.getView().findViewById(R.id.rv_orderContent));
        // The first load-more brings the eleventh row; a second one brings nothing more.
        f.onLoadMoreRequested();
        waitUntil(() -> rows(f).getData().size() == 11);
        f.onLoadMoreRequested();
        // loadEnd is a private field of the adapter, read by reflection; it must become true once
        // the list has no further pages.
        waitUntil(() -> ReflectionHelpers.<Boolean>getField(rows(f), "loadEnd"));
        // 别的团队的人
        ShadowToast.reset();
        // userId "1" is outside the trader's team, so the server refuses the list and its message
        // shows as a toast.
        tab(orders("1"), 1);
        waitUntil(() -> "该用户不是您的下级".equals(ShadowToast.getTextOfLatestToast()));
        // 切换标签页后回来，列表重新加载
        OrderActivity a = orders(null);
        tab(a, 0);
        tab(a, 5);
        OrderContentFragment back = tab(a, 0);
        // Coming back to tab 0 from tab 5 loads the list again, up to a full page of ten.
        waitUntil(() -> rows(back).getData().size() == 10);
    }

    @Test
    public void actionsMoveOnlyFromTheStatesThatAllowThem() {
        String id = place(ELECTRIC, -1);
        // The new order, awaiting review, can be neither cancelled nor deleted by its buyer.
        assertEquals("订单待审核，不能申请取消", message(Api.orderCancel(id)));
        assertEquals("订单待审核，不能删除", message(Api.orderDelete(id)));
        login(TRADER);
        assertEquals("订单待审核，不能同意取消", message(Api.orderConfirmCancel(id)));
        // Empty addressee fields are refused before the state is checked.
        assertEquals("请选择地址", message(Api.orderSubmit(id, "", "", "")));
        assertTrue(await(Api.orderSubmit(id, "陶勇", "13909000003", "大良路1号")).isSuccess());
        // After a successful review the order waits for acceptance (code 2 in j41), so a second
        // review is refused with the new state's message.
        assertEquals("订单待接单，不能审核", message(Api.orderSubmit(id, "陶勇", "13909000003", "大良路1号")));
        assertEquals("订单待接单，不能拒绝", message(Api.orderRefuse(id)));
        assertEquals("订单待接单，不能确认收货", message(Api.orderConfirmReceived(id)));
        OrderFlowState.set(server, id, 4);
        // At 4 (待收货) the address is fixed.
        assertEquals("订单待收货，不能修改收货地址", message(Api.updateOrderAddress(id, TO)));
        // 电工的订单由经销商确认收货
        assertTrue(await(Api.orderConfirmReceived(id)).isSuccess());
        assertEquals("5", code(id));
    }

    @Test
    public void onlyTheBuyerOrTheSuperiorWhoHandlesItMayAct() {
        String id = place(ELECTRIC, -1);
        // The electrician cannot refuse his own order.
        assertEquals("只有下单人的上级可以拒绝", message(Api.orderRefuse(id)));
        login(AGENT);
        // The agent, two levels above the electrician, cannot refuse it either; only the direct
        // superior may.
        assertEquals("只有下单人的上级可以拒绝", message(Api.orderRefuse(id)));
        assertEquals("您不能操作该订单", message(Api.updateOrderAddress(id, TO)));
        String traders = place(TRADER, -1);
        // place() logged the trader in, so the agent logs in again.
        login(AGENT);
        assertEquals("只有经销商可以审核订单", message(Api.orderSubmit(traders, "钟诚", "13909000002", "桂城路8号")));
        OrderFlowState.set(server, traders, 4);
        // The agent cannot confirm receipt for the trader at 4; anAgentsSees... below checks that
        // the button is hidden too.
        assertEquals("您不能确认收货该订单", message(Api.orderConfirmReceived(traders)));
        OrderFlowState.set(server, traders, 3);
        assertEquals("只有下单人可以申请取消", message(Api.orderCancel(traders)));
        login(ELECTRIC);
        // An order outside the user's own view reads as missing, for both detail and tracking.
        assertEquals("订单不存在", message(Api.orderDetail(traders)));
        assertEquals("订单不存在", await(Api.kuaidi(traders)).getMessage());
    }

    @Test
    public void anAgentsUnpaidOrderIsCancelledAtOnce() {
        String id = place(AGENT, -1);
        // An agent's own new order shows on tab 1 (未接单) with a pay button.
        OrderContentFragment f = tab(orders(null), 1);
        assertEquals(View.VISIBLE, row(f, id).findViewById(R.id.tv_agent_toPay).getVisibility());
        click(f, id, R.id.tv_agent_applyToCancel);
        confirm("确定申请取消该订单？");
        // With nothing paid, applying to cancel goes straight to 7, skipping the waiting state 6
        // that a trader's application reaches.
        waitUntil(() -> code(id).equals("7"));
        assertTrue(await(Api.orderDetail(id)).getResult().getOrderDetail().getCancelTime().length() > 0);
    }

    @Test
    public void anAgentSeesWhatTheTraderPaysAndCannotReceiveForHim() {
        String id = place(TRADER, 4);
        login(AGENT);
        OrderContentFragment f = tab(orders(null), 4);
        View row = row(f, id);
        // The agent's row shows what the trader pays, ￥36.00, while the agent's own detail total
        // is ￥30.00.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_order_should_price).getVisibility());
        assertEquals("￥36.00", ((android.widget.TextView) row.findViewById(R.id.tv_shouldPrice)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_agent_confirm_receipt).getVisibility());
        OrderDetailActivity d = detail(f, id);
        assertTrue(shows(d, R.id.ll_order_should_price));
        assertFalse(shows(d, R.id.tv_orderDetail_confirm_receipt));
        assertEquals("￥30.00", text(d, R.id.tv_order_allPrice));
        // 电工自己的订单：没有确认收货
        String own = place(ELECTRIC, 4);
        // The electrician's tab 3 is 待收货, one index lower than for trader and agent.
        OrderDetailActivity mine = detail(tab(orders(null), 3), own);
        assertTrue(shows(mine, R.id.tv_orderDetail_logistics));
        // At 4 the electrician's own order offers logistics but no receipt, which the trader
        // confirms instead.
        assertFalse(shows(mine, R.id.tv_orderDetail_confirm_receipt));
    }

    @Test
    public void detailButtonsFollowTheCodeAndTheRole() {
        // Three trader orders at new, 6 and 3. place logs the trader in each time, so the trader
        // is still the one logged in at the first detail.
        String fresh = place(TRADER, -1), cancelling = place(TRADER, 6), waiting = place(TRADER, 3);
        OrderDetailActivity change = detail(tab(orders(null), 3), waiting);
        assertTrue(shows(change, R.id.tv_changeAdds) && shows(change, R.id.tv_orderDetail_applyToCancel));
        OrderDetailActivity own = detail(tab(orders(null), 2), cancelling);
        // The buyer of an order at 6 sees a label, not a button, while the cancellation waits.
        assertTrue(shows(own, R.id.tv_almost_applyCancel));
        login(AGENT);
        OrderDetailActivity toPay = detail(tab(orders(null), 0), fresh);
        assertTrue(shows(toPay, R.id.tv_orderDetail_refuseOrder) && shows(toPay, R.id.tv_orderDetail_toPay));
        // For an agent, a trader's new order offers refuse and pay, but not review or address
        // change.
        assertFalse(shows(toPay, R.id.tv_orderDetail_confirmExamine) || shows(toPay, R.id.tv_changeAdds));
        // 代理商在详情页同意取消
        OrderDetailActivity agree = detail(tab(orders(null), 2), cancelling);
        assertTrue(shows(agree, R.id.tv_orderDetail_confirmCancel));
        agree.findViewById(R.id.tv_orderDetail_confirmCancel).performClick();
        confirm("确定同意该订单的取消申请？");
        waitUntil(agree::isFinishing);
        assertEquals("7", code(cancelling));
    }

    @Test
    public void aRefusedActionShowsTheServersMessage() {
        String id = place(TRADER, 6);
        OrderContentFragment f = tab(orders(null), 2);
        // The trader presses agree on his own order at 6; the server refuses, since only a
        // superior may agree.
        click(f, id, R.id.tv_distributor_confirmCancel);
        confirm("确定同意该订单的取消申请？");
        waitUntil(() -> "只有下单人的上级可以同意取消".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the state unchanged.
        assertEquals("6", code(id));
        // 未发货的订单没有物流
        OrderFlowState.set(server, id, 3);
        start(new Intent(RuntimeEnvironment.getApplication(), ViewLogisticsActivity.class).putExtra("orderId", id));
        // At 3, before shipping, the logistics screen only shows the server's message as a toast.
        waitUntil(() -> "暂无物流信息".equals(ShadowToast.getTextOfLatestToast()));
    }
}
