/*
 * Drives the after-sale screens under Robolectric against the shared TestServer, mixing UI taps
 * with direct Api calls. Most tests start from pending, which logs in as electrician 13800000004,
 * orders goods and files one request, then hands back the order id, order number and refund id.
 * audit then logs in as the superior trader and opens that request's detail from the audit tab.
 * Later assertions feed those three values to Api calls to check what the server stored. setUp
 * fetches the server used to place orders, and tearDown closes every screen opened through
 * AfterSaleSteps.
 */
package com.dalvidor.lionshield.ui.aftersale;

import static com.dalvidor.lionshield.TestServer.await;
import static com.dalvidor.lionshield.TestServer.waitUntil;
import static com.dalvidor.lionshield.server.AfterSaleState.order;
import static com.dalvidor.lionshield.ui.aftersale.AfterSaleSteps.add;
import static com.dalvidor.lionshield.ui.aftersale.AfterSaleSteps.afterSale;
import static com.dalvidor.lionshield.ui.aftersale.AfterSaleSteps.clickFor;
import static com.dalvidor.lionshield.ui.aftersale.AfterSaleSteps.confirm;
import static com.dalvidor.lionshield.ui.aftersale.AfterSaleSteps.login;
import static com.dalvidor.lionshield.ui.aftersale.AfterSaleSteps.newest;
import static com.dalvidor.lionshield.ui.aftersale.AfterSaleSteps.open;
import static com.dalvidor.lionshield.ui.aftersale.AfterSaleSteps.photo;
import static com.dalvidor.lionshield.ui.aftersale.AfterSaleSteps.position;
import static com.dalvidor.lionshield.ui.aftersale.AfterSaleSteps.row;
import static com.dalvidor.lionshield.ui.aftersale.AfterSaleSteps.started;
import static com.dalvidor.lionshield.ui.aftersale.AfterSaleSteps.tab;
import static com.dalvidor.lionshield.ui.aftersale.AfterSaleSteps.tap;
import static com.dalvidor.lionshield.ui.aftersale.AfterSaleSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.TestServer;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.model.RefundInfoDetailBean;
import com.dalvidor.lionshield.mvp.model.RefundListBean;
import com.dalvidor.lionshield.server.Server;
import com.dalvidor.lionshield.ui.adapter.AfterSaleContentAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J49–J53: the after-sale list by tab and role, paged; a request's detail; the auditor's approval
 * and refusal; deleting a finished record; and who may do which.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleListTest {

    /**
     * Taken from TestServer.get() in setUp and used here only to place orders through
     * AfterSaleState.order.
     */
    private Server server;

    @After
    public void tearDown() {
        // Runs after each test, even one whose assertion failed, so no activity opened through
        // AfterSaleSteps.open stays alive into the next test.
        AfterSaleSteps.closeAll();
    }

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    private static List<String> tabs(AfterSaleActivity a) {
        // Titles come straight from the pager adapter in page order, so the assertions check which
        // tabs the role gets, not what happens to be on screen.
        PagerAdapter pages = ((ViewPager) a.findViewById(R.id.vp_essence)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pages.getCount(); i++) titles.add(pages.getPageTitle(i).toString());
        return titles;
    }

    /** A pending request of electrician 4 (whose superior is trader 2) on a new order of these goods. */
    private String[] pending(String goods, int count, String pics) {
        // The login must come first: add and newest send their Api calls as the logged-in user.
        login("13800000004", "electric");
        String[] order = order(server, "13800000004", 5, goods, count);
        // One order line, index 0, claimed for its full count; pics is JSON array text such as
        // "[]".
        assertEquals("提交成功", add(order, 0, "不想要了", pics, 1, 0, count));
        // Returned as {order id, order number, refund id}. newest must run right after add so that
        // the first pending entry is this request.
        return new String[]{order[0], order[1], newest()};
    }

    /** The detail the trader opens from the audit tab's row of this request. */
    private static AfterSaleDetailActivity audit(String orderNum, int button) {
        // The button id picks the row control the trader taps, so a test can enter through either
        // the audit button or the detail button.
        login("13800000002", "trader");
        AfterSaleActivity a = afterSale();
        RecyclerView list = tab(a, "我的售后审核");
        tap(row(list, position(list, orderNum)).findViewById(button));
        AfterSaleDetailActivity d = open(AfterSaleDetailActivity.class, started(a, AfterSaleDetailActivity.class));
        // Waiting for the audit panel makes sure the detail has loaded with the auditor's controls
        // before a test taps agree or refuse.
        waitUntil(() -> d.findViewById(R.id.ll_afterSale_audit).getVisibility() == View.VISIBLE);
        return d;
    }

    @Test
    public void listsByTabAndRoleInPages() {
        login("13800000003", "electric");
        String[] order = order(server, "13800000003", 5, "1011", 11);
        for (int i = 0; i < 11; i++) assertEquals("提交成功", add(order, 0, "不想要了", "[]", i == 10 ? 1 : 0, 0, 1));
        AfterSaleActivity a = afterSale();
        assertEquals(Arrays.asList("我的售后申请", "已完成"), tabs(a));
        RecyclerView mine = tab(a, "我的售后申请");
        // Only ten of the eleven requests show, so the first page holds ten rows.
        assertEquals(10, mine.getAdapter().getItemCount());
        View first = row(mine, 0);
        // Row 0 is the newest request, still waiting for audit.
        assertEquals(order[1] + " 待审核 待处理", text(first, R.id.tv_orderNum) + " " + text(first, R.id.tv_status)
                + " " + text(first, R.id.tv_isAuditingFinish));
        TestServer.nextPageFails(mine);
        // Scrolling to index 9, the end of the first page, is what makes the list ask for the next
        // one.
        row(mine, 9);
        // After the failed page, the list must still reach 12 items, and the twelfth data entry
        // (index 11) must carry refund id "1".
        waitUntil(() -> mine.getAdapter().getItemCount() == 12);
        assertEquals("1", ((AfterSaleContentAdapter) mine.getAdapter()).getData().get(11).getRefundId());

        login("13800000002", "trader");
        AfterSaleActivity trader = afterSale();
        assertEquals(Arrays.asList("我的售后审核", "我的售后申请", "已完成"), tabs(trader));
        // The trader also audits 13800000003, so its audit tab comes first and this order heads
        // it.
        assertEquals(0, position(tab(trader, "我的售后审核"), order[1]));
    }

    @Test
    public void ownerSeesDetailWithStepsGoodsAndPhotos() throws IOException {
        login("13800000004", "electric");
        // Two order lines: goods 1003 twice and goods 2001 once.
        String[] order = order(server, "13800000004", 5, "1003", 2, "2001", 1);
        // The photo is uploaded first so its url id can go into the request's picIds array.
        String pic = await(Api.upload(photo("detail.jpg"))).getResult().getUrlId();
        assertEquals("提交成功", add(order, 0, "发错货", "[\"" + pic + "\"]", 1, 0, 2, 1, 1));
        AfterSaleActivity a = afterSale();
        RecyclerView mine = tab(a, "我的售后申请");
        row(mine, position(mine, order[1])).performClick();
        AfterSaleDetailActivity d = open(AfterSaleDetailActivity.class, started(a, AfterSaleDetailActivity.class));
        // The order number fills in once the detail has loaded, so every other field is read only
        // after it matches.
        waitUntil(() -> order[1].equals(text(d, R.id.tv_afterSale_orderNum)));
        assertEquals("发错货 3 ￥123.00 ￥123.00", text(d, R.id.tv_afterSale_reason) + " " + text(d, R.id.tv_afterSale_allGoodsCount)
                + " " + text(d, R.id.tv_afterSale_totalPrice) + " " + text(d, R.id.tv_afterSale_paymentPrice));
        // The owner sees three step views, both goods lines and the one photo, but never the audit
        // panel.
        assertEquals(3, ((ViewGroup) d.findViewById(R.id.hsv_step)).getChildCount());
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.rv_goods)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.rv_pics)).getAdapter().getItemCount());
        assertEquals(View.GONE, d.findViewById(R.id.ll_afterSale_audit).getVisibility());
        tap(d.findViewById(R.id.tv_afterSale_ok));
        assertTrue(d.isFinishing());
    }

    @Test
    public void superiorApproves() {
        String[] req = pending("1004", 1, "[]");
        AfterSaleDetailActivity d = audit(req[1], R.id.tv_refundAudit);
        tap(d.findViewById(R.id.tv_afterSale_agree));
        // The reset comes after the agree tap, so only a toast raised by the confirmed request can
        // end the wait below.
        ShadowToast.reset();
        confirm("确定同意该售后申请？");
        waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(d.isFinishing());
        // Page 1 of list type "2" is read as the finished list. Its first entry must be this
        // order, now approved.
        RefundListBean.DataBean done = await(Api.refundList(1, "2")).getResult().getData().get(0);
        assertEquals(req[1] + " 已同意", done.getOrderNum() + " " + done.getStatus());
        // A second audit of the same request must be turned away with the already-handled message.
        assertEquals("该售后已处理", await(Api.refundAuditing(req[2], "0", "晚了")).getMessage());
    }

    @Test
    public void superiorRefusesWithAReason() {
        String[] req = pending("1012", 3, "[]");
        // Enters through the detail button instead of the audit button; both lead to the same
        // detail with the audit panel.
        AfterSaleDetailActivity d = audit(req[1], R.id.tv_refundDetail);
        tap(d.findViewById(R.id.tv_afterSale_refuse));
        RefuseReasonActivity r = open(RefuseReasonActivity.class, started(d, RefuseReasonActivity.class));
        // Confirming with no reason only raises the prompt toast; the screen stays open.
        clickFor(r.findViewById(R.id.tv_confirm), "请填写拒绝的原因");
        ((EditText) r.findViewById(R.id.et_reason)).setText("包装已拆");
        clickFor(r.findViewById(R.id.tv_confirm), "操作成功");
        assertTrue(r.isFinishing());
        // Process entry 1, the one after the submission, must hold the refusal and the reason
        // typed in.
        RefundInfoDetailBean.ProcessBean step = await(Api.refundDetail(req[2])).getResult().getProcess().get(1);
        assertEquals("审核拒绝 包装已拆", step.getName() + " " + step.getTitle());
        // 被拒绝的件数退回，买家可再申请
        login("13800000004", "electric");
        assertEquals("3", await(Api.afterSalePage(req[0], "0")).getResult().getCount());
    }

    @Test
    public void ownerDeletesAFinishedRecord() {
        String[] req = pending("1009", 1, "[]");
        login("13800000002", "trader");
        // The trader refuses through the Api with a reason. This finishes the record without
        // touching the UI.
        assertEquals("操作成功", await(Api.refundAuditing(req[2], "0", "不符合售后条件")).getMessage());
        login("13800000004", "electric");
        AfterSaleActivity a = afterSale();
        RecyclerView done = tab(a, "已完成");
        View delete = row(done, position(done, req[1])).findViewById(R.id.tv_refundDelete);
        // The delete control must be visible on the owner's finished row.
        assertEquals(View.VISIBLE, delete.getVisibility());
        tap(delete);
        confirm("确定删除该订单？");
        // Once the delete completes, the request drops out of the adapter data and position
        // returns -1.
        waitUntil(() -> position(done, req[1]) < 0);
        assertEquals("售后不存在", await(Api.refundDetail(req[2])).getMessage());
    }

    @Test
    public void onlyTheAuditorAuditsAndOnlyTheOwnerDeletesWhenFinished() {
        String[] req = pending("1010", 2, "[]");
        // Still logged in as the owner from pending. The owner may not audit, and may not delete a
        // request that is still pending.
        assertEquals("只有上级可以审核该售后", await(Api.refundAuditing(req[2], "1", "")).getMessage());
        assertEquals("售后审核中，不能删除", await(Api.refundDel(req[2])).getMessage());
        login("13800000001", "agent");
        // The agent 13800000001 may not even view this request.
        assertEquals("无权查看该售后", await(Api.refundDetail(req[2])).getMessage());
        login("13800000002", "trader");
        // isAuditing reads 1 while the request waits and 0 after the approval below.
        assertEquals(1, await(Api.refundDetail(req[2])).getResult().getIsAuditing());
        // An empty reason is rejected when refusing (status "0") but accepted when approving
        // (status "1").
        assertEquals("请填写拒绝的原因", await(Api.refundAuditing(req[2], "0", "")).getMessage());
        assertEquals("操作成功", await(Api.refundAuditing(req[2], "1", "")).getMessage());
        assertEquals(0, await(Api.refundDetail(req[2])).getResult().getIsAuditing());
        // After the approval the record is finished, but the trader does not own it, so the delete
        // fails on ownership.
        assertEquals("只能删除自己的售后记录", await(Api.refundDel(req[2])).getMessage());
    }

    @Test
    public void detailsCategoryRowBoundAgainKeepsOneDivider() {
        String[] req = pending("1004", 1, "[]");
        // The detail is built directly from an intent with refundId and type extras, without going
        // through the list screens.
        AfterSaleDetailActivity d = open(AfterSaleDetailActivity.class, new Intent().putExtra("refundId", req[2]).putExtra("type", "1"));
        RecyclerView goods = d.findViewById(R.id.rv_goods);
        waitUntil(() -> goods.getAdapter().getItemCount() > 0);
        RecyclerView.ViewHolder category = goods.getChildViewHolder(row(goods, 0));
        // Binds position 0 a second time onto the same holder. The inner goods list must still
        // carry exactly one item decoration, not one per bind.
        goods.getAdapter().bindViewHolder(category, 0);
        assertEquals(1, ((RecyclerView) category.itemView.findViewById(R.id.rv_goodsList)).getItemDecorationCount());
    }
}
