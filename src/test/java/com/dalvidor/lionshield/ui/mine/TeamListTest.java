/*
 * Tests the electrician list, the distributor list and the subordinate profile, and provides
 * helpers that TeamMessageTest and ServiceAndPointsTest import. A test logs in a seed user and
 * then either walks from the main tabs to a mine entry with fromMine or builds a screen straight
 * from an intent. start() turns a captured intent into a running activity. loaded and pages wait
 * for the list adapter to fill and then drive paging to its end. click lays out a list and taps a
 * row. started() pops each launched intent, so consecutive calls see successive launches.
 */
package com.dalvidor.lionshield.ui.mine;

import static com.dalvidor.lionshield.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvidor.lionshield.MainActivity;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.TestServer;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.model.ElectriciansListBean;
import com.dalvidor.lionshield.ui.order.OrderActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * J66 my electricians (and the electrician picker of J26), J67 my distributors, J68 a
 * subordinate's profile, on the team seed: agent 周海 over trader 吴刚 (electricians 钱伟…钱鹏),
 * trader 卫东 and electrician 孙浩.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamListTest {

    @Before
    public void setUp() {
        // Fetched but not kept, because these tests check screens, not server state.
        TestServer.get();
    }

    /** Clicks the view, then lets the main looper allow the next click. */
    static void tap(Activity a, int id) {
        // Fails if the view or any of its ancestors is hidden, so a tap never hits an invisible
        // control.
        assertTrue(a.findViewById(id).isShown());
        a.findViewById(id).performClick();
        TestServer.waitUntil(() -> true);
    }

    /** The text of a menu row's first view: its label. */
    static String label(View row) {
        // The row must be a ViewGroup whose first child is a TextView, or the casts throw
        // ClassCastException.
        return ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString();
    }

    /** Logs in as the seed user 137120&lt;id&gt; with its role. */
    static void login(int id, String role) {
        // Clears old toasts so toast() reads only what appears after this login.
        ShadowToast.reset();
        // The id is zero-padded to five digits, so 101 gives 13712000101 and 113 gives
        // 13712000113, the phone shown in the search result below.
        TestServer.login(String.format("137120%05d", id), role);
    }

    /** From the launcher's main tabs, the mine tab's entry: the screen it starts. */
    static Intent fromMine(int entry) {
        // Each call builds a fresh main screen, taps the mine tab, and waits for the pager to
        // reach page index 3.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.mViewPager);
        tap(main, R.id.atv_mine);
        TestServer.waitUntil(() -> pager.getCurrentItem() == 3);
        View button = main.findViewById(entry);
        // The entry must be visible for the logged-in role, or the test fails before clicking.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // Returns the intent the entry started, not the activity, so a caller can inspect it or
        // pass it to start().
        return started();
    }

    static Intent started() {
        // Peeking waits without consuming the intent. getNextStartedActivity then pops it, so the
        // next call sees the following launch.
        TestServer.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            // The activity class comes from the intent's component name. The unchecked cast means
            // the caller's T must match that class.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            // Rethrown as AssertionError, so a bad component name fails the test.
            throw new AssertionError(e);
        }
    }

    static String toast() {
        // Null when no toast has appeared since the last reset.
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list's rows, once its first page has come. */
    static BaseQuickAdapter<?, ?> loaded(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        // The adapter is assumed to be a BaseQuickAdapter. The wait ends as soon as any row
        // exists.
        TestServer.waitUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > 0);
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    /**
     * Loads more rows until the list holds n, then once more: that page is empty and paging ends.
     * The list may have asked for the next page by itself.
     */
    static List<?> pages(BaseQuickAdapter.RequestLoadMoreListener screen, int list, int n) {
        // For the agent's electricians the first page holds 10 rows, and the single load-more
        // below brings the total to n = 11.
        BaseQuickAdapter<?, ?> rows = loaded((Activity) screen, list);
        TestServer.nextPageFails(((Activity) screen).findViewById(list));
        screen.onLoadMoreRequested();
        TestServer.waitUntil(() -> rows.getData().size() == n);
        // The second request gets an empty page. The wait reads the adapter's private loadEnd
        // field, which turns true once paging stops.
        screen.onLoadMoreRequested();
        TestServer.waitUntil(() -> ReflectionHelpers.<Boolean>getField(rows, "loadEnd"));
        // The empty page added nothing, so the count is still n.
        assertEquals(n, rows.getData().size());
        return rows.getData();
    }

    /** Clicks row i of the list, laid out on a phone-sized screen. */
    static void click(Activity a, int list, int i) {
        RecyclerView rv = a.findViewById(list);
        // Laying out 480 by 2000 creates view holders for the visible rows. A row outside the
        // laid-out area has no holder, and the click would throw NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void agentPagesSearchesAndOpensElectricians() {
        login(101, "agent");
        MyElectricianActivity screen = start(fromMine(R.id.ll_mine_myElectrician));
        List<ElectriciansListBean.DataBean> rows = (List<ElectriciansListBean.DataBean>) pages(screen, R.id.rv_electrician, 11);
        // Row 0 and row 10 are the first and last of the 11 paged rows.
        assertEquals("钱伟", rows.get(0).getNick_name());
        assertEquals("孙浩", rows.get(10).getNick_name());

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.rv_electrician)).getAdapter();
        EditText box = screen.findViewById(R.id.et_electrician);
        box.setText("孙");
        tap(screen, R.id.tv_electrician_search);
        // Searching a single character narrows the list to one row.
        TestServer.waitUntil(() -> adapter.getData().size() == 1);
        click(screen, R.id.rv_electrician, 0);
        RecyclerView rv = screen.findViewById(R.id.rv_electrician);
        // After the click, the first child row shows the name, a (加盟) tag and the phone.
        assertEquals("孙浩(加盟) 13712000113", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_grade_name)).getText().toString());
        Intent detail = started();
        assertEquals(SubordinateDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("113", detail.getStringExtra("userId"));
        // The detail intent carries the user id as a string and the role label under
        // "Subordinate".
        assertEquals("电工", detail.getStringExtra("Subordinate"));

        // 清空搜索框即重新加载全部
        box.setText("");
        // Clearing the box reloads the list without a search tap, back to a first page of 10.
        TestServer.waitUntil(() -> adapter.getData().size() == 10);
    }

    @Test
    public void emptySearchIsRefusedAndPickerReturnsTheRow() {
        login(102, "trader");
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), MyElectricianActivity.class);
        // Opens the list in picker mode, where a row click returns a result instead of opening a
        // profile.
        pick.putExtra("chooseElectrician", "chooseElectrician");
        MyElectricianActivity screen = start(pick);
        BaseQuickAdapter<?, ?> rows = loaded(screen, R.id.rv_electrician);
        assertEquals(10, rows.getData().size());
        tap(screen, R.id.tv_electrician_search);
        // In this list an empty keyword is refused; the distributor list below accepts one.
        assertEquals("搜索关键字不能为空", toast());
        ((EditText) screen.findViewById(R.id.et_electrician)).setText("13712000105");
        tap(screen, R.id.tv_electrician_search);
        TestServer.waitUntil(() -> rows.getData().size() == 1);

        click(screen, R.id.rv_electrician, 0);
        assertTrue(screen.isFinishing());
        // The picker finishes with result code 0 and returns id, name and phone as string extras.
        assertEquals(0, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("105", result.getStringExtra("electricianId"));
        assertEquals("钱杰", result.getStringExtra("name"));
        assertEquals("13712000105", result.getStringExtra("phone"));
    }

    @Test
    public void agentListsDistributorsAndOpensOne() {
        login(101, "agent");
        MyDistributorActivity screen = start(fromMine(R.id.ll_mine_myDistributor));
        BaseQuickAdapter<?, ?> rows = loaded(screen, R.id.rv_distributor);
        TestServer.nextPageFails(screen.findViewById(R.id.rv_distributor));
        // The agent has two distributors.
        assertEquals(2, rows.getData().size());
        ((EditText) screen.findViewById(R.id.et_distributor)).setText("卫");
        tap(screen, R.id.tv_distributor_search);
        TestServer.waitUntil(() -> rows.getData().size() == 1);
        // 空关键字可以搜索，列出全部
        ((EditText) screen.findViewById(R.id.et_distributor)).setText("");
        tap(screen, R.id.tv_distributor_search);
        TestServer.waitUntil(() -> rows.getData().size() == 2);

        click(screen, R.id.rv_distributor, 0);
        Intent detail = started();
        // The first row is user 102, opened with the distributor role label.
        assertEquals("102", detail.getStringExtra("userId"));
        assertEquals("经销商", detail.getStringExtra("Subordinate"));
    }

    @Test
    public void subordinateProfileAndItsOrders() {
        login(101, "agent");
        // The profile is started directly with the extras a list row would pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubordinateDetailActivity.class);
        intent.putExtra("userId", "103");
        intent.putExtra("Subordinate", "电工");
        SubordinateDetailActivity screen = start(intent);
        // The fields fill after a server reply, so the test waits for the name before reading
        // anything.
        TestServer.waitUntil(() -> text(screen, R.id.tv_subordinate_name).length() > 0);
        assertEquals("钱伟(加盟)", text(screen, R.id.tv_subordinate_name));
        assertEquals("13712000103", text(screen, R.id.tv_subordinate_phone));
        assertEquals("电工", text(screen, R.id.tv_subordinate_grade));
        assertEquals("钱伟水电", text(screen, R.id.et_subordinate_shopName));
        assertEquals("广东省佛山市顺德区", text(screen, R.id.tv_subordinate_district));
        assertEquals("大良街道18号", text(screen, R.id.tv_subordinate_shopAdds));

        tap(screen, R.id.ll_subordinate_order);
        Intent orders = started();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        // The orders entry passes along the same user id it was opened with.
        assertEquals("103", orders.getStringExtra("userId"));
    }

    @Test
    public void someoneElsesProfileIsRefused() {
        // User 120, a trader, is not above user 103, so the profile request is refused.
        login(120, "trader");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubordinateDetailActivity.class);
        intent.putExtra("userId", "103");
        intent.putExtra("Subordinate", "电工");
        start(intent);
        // login() reset the toasts, so a non-null toast here is the reply to this request.
        TestServer.waitUntil(() -> toast() != null);
        assertEquals("该用户不是您的下级", toast());
    }
}
