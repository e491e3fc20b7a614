/*
 * Drives the after-sale flow from AfterSaleApplyActivity to ExchangeOrReturnGoodsActivity, its
 * reason dialog, the photo picker and AfterSaleApplySuccessActivity. Robolectric records started
 * activities without launching them, so each next screen is opened from the recorded intent, and
 * results are handed back with receiveResult. Orders are made on the test server with
 * AfterSaleState.order, and outcomes are read back through awaited Api calls. The helpers build on
 * each other: form opens apply, taps a choice and opens the started form; reason and pick then
 * fill the form. Each test logs in first, and tearDown closes what AfterSaleSteps.open started.
 */
package com.dalvidor.lionshield.ui.aftersale;

import static com.dalvidor.lionshield.TestServer.await;
import static com.dalvidor.lionshield.TestServer.waitUntil;
import static com.dalvidor.lionshield.server.AfterSaleState.order;
import static com.dalvidor.lionshield.ui.aftersale.AfterSaleSteps.add;
import static com.dalvidor.lionshield.ui.aftersale.AfterSaleSteps.clickFor;
import static com.dalvidor.lionshield.ui.aftersale.AfterSaleSteps.login;
import static com.dalvidor.lionshield.ui.aftersale.AfterSaleSteps.open;
import static com.dalvidor.lionshield.ui.aftersale.AfterSaleSteps.photo;
import static com.dalvidor.lionshield.ui.aftersale.AfterSaleSteps.row;
import static com.dalvidor.lionshield.ui.aftersale.AfterSaleSteps.started;
import static com.dalvidor.lionshield.ui.aftersale.AfterSaleSteps.startedForResult;
import static com.dalvidor.lionshield.ui.aftersale.AfterSaleSteps.tap;
import static com.dalvidor.lionshield.ui.aftersale.AfterSaleSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.TestServer;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.model.RefundInfoDetailBean;
import com.dalvidor.lionshield.mvp.model.RefundListBean;
import com.dalvidor.lionshield.server.Server;
import com.dalvidor.lionshield.ui.mine.AgreementActivity;

