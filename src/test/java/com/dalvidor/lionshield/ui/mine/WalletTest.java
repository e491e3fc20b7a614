/*
 * Robolectric tests for the settlement menu, the wallet, withdrawals, WeChat binding, red packets
 * and the franchise funds, run against the shared test server with the seeded "funds" users.
 * Screens are built with ActivityControllers that are kept in a list and torn down after each
 * test. Navigation is followed through the intent each screen starts, and data comes from
 * asynchronous server calls, so every check of server-fed text waits with waitUntil. The order()
 * helper and the OrderFlowState and ShopState helpers set up and read server state directly, so
 * each assertion can be compared with the values the server holds.
 */
package com.dalvidor.lionshield.ui.mine;

import static com.dalvidor.lionshield.TestServer.await;
import static com.dalvidor.lionshield.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvidor.lionshield.MainActivity;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.TestServer;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.model.InstallGrantBean;
import com.dalvidor.lionshield.mvp.model.WalletDetailListBean;
import com.dalvidor.lionshield.mvp.model.WithdrawListBean;
import com.dalvidor.lionshield.server.OrderFlowState;
import com.dalvidor.lionshield.server.Server;
import com.dalvidor.lionshield.server.ShopState;
import com.dalvidor.lionshield.ui.adapter.CommonPagerAdapter;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.ui.order.OrderDetailActivity;
import com.dalvidor.lionshield.utils.GlobalFieldShareCenter;
import com.dalvidor.lionshield.utils.SPUtils;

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

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * J54 settlement menu, J55 wallet, J56-J58 withdraw and bind WeChat, J59 move into the wallet,
 * J60 withdrawal history, J61 install grant, J62 red packets, J64/J65 franchise funds; with the
 * seed key "funds" users (password 123456).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Phone numbers of the seeded users, one per role plus an electrician without a WeChat binding
     * or paid franchise fund.
     */
    private static final String AGENT = "13511000001", TRADER = "13511000002", ELECTRIC = "13511000003",
            UNPAID = "13511000004", USER = "13511000005";

    private Server server;
    /**
     * Every controller built in a test, so tearDown can take each screen down in order.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestServer.get();
        SPUtils.clear();
    }

    @After
    public void tearDown() {
        // Runs the rest of the lifecycle so no screen stays resumed into the next test.
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
    }

    private <A extends Activity> ActivityController<A> start(Class<A> cls, Intent intent) {
        // setup() takes the activity through create, start and resume before it is returned.
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c;
    }

    private <A extends Activity> A open(Class<A> cls, Intent intent) {
        return start(cls, intent).get();
    }

    /**
     * Takes the next started intent from the shadow, which consumes it, and fails unless it
     * targets cls.
     */
    private static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private <A extends Activity> A next(Activity from, Class<A> cls) {
        return open(cls, started(from, cls));
    }

    /** Clicks a control a person sees. */
    private static void tap(View v) {
        // Refuses to tap hidden views, so a test cannot pass by clicking what a user could not
        // reach. Idling the main looper then runs the work the click posted.
        assertTrue(v.isShown());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapFor(View v, String toast) {
        // Reset first so an earlier toast with the same text cannot satisfy the wait. The wanted
        // toast often comes only after a server reply.
        ShadowToast.reset();
        v.performClick();
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static void login(String phone, String role) {
        TestServer.login(phone, role);
    }

    /** Logged in, from the main tabs: mine tab, profile, 我的结算. */
    private MySettlementActivity settlement(String phone, String role) {
        login(phone, role);
        MainActivity main = open(MainActivity.class, null);
        tap(main.findViewById(R.id.atv_mine));
        // Waits until the mine tab shows the phone, so the profile has loaded before it is tapped.
        waitUntil(() -> text(main, R.id.tv_mine_phone).equals(phone));
        tap(main.findViewById(R.id.ll_profile));
        UserInfoActivity info = next(main, UserInfoActivity.class);
        assertEquals("我的结算", TeamListTest.label(info.findViewById(R.id.ll_count_thing)));
        tap(info.findViewById(R.id.ll_count_thing));
        return next(info, MySettlementActivity.class);
    }

    private MyWalletActivity wallet(String phone, String role) {
        MySettlementActivity menu = settlement(phone, role);
        tap(menu.findViewById(R.id.ll_mine_install_grant));
        return next(menu, MyWalletActivity.class);
    }

    /** The list of a tab's page, once it holds rows. */
    private static RecyclerView list(FragmentActivity a, int tab, int listId) {
        ViewPager pager = a.findViewById(R.id.vp_essence);
        // Pages are fragments held by the pager's adapter; the list lives in the fragment's view
        // and is returned only after its adapter holds data.
        View page = ((CommonPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        RecyclerView list = page.findViewById(listId);
        waitUntil(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // A row has a view holder only after the list lays it out, so the list scrolls and idles
        // 50 ms, up to 10 times (about 500 ms), before failing.
        for (int i = 0; i < 10; i++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null) return holder.itemView;
        }
        throw new AssertionError("no row " + position);
    }

    /** An order of two 1001 (install subsidy 2.00) the electrician places, put at code; its id. */
    private String order(String phone, int code) {
        // Placed as the electrician, since the subsidy records belong to the buyer.
        login(phone, "electric");
        await(Api.removeShoppingcart("-1"));
        assertTrue(await(Api.addShoppingCart("{\"goodsid\":\"1001\",\"count\":2}")).isSuccess());
        // The first cart row's id is the one sent to submitOrder.
        String cart = await(Api.findShoppingcartList(1)).getResult().getData().get(0).getShoppingcartId();
        String id = await(Api.submitOrder("{\"orderType\":\"0\"}", "[\"" + cart + "\"]", "",
                "{\"addressee\":\"郑军\",\"addresseephone\":\"13511000003\",\"address\":\"珠海\"}")).getResult().getOrderId();
        // Puts the order in the given flow state: 5 gives a withdrawable record and 0 one still
        // waiting, as j55 and withdrawChecksAndRules show.
        OrderFlowState.set(server, id, code);
        return id;
    }

    private static InstallGrantBean sums() {
        return await(Api.myInstallSubsidy()).getResult();
    }

    /** Taps a row's withdraw button, picks the popup item; the WithdrawActivity intent. */
    private static Intent withdrawFrom(MyWalletActivity wallet, RecyclerView list, int position, int item) {
        tap(row(list, position).findViewById(R.id.tv_status));
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(item).performClick();
        return started(wallet, WithdrawActivity.class);
    }

    /**
     * Builds the extras WithdrawActivity reads. Channel 0 asks for a bound WeChat and channel 1
     * for AliPay name and account; category 1 comes from the franchise fund tab.
     */
    private static Intent withdrawIntent(int channel, String money, int category, String amountId) {
        return new Intent().putExtra("withdraw", channel).putExtra("outMoney", money).putExtra("category", category)
                .putExtra("amountId", amountId);
    }

    @Test
    public void j54SettlementRowsByRole() {
        MySettlementActivity electric = settlement(ELECTRIC, "electric");
        assertEquals(View.VISIBLE, electric.findViewById(R.id.ll_mine_electrician_join_money).getVisibility());
        assertEquals(View.GONE, electric.findViewById(R.id.ll_mine_redPacket).getVisibility());
        tap(electric.findViewById(R.id.ll_mine_electrician_join_money));
        started(electric, JoinMoneyElectricianActivity.class);
        for (String role : new String[]{"agent", "trader"}) {
            // Switching only the stored role lets the same menu be checked for agent and trader
            // without a new login.
            GlobalFieldShareCenter.setRole(role);
            MySettlementActivity menu = open(MySettlementActivity.class, null);
            assertEquals(View.GONE, menu.findViewById(R.id.ll_mine_electrician_join_money).getVisibility());
            assertEquals(View.GONE, menu.findViewById(R.id.ll_mine_redPacket).getVisibility());
        }
        MySettlementActivity user = settlement(USER, "user");
        assertFalse(user.findViewById(R.id.ll_mine_electrician_join_money).isShown());
        assertEquals(View.VISIBLE, user.findViewById(R.id.ll_mine_redPacket).getVisibility());
        tap(user.findViewById(R.id.ll_mine_redPacket));
        started(user, RedPacketListActivity.class);
    }

    @Test
    public void j55WalletListsSubsidiesFromTheOrders() {
        // The granted order is made before the pending one; the list then shows the pending one at
        // row 0 and the granted one at row 1.
        String done = order(ELECTRIC, 5), pending = order(ELECTRIC, 0);
        MyWalletActivity wallet = wallet(ELECTRIC, "electric");
        assertEquals("累计提现金额", text(wallet, R.id.tv_moneyType));
        String history = sums().getHistorymoney();
        // An electrician's wallet header shows the total withdrawn, which must match the server's
        // historymoney.
        waitUntil(() -> text(wallet, R.id.tv_history_withdraw).equals("￥" + history));
        ViewPager pager = wallet.findViewById(R.id.vp_essence);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("加盟金", pager.getAdapter().getPageTitle(1).toString());
        RecyclerView subsidies = list(wallet, 0, R.id.rv_installGrant);
        TestServer.nextPageFails(subsidies);
        View first = row(subsidies, 0);
        assertEquals("待发放", text(first, R.id.tv_status));
        assertFalse(first.findViewById(R.id.tv_status).isEnabled());
        assertEquals("安装补助金：2.00", text(first, R.id.tv_amount));
        View second = row(subsidies, 1);
        // Only a granted record gets an enabled withdraw button; the pending one is disabled.
        assertEquals(" 提现 ", text(second, R.id.tv_status));
        assertTrue(second.findViewById(R.id.tv_status).isEnabled());
        tap(row(subsidies, 0));
        assertEquals(pending, started(wallet, OrderDetailActivity.class).getStringExtra("orderId"));
        tap(row(subsidies, 1));
        assertEquals(done, started(wallet, OrderDetailActivity.class).getStringExtra("orderId"));
        RecyclerView funds = list(wallet, 1, R.id.rv_installGrant);
        assertEquals(2, funds.getAdapter().getItemCount());
        assertEquals("加盟金", text(row(funds, 0), R.id.tv_orderNum));
    }

    /** The header and tabs each role gets; a guest is sent to log in. */
    @Test
    public void walletByRole() {
        login(AGENT, "agent");
        MyWalletActivity agent = open(MyWalletActivity.class, null);
        assertEquals("钱包余额", text(agent, R.id.tv_moneyType));
        String money = "￥" + sums().getMoney();
        waitUntil(() -> text(agent, R.id.tv_history_withdraw).equals(money));
        // The agent's header shows the balance instead, and the title bar's third child, the
        // history entry, is hidden.
        assertEquals(View.INVISIBLE, ((ViewGroup) agent.findViewById(R.id.titleLayout)).getChildAt(2).getVisibility());
        login(TRADER, "trader");
        MyWalletActivity trader = open(MyWalletActivity.class, null);
        assertEquals(1, ((ViewPager) trader.findViewById(R.id.vp_essence)).getAdapter().getCount());
        // A trader gets only the first tab and a zero header.
        waitUntil(() -> text(trader, R.id.tv_history_withdraw).equals("￥0.00"));
        SPUtils.clear();
        MyWalletActivity guest = open(MyWalletActivity.class, null);
        // The redirect for a guest happens after a server check, so the test waits for a started
        // intent.
        waitUntil(() -> shadowOf(guest).peekNextStartedActivity() != null);
        started(guest, LoginActivity.class);
    }

    @Test
    public void j56WithdrawARecordToWeChat() {
        String id = order(ELECTRIC, 5);
        // Read before the withdrawal so the new header can be computed. BigDecimal addition keeps
        // two decimals, so 36.00 plus 2.00 must show as ￥38.00.
        BigDecimal before = new BigDecimal(sums().getHistorymoney());
        MyWalletActivity wallet = wallet(ELECTRIC, "electric");
        RecyclerView subsidies = list(wallet, 0, R.id.rv_installGrant);
        Intent intent = withdrawFrom(wallet, subsidies, 0, 0);
        assertEquals(id, intent.getStringExtra("amountId"));
        WithdrawActivity withdraw = open(WithdrawActivity.class, intent);
        waitUntil(() -> text(withdraw, R.id.tv_weChat_Number).equals("郑军"));
        assertEquals("2.00", text(withdraw, R.id.tv_withdraw_money));
        assertEquals(View.GONE, withdraw.findViewById(R.id.ll_aliPay_name).getVisibility());
        tapFor(withdraw.findViewById(R.id.tv_withdraw_confirm), "提现成功！");
        assertTrue(withdraw.isFinishing());
        String after = "￥" + before.add(new BigDecimal("2.00"));
        waitUntil(() -> text(wallet, R.id.tv_history_withdraw).equals(after));
        // The record stays in the list but its button turns to 提现中 once it has been withdrawn.
        waitUntil(() -> text(row(subsidies, 0), R.id.tv_status).equals("提现中"));
    }

    /** The real WeChat SDK finds no WeChat here; the binding its sign-in leads to goes by Api.bindWx. */
    @Test
    public void j57BindWeChat() {
        login(UNPAID, "electric");
        Intent intent = withdrawIntent(0, "2.00", 0, "1");
        WithdrawActivity unbound = open(WithdrawActivity.class, intent);
        // The stored openId is set only once the screen's binding lookup has answered, so the
        // confirm tap waits for it.
        waitUntil(() -> SPUtils.getSp("openId", null) != null);
        tapFor(unbound.findViewById(R.id.tv_withdraw_confirm), "请先绑定微信号");
        // Without the WeChat app the bind control only shows a toast, so the binding itself goes
        // through Api.bindWx.
        tapFor(unbound.findViewById(R.id.ll_bind_weChat), "您还未安装微信客户端");
        assertEquals("绑定成功", await(Api.bindWx("oLs1104wx", "冯涛")).getMessage());
        WithdrawActivity bound = open(WithdrawActivity.class, intent);
        waitUntil(() -> text(bound, R.id.tv_weChat_Number).equals("冯涛"));
        assertEquals("oLs1104wx", SPUtils.getSp("openId", ""));
        login(ELECTRIC, "electric");
        // An openId bound to one account is refused for another, and the other account's own
        // binding stays as it was.
        assertEquals("该微信号已绑定其他账号", await(Api.bindWx("oLs1104wx", "郑军")).getMessage());
        assertEquals("oLs1103wx", await(Api.getBindWx()).getResult().getOpenId());
    }

    @Test
    public void j58WithdrawAFundRecordToAliPay() {
        MyWalletActivity wallet = wallet(ELECTRIC, "electric");
        RecyclerView funds = list(wallet, 1, R.id.rv_installGrant);
        assertEquals(" 提现 ", text(row(funds, 1), R.id.tv_status));
        Intent intent = withdrawFrom(wallet, funds, 1, 1);
        assertEquals(1, intent.getIntExtra("category", -1));
        WithdrawActivity withdraw = open(WithdrawActivity.class, intent);
        // The AliPay channel hides the WeChat bind row and takes name and account from the two
        // text fields.
        assertEquals(View.GONE, withdraw.findViewById(R.id.ll_bind_weChat).getVisibility());
        ((TextView) withdraw.findViewById(R.id.et_aliPay_Name)).setText("郑军");
        ((TextView) withdraw.findViewById(R.id.et_aliPay_Number)).setText("13511000003");
        tapFor(withdraw.findViewById(R.id.tv_withdraw_confirm), "提现成功！");
        waitUntil(() -> text(row(funds, 1), R.id.tv_status).equals("提现中"));
        // The newest withdrawal must record the channel, the typed account and the fund record's
        // full 100.00.
        assertEquals("支付宝 郑军 13511000003 100.00", latestWithdrawal());
    }

    private static String latestWithdrawal() {
        WithdrawListBean.DataBean w = await(Api.drawithDetail(1)).getResult().getData().get(0);
        // Joined as "type name amount" so one equality checks the newest withdrawal.
        return w.getDrawithType() + " " + w.getAccountName() + " " + w.getAmount();
    }

    /** The screen's input checks, then the server's: a record goes once, only when granted, for its amount. */
    @Test
    public void withdrawChecksAndRules() {
        login(ELECTRIC, "electric");
        // "1.234" has three decimals and is rejected before any request, as are the blank AliPay
        // name and then the blank account.
        WithdrawActivity odd = open(WithdrawActivity.class, withdrawIntent(0, "1.234", 0, "1"));
        tapFor(odd.findViewById(R.id.tv_withdraw_confirm), "请填写只包含两位小数的金额");
        WithdrawActivity ali = open(WithdrawActivity.class, withdrawIntent(1, "2.00", 0, "1"));
        tapFor(ali.findViewById(R.id.tv_withdraw_confirm), "请输入您的姓名");
        ((TextView) ali.findViewById(R.id.et_aliPay_Name)).setText("郑军");
        tapFor(ali.findViewById(R.id.tv_withdraw_confirm), "请输入您的支付宝号(手机号或邮箱)");

        String done = order(ELECTRIC, 5), pending = order(ELECTRIC, 0);
        WithdrawActivity tooMuch = open(WithdrawActivity.class, withdrawIntent(0, "3.00", 0, done));
        // Waits for the WeChat binding lookup, so the failure comes from the server's amount rule
        // and not from a missing binding.
        waitUntil(() -> !SPUtils.getSp("openId", "").equals(""));
        // The granted order is worth 2.00, so 3.00 is refused.
        tapFor(tooMuch.findViewById(R.id.tv_withdraw_confirm), "提现金额超过可提现金额");
        WithdrawActivity once = open(WithdrawActivity.class, withdrawIntent(0, "2.00", 0, done));
        tapFor(once.findViewById(R.id.tv_withdraw_confirm), "提现成功！");
        WithdrawActivity twice = open(WithdrawActivity.class, withdrawIntent(0, "2.00", 0, done));
        // The same record cannot be withdrawn twice, and a record that is not yet granted cannot
        // be withdrawn at all.
        tapFor(twice.findViewById(R.id.tv_withdraw_confirm), "该笔已提现");
        WithdrawActivity early = open(WithdrawActivity.class, withdrawIntent(0, "2.00", 0, pending));
        tapFor(early.findViewById(R.id.tv_withdraw_confirm), "该笔尚未发放，不能提现");
        // A failed withdrawal leaves its screen open.
        assertFalse(twice.isFinishing() || early.isFinishing());
    }

    @Test
    public void j59AgentMovesARecordIntoTheWallet() {
        // Balance read straight from the server state before the move, to check it grows by
        // 300.00.
        BigDecimal before = ShopState.balance(server, AGENT);
        MyWalletActivity wallet = wallet(AGENT, "agent");
        RecyclerView funds = list(wallet, 1, R.id.rv_installGrant);
        View first = row(funds, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_agent).getVisibility());
        assertEquals("电工冯涛加盟金分成", text(first, R.id.tv_note));
        // For an agent the fund row's button asks to move the amount into the wallet instead of
        // opening a withdrawal.
        tap(first.findViewById(R.id.tv_status));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否提现到钱包？", shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> text(row(funds, 0), R.id.tv_status).equals("已提现"));
        String money = "￥" + before.add(new BigDecimal("300.00"));
        waitUntil(() -> text(wallet, R.id.tv_history_withdraw).equals(money));
        WalletDetailListBean.DataBean move = await(Api.getWalletDetail(1)).getResult().getData().get(0);
        // The move must be the newest wallet entry, as an income of 300.00.
        assertEquals("加盟金转入钱包 +300.00", move.getNote() + " " + move.getAmount());
    }

    @Test
    public void j60WithdrawalHistory() {
        MyWalletActivity wallet = wallet(ELECTRIC, "electric");
        // The title bar's third child opens the withdrawal history.
        tap(((ViewGroup) wallet.findViewById(R.id.titleLayout)).getChildAt(2));
        WithdrawHistoryActivity history = next(wallet, WithdrawHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_withdrawHistory);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil(() -> !rows.getData().isEmpty());
        TestServer.nextPageFails(list);
        // The seeded withdrawal is the oldest, so it is checked at the last loaded row.
        View seeded = row(list, rows.getData().size() - 1);
        assertEquals("到账微信", text(seeded, R.id.tv_drawithType));
        assertEquals("￥36.00", text(seeded, R.id.tv_amount));
        assertEquals("已到账", text(seeded, R.id.tv_status));
        assertEquals("郑军", text(seeded, R.id.tv_accountName));
    }

    /** Only ElectricianSettlementActivity opens the install-grant page; nothing opens it. */
    @Test
    public void j61InstallGrantWithdrawsAllThatIsGranted() {
        order(ELECTRIC, 5);
        InstallGrantBean sums = sums();
        ElectricianSettlementActivity menu = open(ElectricianSettlementActivity.class, null);
        tap(menu.findViewById(R.id.ll_mine_install_grant));
        InstallGrantActivity grant = next(menu, InstallGrantActivity.class);
        // Sums are read after order() adds a granted subsidy, and the page must show the same
        // three amounts.
        waitUntil(() -> text(grant, R.id.tv_can_withdraw).equals(sums.getOutmoney()));
        assertEquals(sums.getWaitmoney(), text(grant, R.id.tv_future_withdraw));
        assertEquals(sums.getHistorymoney(), text(grant, R.id.tv_history_withdraw));
        TestServer.nextPageFails(grant.findViewById(R.id.rv_installGrant));
        tap(grant.findViewById(R.id.tv_withdraw_weChat));
        WithdrawActivity withdraw = next(grant, WithdrawActivity.class);
        // The withdraw button takes the whole withdrawable amount; after success the page drops it
        // to 0.00.
        assertEquals(sums.getOutmoney(), text(withdraw, R.id.tv_withdraw_money));
        waitUntil(() -> text(withdraw, R.id.tv_weChat_Number).equals("郑军"));
        tapFor(withdraw.findViewById(R.id.tv_withdraw_confirm), "提现成功！");
        waitUntil(() -> text(grant, R.id.tv_can_withdraw).equals("0.00"));
        assertEquals("微信 郑军 " + sums.getOutmoney(), latestWithdrawal());
    }

    @Test
    public void j62RedPacketsByState() {
        MySettlementActivity menu = settlement(USER, "user");
        tap(menu.findViewById(R.id.ll_mine_redPacket));
        ActivityController<RedPacketListActivity> screen = start(RedPacketListActivity.class, started(menu, RedPacketListActivity.class));
        RedPacketListActivity reds = screen.get();
        RecyclerView waiting = list(reds, 0, R.id.rv_redPacketContent);
        RecyclerView expired = list(reds, 1, R.id.rv_redPacketContent);
        TestServer.nextPageFails(waiting);
        // The seed has two waiting packets and one expired one, whose button is disabled.
        assertEquals(2, waiting.getAdapter().getItemCount());
        assertEquals("邀请红包", text(row(waiting, 0), R.id.tv_redPacketType));
        assertEquals(1, expired.getAdapter().getItemCount());
        assertEquals("活动红包", text(row(expired, 0), R.id.tv_redPacketType));
        assertFalse(row(expired, 0).findViewById(R.id.tv_redPacketStatus).isEnabled());
        BigDecimal before = ShopState.balance(server, USER);
        tap(row(waiting, 0).findViewById(R.id.tv_redPacketStatus));
        GetRedPacketActivity packet = next(reds, GetRedPacketActivity.class);
        assertEquals("8.80", text(packet, R.id.tv_redPacketMoney));
        tap(packet.findViewById(R.id.tv_openRedPacket));
        waitUntil(() -> packet.findViewById(R.id.ll_redPacket_money).getVisibility() == View.VISIBLE);
        // Opening the 8.80 packet credits it straight to the user's balance on the server.
        assertEquals(before.add(new BigDecimal("8.80")), ShopState.balance(server, USER));
        // Pausing and resuming makes the list reload, and the opened packet then leaves the
        // waiting tab.
        screen.pause().resume();
        waitUntil(() -> waiting.getAdapter().getItemCount() == 1);
        assertEquals("下单红包", text(row(waiting, 0), R.id.tv_redPacketType));
    }

    @Test
    public void j64AgentFranchiseLedgerAndBalance() {
        login(AGENT, "agent");
        MainActivity main = open(MainActivity.class, null);
        tap(main.findViewById(R.id.atv_mine));
        waitUntil(() -> text(main, R.id.tv_mine_phone).equals(AGENT));
        assertEquals("我的加盟金", TeamListTest.label(main.findViewById(R.id.ll_mine_agent_join_money)));
        tap(main.findViewById(R.id.ll_mine_agent_join_money));
        JoinMoneyAgentActivity fund = next(main, JoinMoneyAgentActivity.class);
        // The fund page shows the agent's balance with two decimals, as held by the server.
        String money = ShopState.balance(server, AGENT).setScale(2).toPlainString();
        waitUntil(() -> text(fund, R.id.tv_joinMoney).equals(money));
        RecyclerView list = fund.findViewById(R.id.rv_joinMoney);
        // More than two rows must be loaded before the oldest ones are checked at the end of the
        // list.
        waitUntil(() -> list.getAdapter().getItemCount() > 2);
        TestServer.nextPageFails(list);
        int last = list.getAdapter().getItemCount() - 1;
        // The last rows are the oldest entries: a credit of 200.00, preceded in the list by an
        // order payment of 80.00.
        assertEquals("+200.00", text(row(list, last), R.id.tv_amount));
        assertEquals("订单支付", text(row(list, last - 1), R.id.tv_note));
        assertEquals("-80.00", text(row(list, last - 1), R.id.tv_amount));
    }

    @Test
    public void j65ElectricianFranchiseFundStatus() {
        MySettlementActivity paid = settlement(ELECTRIC, "electric");
        tap(paid.findViewById(R.id.ll_mine_electrician_join_money));
        JoinMoneyElectricianActivity fund = next(paid, JoinMoneyElectricianActivity.class);
        // A paid electrician sees the 2000.00 fund marked 已缴纳 and no pay button.
        waitUntil(() -> text(fund, R.id.tv_joinMoney).equals("2000.00"));
        assertTrue(fund.findViewById(R.id.tv_had_pay_join_money).isShown());
        assertEquals("已缴纳", text(fund, R.id.tv_had_pay_join_money));
        assertEquals(View.GONE, fund.findViewById(R.id.tv_pay_join_money).getVisibility());
        login(UNPAID, "electric");
        JoinMoneyElectricianActivity unpaid = open(JoinMoneyElectricianActivity.class, null);
        // An unpaid one gets the pay button once the server has answered, and it opens the payment
        // screen.
        waitUntil(() -> unpaid.findViewById(R.id.tv_pay_join_money).getVisibility() == View.VISIBLE);
        tap(unpaid.findViewById(R.id.tv_pay_join_money));
        started(unpaid, ElectricianPayJoinMoneyActivity.class);
    }
}
