/*
 * Pays agent, subordinate and electrician orders through the pay screens, whose payment SDKs
 * cannot complete here, and checks both what each screen hands on and what the shared server
 * records. agentOrder places an order through the API and builds the intent that opens the pay
 * screen. payScreen opens it and waits for the wallet balance, while aliPay and sentToWeChat read
 * what the SDKs logged. Every test changes the agent's wallet on the shared server, so setUp saves
 * and zeroes it and tearDown restores it. Outcomes are read through PayState.order as the order
 * code, whether a pay time is set, and the recorded pay type.
 */
package com.dalvidor.lionshield.ui;

import static com.dalvidor.lionshield.TestServer.await;
import static com.dalvidor.lionshield.TestServer.waitUntil;
import static com.dalvidor.lionshield.ui.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvidor.lionshield.App;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.TestServer;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.model.OrderSuccessBean;
import com.dalvidor.lionshield.server.PayState;
import com.dalvidor.lionshield.server.Server;
import com.dalvidor.lionshield.server.ShopState;
import com.dalvidor.lionshield.ui.adapter.CommonPagerAdapter;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.ui.mine.ElectricianPayJoinMoneyActivity;
import com.dalvidor.lionshield.ui.mine.JoinMoneyElectricianActivity;
import com.dalvidor.lionshield.ui.order.ChoosePayStyle2Activity;
import com.dalvidor.lionshield.ui.order.OrderActivity;
import com.dalvidor.lionshield.ui.order.OrderDetailActivity;
import com.dalvidor.lionshield.ui.order.ChoosePayStyleActivity;
import com.dalvidor.lionshield.ui.order.PlaceOrderSuccessActivity;
import com.dalvidor.lionshield.utils.SPUtils;
import com.dalvidor.lionshield.wxapi.bean.WXSignBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