import net.brivoza.selector.SelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J45–J48: from an order's "申请售后" to the return or exchange form (goods, counts, refund money,
 * reason, photos) and the submitted page; the checks of the form and the server's rules behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleApplyTest {

    /**
     * Set in setUp; its baseUrl checks upload urls, and it is passed to order to create orders.
     */
    private Server server;

    @After
    public void tearDown() {
        AfterSaleSteps.closeAll();
    }

    @Before
    public void setUp() {
        server = TestServer.get();
        // Camera and storage permissions are granted before any screen starts, because the photo
        // tests go through the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** AfterSaleApplyActivity as the order list and detail open it. */
    private static AfterSaleApplyActivity apply(String[] order, String refundType) {
        // order[0] is the order id and order[1] its number, as the extras check in
        // startsFromTheOrderWithInstructions confirms.
        return open(AfterSaleApplyActivity.class, new Intent().putExtra("orderId", order[0])
                .putExtra("orderNum", order[1]).putExtra("refundType", refundType));
    }

    /** The return or exchange form opened by that row of the apply screen, its goods shown. */
    private static ExchangeOrReturnGoodsActivity form(String[] order, int choice) {
        // The refundType must be "2" here: with "1" the return row is hidden (GONE), while with
        // "2" it is VISIBLE.
        AfterSaleApplyActivity a = apply(order, "2");
        assertTrue(a.findViewById(choice).isShown());
        tap(a.findViewById(choice));
        // The form is opened from the intent the apply screen recorded, so it gets exactly the
        // extras that screen put in it.
        ExchangeOrReturnGoodsActivity f = open(ExchangeOrReturnGoodsActivity.class, started(a, ExchangeOrReturnGoodsActivity.class));
        RecyclerView list = f.findViewById(R.id.rv_afterSaleGoods);
        // The goods arrive from the server asynchronously, so callers get the form only after the
        // outer list has rows.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return f;
    }

    private static View goods(Activity f, int category, int i) {
        // Two levels of list: an outer row per category, then an inner rv_goodsList row per goods.
        // For an order of 1003 and 2001, (0, 0) is the switch and (1, 0) is the breaker.
        return row(row(f.findViewById(R.id.rv_afterSaleGoods), category).findViewById(R.id.rv_goodsList), i);
    }

    /** Opens the reason dialog, taps this reason and hands its answer back; gives the reasons listed. */
    private static List<String> reason(ExchangeOrReturnGoodsActivity f, String reason) {
        tap(f.findViewById(R.id.ll_exchange_or_return_goods));
        // Fails unless the form's next start asks for a result from the reason screen; it returns
        // that intent for receiveResult.
        Intent ask = startedForResult(f, ExchangeOrReturnGoodsReasonActivity.class);
        ExchangeOrReturnGoodsReasonActivity dialog = open(ExchangeOrReturnGoodsReasonActivity.class, ask);
        RecyclerView list = dialog.findViewById(R.id.rv_reason);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        // The reason names are read from the dialog's rows in list order, after the list has
        // loaded.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) names.add(text(row(list, i), R.id.tv_ReasonName));
        row(list, names.indexOf(reason)).performClick();
        // Tapping a reason row must finish the dialog at once, leaving its result code and intent
        // set.
        assertTrue(dialog.isFinishing());
        // Delivers the dialog's result to the form by hand, which runs the form's onActivityResult
        // so tv_reason is filled.
        shadowOf(f).receiveResult(ask, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertEquals(reason, text(f, R.id.tv_reason));
        // The dialog title goes first, so one list compares title and reasons, e.g. 退货原因 followed
        // by four return reasons.
        names.add(0, text(dialog, R.id.tv_reason_title));
        return names;
    }

    /** Taps the photo grid's last cell, the add cell. */
    private static void tapAdd(Activity f) {
        GridView grid = f.findViewById(R.id.gv_photo);
        // Measured at 1080 wide and at most 2000 tall and then laid out, so the grid has child
        // cell views that getChildAt can return.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        // The add cell is the last cell: with no photos the count is 1 and last is 0; with one
        // photo the count is 2 and last is 1.
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, last);
    }

    /** Answers the picker the add cell opened, allowing max, with these files. */
    private static void pick(Activity f, int max, String... names) throws IOException {
        Intent asked = startedForResult(f, SelectorActivity.class);
        // The picker's allowed count is 2 minus the photos already chosen: 2 at first, then 1
        // after one photo, as formChecksGoodsCountsReasonAndPhotos shows.
        assertEquals(max, asked.getIntExtra("selector_max_count", 0));
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) paths.add(photo(name).getPath());
        // The chosen paths come back under key_back_pictures with RESULT_OK, the same way the
        // picker screen returns them.
        shadowOf(f).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra("key_back_pictures", paths));
    }

    @Test
    public void startsFromTheOrderWithInstructions() {
        login("13800000004", "electric");
        String[] order = order(server, "13800000004", 5, "1001", 1);
        // With refundType "1" only exchange is offered, so the return row is GONE.
        AfterSaleApplyActivity a = apply(order, "1");
        assertEquals(View.GONE, a.findViewById(R.id.ll_return_goods).getVisibility());
        tap(a.findViewById(R.id.ll_after_sale_instructions));
        AgreementActivity info = open(AgreementActivity.class, started(a, AgreementActivity.class));
        // The instructions text loads asynchronously into AgreementActivity, while the apply
        // screen stays open behind it.
        waitUntil(() -> text(info, R.id.tv_content).contains("收货后7天内可申请退货或换货"));
        assertFalse(a.isFinishing());
        tap(a.findViewById(R.id.ll_exchange_goods));
        Intent form = started(a, ExchangeOrReturnGoodsActivity.class);
        // Choosing exchange passes goods="exchange" plus the order id and number, and then
        // finishes the apply screen.
        assertEquals(Arrays.asList("exchange", order[0], order[1]), Arrays.asList(form.getStringExtra("goods"),
                form.getStringExtra("orderId"), form.getStringExtra("orderNum")));
        assertTrue(a.isFinishing());
        assertEquals(View.VISIBLE, apply(order, "2").findViewById(R.id.ll_return_goods).getVisibility());
    }

    @Test
    public void returnsSomeGoodsWithAPhoto() throws IOException {
        login("13800000004", "electric");
        // Five is the status that creates a finished order here; status 4 is refused in
        // serverTakesOnlyTheBuyersFinishedOrdersAndWhatIsLeft. The order holds 3 of 1003 and 2 of
        // 2001.
        String[] order = order(server, "13800000004", 5, "1003", 3, "2001", 2);
        ExchangeOrReturnGoodsActivity f = form(order, R.id.ll_return_goods);
        assertEquals("三开单控开关", text(goods(f, 0, 0), R.id.tv_goodsTitle));
        assertEquals("1P小型断路器", text(goods(f, 1, 0), R.id.tv_goodsTitle));
        tap(goods(f, 0, 0).findViewById(R.id.cb_goodsSelected));
        // Checking a row counts all 3 bought; the minus button then lowers the count to 2.
        waitUntil(() -> "3".equals(text(f, R.id.tv_afterSale_allGoodsCount)));
        tap(goods(f, 0, 0).findViewById(R.id.rb_sub));
        waitUntil(() -> "2".equals(text(f, R.id.tv_afterSale_allGoodsCount)));
        // Two switches make 78.00, and the payment shows the same sum.
        assertEquals("78.00 78.00", text(f, R.id.tv_afterSale_totalPrice) + " " + text(f, R.id.tv_afterSale_paymentPrice));
        assertEquals(Arrays.asList("退货原因", "商品质量问题", "商品与描述不符", "发错货", "不想要了"), reason(f, "商品质量问题"));
        tapAdd(f);
        // There are no photos yet, so the picker allows 2.
        pick(f, 2, "return.jpg");

        tap(f.findViewById(R.id.tv_exchange_or_return_confirm));
        waitUntil(f::isFinishing);
        started(f, AfterSaleApplySuccessActivity.class);
        RefundListBean.DataBean mine = await(Api.refundList(1, "1")).getResult().getData().get(0);
        assertEquals(order[1] + " 待审核", mine.getOrderNum() + " " + mine.getStatus());
        RefundInfoDetailBean.RefundBean refund = await(Api.refundDetail(mine.getRefundId())).getResult().getRefund();
        // Type 0 for this return, a count of 2, 78.00 and the chosen reason, all as stored by the
        // server.
        assertEquals("0 2 78.00 商品质量问题", refund.getType() + " " + refund.getCount() + " " + refund.getTotalPrice() + " " + refund.getReason());
        String url = await(Api.refundDetail(mine.getRefundId())).getResult().getPics().get(0).getUrl();
        assertTrue(url.startsWith(server.baseUrl() + "upload/"));
        // 余下的一件开关和两个断路器还可申请
        assertEquals("3", await(Api.afterSalePage(order[0], "0")).getResult().getCount());
    }

    @Test
    public void exchangesTheWholeOrder() {
        // Exchange the whole order: 2 of 2002 as the trader.
        login("13800000002", "trader");
        String[] order = order(server, "13800000002", 5, "2002", 2);
        ExchangeOrReturnGoodsActivity f = form(order, R.id.ll_exchange_goods);
        // Confirming with no goods checked is refused with 请选择换货商品.
        clickFor(f.findViewById(R.id.tv_exchange_or_return_confirm), "请选择换货商品");
        tap(goods(f, 0, 0).findViewById(R.id.cb_goodsSelected));
        // The exchange form shows its count in tv_afterSale_goodsCount; the return form uses
        // tv_afterSale_allGoodsCount.
        waitUntil(() -> "2".equals(text(f, R.id.tv_afterSale_goodsCount)));
        assertEquals(Arrays.asList("换货原因", "商品质量问题", "型号规格不符", "颜色不合适"), reason(f, "颜色不合适"));
        tap(f.findViewById(R.id.tv_exchange_or_return_confirm));
        waitUntil(f::isFinishing);
        started(f, AfterSaleApplySuccessActivity.class);
        // Once both units are in an exchange, the order has nothing left for after-sale.
        assertEquals("该订单的商品都已申请过售后", await(Api.afterSalePage(order[0], "1")).getMessage());
        // 经销商的售后由代理商审核
        login("13800000001", "agent");
        // The agent's list, with "0" as its second argument, shows the trader's request first,
        // with the order number and the trader's name.
        RefundListBean.DataBean audit = await(Api.refundList(1, "0")).getResult().getData().get(0);
        assertEquals(order[1] + " 李明", audit.getOrderNum() + " " + audit.getUserName());
    }

    @Test
    public void submittedPageShowsTheSuperiorsPhone() {
        login("13800000004", "electric");
        AfterSaleApplySuccessActivity done = open(AfterSaleApplySuccessActivity.class, new Intent());
        // The electric user's superior is the trader user, so the trader's phone is shown as the
        // after-sale phone.
        waitUntil(() -> "售后电话：13800000002（上一级电话）".equals(text(done, R.id.tv_after_sale_phone)));
        tap(done.findViewById(R.id.tv_myAfterSale));
        started(done, AfterSaleActivity.class);
        assertTrue(done.isFinishing());
        login("13800000001", "agent");
        // Cleared so that the next check sees only a toast from the agent's screen, since the
        // agent has no superior.
        ShadowToast.reset();
        open(AfterSaleApplySuccessActivity.class, new Intent());
        waitUntil(() -> "暂无上级".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void formChecksGoodsCountsReasonAndPhotos() throws IOException {
        login("13800000004", "electric");
        // One goods line with 2 bought; the form starts each row's count at the bought amount.
        String[] order = order(server, "13800000004", 5, "1006", 2);
        ExchangeOrReturnGoodsActivity f = form(order, R.id.ll_return_goods);
        View confirm = f.findViewById(R.id.tv_exchange_or_return_confirm);
        clickFor(confirm, "请选择退货商品");
        // At 2 of 2 bought, plus is refused; minus lowers the count to 1, and a second minus is
        // refused at the lower bound of 1.
        clickFor(goods(f, 0, 0).findViewById(R.id.rb_add), "退换货数量不能大于购买的数量");
        tap(goods(f, 0, 0).findViewById(R.id.rb_sub));
        clickFor(goods(f, 0, 0).findViewById(R.id.rb_sub), "退换货数量不能小于1件");
        tap(goods(f, 0, 0).findViewById(R.id.cb_goodsSelected));
        waitUntil(() -> "1".equals(text(f, R.id.tv_afterSale_allGoodsCount)));
        // The goods are checked, but no reason is chosen, so confirm is refused.
        clickFor(confirm, "请选择原因");
        tapAdd(f);
        pick(f, 2, "c1.jpg");
        tapAdd(f);
        pick(f, 1, "c2.jpg");
        ShadowToast.reset();
        // After two photos the limit is reached, so the add cell shows a toast instead of opening
        // the picker.
        tapAdd(f);
        assertEquals("已经选择足够多图片了", ShadowToast.getTextOfLatestToast());
        // Nothing was submitted, so both units are still open for after-sale.
        assertEquals("2", await(Api.afterSalePage(order[0], "0")).getResult().getCount());
    }

    @Test
    public void serverTakesOnlyTheBuyersFinishedOrdersAndWhatIsLeft() {
        login("13800000004", "electric");
        String[] order = order(server, "13800000004", 5, "1008", 2);
        // The server refuses an order in status 4 and an order of another buyer before it looks at
        // any goods.
        assertEquals("订单完成后才能申请售后", await(Api.afterSalePage(order(server, "13800000004", 4, "1008", 1)[0], "0")).getMessage());
        assertEquals("只能为自己的订单申请售后", await(Api.afterSalePage(order(server, "13800000003", 5, "1008", 1)[0], "0")).getMessage());
        assertEquals("售后类型错误", await(Api.refundReason("")).getMessage());
        // Each add names the order, a list index, a reason, a photo list and then three numbers.
        // With 2 bought, a count of 3 is refused.
        assertEquals("退换货数量不能大于购买的数量", add(order, 0, "不想要了", "[]", 0, 0, 3));
        // 颜色不合适 is only in the exchange reasons, so a return with it is refused.
        assertEquals("原因不存在", add(order, 0, "颜色不合适", "[]", 0, 0, 1));
        assertEquals("图片不存在", add(order, 0, "不想要了", "[\"no-such\"]", 0, 0, 1));
        // With the fifth argument set to 1, the count must cover the whole purchase: 1 of 2 is
        // refused and 2 of 2 succeeds.
        assertEquals("全额标志与所选数量不符", add(order, 0, "不想要了", "[]", 1, 0, 1));
        assertEquals("提交成功", add(order, 0, "不想要了", "[]", 1, 0, 2));
        // After the full return succeeds, nothing of 1008 is left, so even 1 unit for exchange
        // exceeds what remains.
        assertEquals("退换货数量不能大于购买的数量", add(order, 1, "颜色不合适", "[]", 0, 0, 1));
    }

    @Test
    public void aChosenQuantityStaysWhenTheRowIsBoundAgain() {
        login("13800000004", "electric");
        ExchangeOrReturnGoodsActivity f = form(order(server, "13800000004", 5, "1003", 3), R.id.ll_return_goods);
        View sub = goods(f, 0, 0).findViewById(R.id.rb_sub);
        assertTrue(sub.isShown());
        // Minus lowers the first goods from 3 to 2 before the row is rebound.
        tap(sub);
        RecyclerView list = row(f.findViewById(R.id.rv_afterSaleGoods), 0).findViewById(R.id.rv_goodsList);
        // Rebinding the same position, as the adapter does when it reuses a holder, must keep the
        // chosen count instead of resetting it to 3.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(goods(f, 0, 0)), 0);
        assertEquals("2", text(goods(f, 0, 0), R.id.tv_count));
        View box = goods(f, 0, 0).findViewById(R.id.cb_goodsSelected);
        assertTrue(box.isShown());
        tap(box);
        waitUntil(() -> !text(f, R.id.tv_afterSale_allGoodsCount).isEmpty());
        // After checking, the total follows the kept count of 2, not the 3 bought.
        assertEquals("2", text(f, R.id.tv_afterSale_allGoodsCount));
    }

    @Test
    public void aCheckedRowBoundToOtherGoodsShowsTheirBox() {
        login("13800000004", "electric");
        // 1001 and 1003 share category 0, so the inner list has positions 0 and 1.
        ExchangeOrReturnGoodsActivity f = form(order(server, "13800000004", 5, "1001", 1, "1003", 1), R.id.ll_return_goods);
        CheckBox box = goods(f, 0, 0).findViewById(R.id.cb_goodsSelected);
        assertTrue(box.isShown());
        tap(box);
        RecyclerView list = row(f.findViewById(R.id.rv_afterSaleGoods), 0).findViewById(R.id.rv_goodsList);
        // The checked holder is bound to the unchecked goods at position 1, so its box must show
        // that goods' state.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(goods(f, 0, 0)), 1);
        assertFalse(box.isChecked());
    }

    @Test
    public void refundMoneyShowsInTheCategoryOfTheCheckedGoods() {
        login("13800000004", "electric");
        ExchangeOrReturnGoodsActivity f = form(order(server, "13800000004", 5, "1003", 3, "2001", 2), R.id.ll_return_goods);
        RecyclerView categories = f.findViewById(R.id.rv_afterSaleGoods);
        // Read before anything is checked, to confirm that the second category's refund money
        // stays unchanged.
        String second = text(row(categories, 1), R.id.tv_minMoney);
        View box = goods(f, 0, 0).findViewById(R.id.cb_goodsSelected);
        assertTrue(box.isShown());
        tap(box);
        waitUntil(() -> "3".equals(text(f, R.id.tv_afterSale_allGoodsCount)));
        // Only the checked goods' category, row 0, shows the total price; row 1 keeps its earlier
        // text.
        assertEquals(text(f, R.id.tv_afterSale_totalPrice) + " " + second,
                text(row(categories, 0), R.id.tv_minMoney) + " " + text(row(categories, 1), R.id.tv_minMoney));
    }
}