/**
 * J28–J32, J44: paying an agent's order by AliPay, WeChat Pay, the wallet, the remainder after the
 * wallet, and the electrician's franchise fee. AliPay and WeChat are the real SDKs and cannot pay
 * here: those orders stay unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private Server server;
    /**
     * The agent's wallet balance before the test, put back in tearDown.
     */
    private BigDecimal balance;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Starts each test from an empty wallet, so the pay screen's remaining-balance label has a
        // known value.
        balance = PayState.setBalance(server, AGENT, BigDecimal.ZERO);
    }

    @After
    public void tearDown() {
        closeAll();
        PayState.setBalance(server, AGENT, balance);
    }

    /** An agent's order of these goods as ConfirmOrderActivity places it; the intent it opens the pay screen with. */
    private static Intent agentOrder(String goodsId, int count) {
        // Logs the agent in, adds the goods to the cart, then submits that cart line with
        // electrician id 603 and a fixed address.
        login(AGENT, "agent");
        addToCart(goodsId, count);
        // Takes the first cart line's id, so the cart is expected to hold only the line just
        // added.
        String cartId = await(Api.findShoppingcartList(1)).getResult().getData().get(0).getShoppingcartId();
        OrderSuccessBean placed = await(Api.submitOrder("{\"orderType\":\"0\"}", "[\"" + cartId + "\"]", "603",
                "{\"addressee\":\"孙立\",\"addresseephone\":\"13906000001\",\"address\":\"东莞\"}")).getResult();
        // The extras match the three the pay screen reads: order id, price and order number.
        return new Intent().setClassName("com.dalvidor.lionshield", ChoosePayStyleActivity.class.getName())
                .putExtra("orderId", placed.getOrderId()).putExtra("price", placed.getPrice()).putExtra("ordernum", placed.getOrdernum());
    }

    private static ChoosePayStyleActivity payScreen(Intent intent) {
        ChoosePayStyleActivity pay = open(ChoosePayStyleActivity.class, intent);
        // The remaining-balance label is filled only once the wallet has loaded, so waiting for
        // its prefix keeps later taps from racing that load.
        waitUntil(() -> text(pay, R.id.tv_choosePayStyle_join).startsWith("（剩余"));
        return pay;
    }

    /** The order string the AliPay SDK was last given, and what the screen toasts for its result. */
    private static String aliPay(View button) {
        // Clears earlier toasts, so the wait below sees only the toast this tap produces.
        ShadowToast.reset();
        tap(button);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Alipay");
        // The SDK's last log line under the Alipay tag is cut at the first "====", and the toast
        // is joined to it after a space, giving a string of the form "<order string> 支付失败".
        return logs.get(logs.size() - 1).msg.split("====")[0] + " " + ShadowToast.getTextOfLatestToast();
    }

    /** Whether the real WeChat SDK was handed a request, which it cannot deliver with WeChat absent. */
    private static boolean sentToWeChat() {
        // Any "sendReq failed" line from the SDK's logger means a request was built and handed
        // over.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) if (l.msg.startsWith("sendReq failed")) return true;
        return false;
    }

    private String order(Intent intent) {
        return PayState.order(server, intent.getStringExtra("orderId"));
    }

    @Test
    public void aliPayHandsTheSignedOrderToTheSdkAndTheOrderStaysUnpaid() {
        Intent intent = agentOrder("1002", 2);
        ChoosePayStyleActivity pay = payScreen(intent);
        String number = intent.getStringExtra("ordernum");
        assertEquals(number, text(pay, R.id.tv_choosePayStyle_orderNumber));
        assertEquals("￥40.00", text(pay, R.id.tv_choosePayStyle_orderPrice));
        // The wallet is zero from setUp, so the label reads a remaining balance of 0.00.
        assertEquals("（剩余￥0.00）", text(pay, R.id.tv_choosePayStyle_join));

        String sent = aliPay(pay.findViewById(R.id.tv_choosePayStyle_aliPay));
        // The signed order string must carry this order's number and a total of 40.00, written as
        // URL-encoded JSON.
        assertTrue(sent, sent.startsWith("app_id=2021000000000001&biz_content=%7B%22out_trade_no%22%3A%22" + number
                + "%22%2C%22total_amount%22%3A%2240.00%22"));
        assertTrue(sent, sent.contains("&method=alipay.trade.app.pay&sign_type=RSA2&") && sent.contains("&sign="));
        // 本机不能经支付宝付款：SDK 的结果不是9000
        assertTrue(sent, sent.endsWith(" 支付失败"));
        assertFalse(pay.isFinishing());
        // Nothing was paid, so the order keeps code 8, has no pay time and has no recorded pay
        // type.
        assertEquals("8 false null", order(intent));
    }

    @Test
    public void weChatPaySendsThePayReqAndClosesWithTheOrderUnpaid() {
        Intent intent = agentOrder("1002", 2);
        ChoosePayStyleActivity pay = payScreen(intent);
        // The WeChat app is absent, which is why the request can only be logged as failing.
        assertFalse(App.iwxapi.isWXAppInstalled());
        tap(pay.findViewById(R.id.tv_choosePayStyle_weChat));
        // The pay screen records where the payment came from before handing over to WeChat.
        assertEquals("placeOrder", SPUtils.getSp("WXPayFromWhich", ""));
        waitUntil(pay::isFinishing);
        assertTrue(sentToWeChat());
        // The screen closes without opening any other screen.
        assertEquals(null, started(pay));
        assertEquals("8 false null", order(intent));
    }

    @Test
    public void walletPaysAPriceUpToTheBalanceAndTheOrderAwaitsAcceptance() {
        Intent intent = agentOrder("1002", 2);
        // A balance equal to the price of 2 × 20.00 lets the wallet cover the order exactly, so
        // the screen pays directly.
        PayState.setBalance(server, AGENT, new BigDecimal("40.00"));
        ChoosePayStyleActivity pay = payScreen(intent);
        assertEquals("（剩余￥40.00）", text(pay, R.id.tv_choosePayStyle_join));
        tap(pay.findViewById(R.id.ll_choosePayStyle_join));
        waitUntil(pay::isFinishing);
        assertEquals(PlaceOrderSuccessActivity.class.getName(), started(pay).getComponent().getClassName());
        // Paid by wallet: code 2, pay time set, pay type 3, and the balance drops from 40.00 to
        // 0.00.
        assertEquals("2 true 3", order(intent));
        assertEquals(new BigDecimal("0.00"), ShopState.balance(server, AGENT));
        // 已付的订单不能再付
        ResponseBean again = await(Api.walletPayOrder(intent.getStringExtra("orderId")));
        assertEquals("该订单不是待付款状态", again.getMessage());
    }

    @Test
    public void aboveTheBalanceTheSecondScreenDeductsTheWalletAndAsksForTheRest() {
        Intent intent = agentOrder("1002", 2);
        // 12.50 is less than the 40.00 price, so tapping the wallet opens the second screen with
        // the full price. That screen takes off the balance: 40.00 − 12.50 = 27.50.
        PayState.setBalance(server, AGENT, new BigDecimal("12.50"));
        ChoosePayStyleActivity pay = payScreen(intent);
        tap(pay.findViewById(R.id.ll_choosePayStyle_join));
        Intent next = started(pay);
        assertEquals(ChoosePayStyle2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(intent.getStringExtra("orderId"), next.getStringExtra("orderId"));
        assertEquals("40.00", next.getStringExtra("price"));

        ChoosePayStyle2Activity rest = open(ChoosePayStyle2Activity.class, next);
        // The deduction label appears only after the balance loads; the remaining price and the
        // order number are checked after it.
        waitUntil(() -> text(rest, R.id.tv_almost_discount).equals("加盟金已抵扣￥12.50"));
        assertEquals("￥27.50", text(rest, R.id.tv_choosePayStyle_orderPrice));
        assertEquals(intent.getStringExtra("ordernum"), text(rest, R.id.tv_choosePayStyle_orderNumber));
        String sent = aliPay(rest.findViewById(R.id.tv_choosePayStyle_aliPay));
        assertTrue(sent, sent.contains("%22total_amount%22%3A%2227.50%22") && sent.endsWith(" 支付失败"));
        tap(rest.findViewById(R.id.tv_choosePayStyle_weChat));
        waitUntil(rest::isFinishing);
        assertTrue(sentToWeChat());
        // Neither SDK completes, so the order stays unpaid and the wallet still holds 12.50.
        assertEquals("8 false null", order(intent));
        assertEquals(new BigDecimal("12.50"), ShopState.balance(server, AGENT));
    }

    @Test
    public void payRequestsAreComputedFromTheOrderAndRefusedOutsideItsRules() {
        String id = agentOrder("1002", 2).getStringExtra("orderId");
        PayState.setBalance(server, AGENT, new BigDecimal("10.00"));
        // The second argument is the amount taken from the wallet: empty for the full price,
        // "10.00" for the rest after the balance.
        WXSignBean full = await(Api.weChatPayOrder(id, "")).getResult();
        WXSignBean rest = await(Api.weChatPayOrder(id, "10.00")).getResult();
        assertEquals(App.WX_APP_ID, full.getAppid());
        assertTrue(full.getPrepay_id().startsWith("wx"));
        // 抵扣后金额不同，预支付单不同
        assertNotEquals(full.getPrepay_id().substring(16), rest.getPrepay_id().substring(16));
        // With 10.00 in the wallet, paying 40.00 by wallet is refused, deducting 10.01 is refused,
        // and order 9 is not the agent's; none of these changes the order.
        assertEquals("钱包余额不足", await(Api.walletPayOrder(id)).getMessage());
        assertEquals("钱包余额不足", await(Api.aliPayOrder(id, "10.01")).getMessage());
        assertEquals("您不能支付该订单", await(Api.aliPayOrder("9", "")).getMessage());
        assertEquals("8 false null", PayState.order(server, id));

        // 未登录：回到登录页
        SPUtils.clear();
        // Opened with no login and only an order id, the pay screen is expected to start the login
        // screen; the array lets the wait lambda keep that intent.
        ChoosePayStyleActivity pay = open(ChoosePayStyleActivity.class, new Intent().putExtra("orderId", id));
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = started(pay)) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void goToPayFromTheOrderListOpensThePayScreen() {
        Intent placed = agentOrder("1002", 2);
        OrderActivity orders = open(OrderActivity.class, null);
        ViewPager pages = orders.findViewById(R.id.vp_essence);
        // Page 1 of the order list holds orders not yet accepted; frame() lets the page switch lay
        // out before its list is read.
        pages.setCurrentItem(1);
        frame();
        assertEquals("未接单", pages.getAdapter().getPageTitle(1));
        RecyclerView list = ((CommonPagerAdapter) pages.getAdapter()).getItem(1).getView().findViewById(R.id.rv_orderContent);
        waitUntil(() -> texts(list, R.id.tv_orderNum).contains(placed.getStringExtra("ordernum")));
        // Finds the row by order number rather than by position, since earlier tests leave other
        // orders on the shared server.
        View row = row(list, texts(list, R.id.tv_orderNum).indexOf(placed.getStringExtra("ordernum")));
        tap(row.findViewById(R.id.tv_agent_toPay));
        Intent pay = started(orders);
        assertEquals(ChoosePayStyleActivity.class.getName(), pay.getComponent().getClassName());
        // The order list must pass the same three extras that agentOrder builds.
        for (String key : new String[]{"orderId", "price", "ordernum"}) assertEquals(placed.getStringExtra(key), pay.getStringExtra(key));
    }

    /** A trader's order waits for the agent's review (code 0): the agent approves it by paying from the detail page. */
    @Test
    public void agentPaysASubordinatesNewOrderFromItsDetail() {
        // A trader places the order with electrician 603, then the agent logs in to pay it.
        login(TRADER, "trader");
        addToCart("1002", 2);
        String cartId = await(Api.findShoppingcartList(1)).getResult().getData().get(0).getShoppingcartId();
        OrderSuccessBean placed = await(Api.submitOrder("{\"orderType\":\"0\"}", "[\"" + cartId + "\"]", "603",
                "{\"addressee\":\"高远\",\"addresseephone\":\"13906000002\",\"address\":\"东莞\"}")).getResult();
        login(AGENT, "agent");
        // 100.00 covers the 40.00 order, so the wallet pays it in one step and 100.00 − 40.00 =
        // 60.00 remains.
        PayState.setBalance(server, AGENT, new BigDecimal("100.00"));
        // The extras match what the detail screen is given for a new order awaiting review, code
        // "0".
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("orderId", placed.getOrderId())
                .putExtra("code", "0").putExtra("orderNum", placed.getOrdernum()).putExtra("price", "40.00").putExtra("statusCode", "0"));
        tap(detail.findViewById(R.id.tv_orderDetail_toPay));
        Intent intent = started(detail);
        assertEquals(placed.getOrderId(), intent.getStringExtra("orderId"));
        assertEquals(placed.getOrdernum(), intent.getStringExtra("ordernum"));
        ChoosePayStyleActivity pay = payScreen(intent);
        assertEquals("￥40.00", text(pay, R.id.tv_choosePayStyle_orderPrice));
        tap(pay.findViewById(R.id.ll_choosePayStyle_join));
        waitUntil(pay::isFinishing);
        assertEquals("2 true 3", order(intent));
        assertEquals(new BigDecimal("60.00"), ShopState.balance(server, AGENT));
    }

    @Test
    public void unpaidElectricianPaysTheFranchiseFeeFromItsPage() {
        login(UNPAID_ELECTRIC, "electric");
        JoinMoneyElectricianActivity fund = open(JoinMoneyElectricianActivity.class, null);
        // The fee shows as 2000.00, and the already-paid notice is hidden for an electrician who
        // has not paid.
        waitUntil(() -> text(fund, R.id.tv_joinMoney).equals("2000.00"));
        assertEquals(View.GONE, fund.findViewById(R.id.tv_had_pay_join_money).getVisibility());
        tap(fund.findViewById(R.id.tv_pay_join_money));
        Intent intent = started(fund);
        assertEquals(ElectricianPayJoinMoneyActivity.class.getName(), intent.getComponent().getClassName());

        ElectricianPayJoinMoneyActivity pay = open(ElectricianPayJoinMoneyActivity.class, intent);
        String sent = aliPay(pay.findViewById(R.id.tv_choosePayStyle_aliPay));
        assertTrue(sent, sent.contains("%22total_amount%22%3A%222000.00%22") && sent.endsWith(" 支付失败"));
        assertFalse(pay.isFinishing());
        tap(pay.findViewById(R.id.tv_choosePayStyle_weChat));
        waitUntil(pay::isFinishing);
        assertTrue(sentToWeChat());
        // After both SDKs fail, the fund status stays "0".
        assertEquals("0", await(Api.getFranchiseFund()).getResult().getStatus());

        // 已缴的电工与别的角色不能再付
        login(ELECTRIC, "electric");
        // A paid electrician and an agent are each refused by the fee endpoints, each with its own
        // message.
        assertEquals("加盟金已缴纳", await(Api.payFranchiseFundAliPay()).getMessage());
        login(AGENT, "agent");
        assertEquals("只有电工需要缴纳加盟金", await(Api.payFranchiseFundWeChat()).getMessage());
    }
}
