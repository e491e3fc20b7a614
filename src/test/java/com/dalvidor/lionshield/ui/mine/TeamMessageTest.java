/*
 * Checks the message centre reached from the main screen for an agent with unread messages. At
 * launch the mine tab shows a dot and an unread badge. Opening the message entry hides the dot,
 * brings the badge and the server's unread count to zero, and starts the preview screen. The
 * preview shows the latest message of each kind, and each row opens its category with a type and a
 * title equal to its label. The category test pages new-order messages into day groups until an
 * empty page ends paging.
 */
package com.dalvidor.lionshield.ui.mine;

import static com.dalvidor.lionshield.TestServer.await;
import static com.dalvidor.lionshield.ui.mine.TeamListTest.label;
import static com.dalvidor.lionshield.ui.mine.TeamListTest.login;
import static com.dalvidor.lionshield.ui.mine.TeamListTest.start;
import static com.dalvidor.lionshield.ui.mine.TeamListTest.tap;
import static com.dalvidor.lionshield.ui.mine.TeamListTest.started;
import static com.dalvidor.lionshield.ui.mine.TeamListTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalvidor.lionshield.MainActivity;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.TestServer;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.model.MessageCentralBean;
import com.yinglan.alphatabs.AlphaTabView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * J70 the message centre and J71 one message category, for agent 周海 with twelve new-order
 * messages, one goods-sent and one system message, all unread.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamMessageTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    @Test
    public void messageButtonMarksReadAndShowsLatestOfEachKind() {
        login(101, "agent");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlphaTabView tab = main.findViewById(R.id.atv_mine);
        View dot = main.findViewById(R.id.iv_mine_dot);
        TestServer.waitUntil(() -> dot.getVisibility() == View.VISIBLE);
        // The badge totals the unread messages: 12 new-order + 1 goods-sent + 1 system = 14.
        assertEquals(14, tab.getBadgeNumber());
        tab.performClick();
        TestServer.waitUntil(() -> ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem() == 3);

        tap(main, R.id.fl_mine_message);
        Intent pre = started();
        assertEquals(MessagePreActivity.class.getName(), pre.getComponent().getClassName());
        // By the time the preview's intent is seen, the dot is already hidden.
        assertEquals(View.INVISIBLE, dot.getVisibility());
        // "hasRead"让主页重新取未读数
        TestServer.waitUntil(() -> tab.getBadgeNumber() == 0);
        // The server itself now reports no unread messages.
        assertEquals(0, await(Api.getUserNoReadMessageCount()).getResult());

        MessagePreActivity screen = start(pre);
        // The test waits on the third row before reading all three rows.
        TestServer.waitUntil(() -> text(screen, R.id.tv_message_detail3).length() > 0);
        assertEquals("新订单12待处理。", text(screen, R.id.tv_message_detail1));
        assertEquals("2024-06-04 09:11:00", text(screen, R.id.tv_message_time1));
        assertEquals("订单已发货。", text(screen, R.id.tv_message_detail2));
        assertEquals("系统维护通知。", text(screen, R.id.tv_message_detail3));
        // 每行的标签就是它打开的分类
        int[] rows = {R.id.ll_msg1, R.id.ll_msg2, R.id.ll_msg3}, types = {1, 2, 0};
        for (int i = 0; i < 3; i++) {
            tap(screen, rows[i]);
            // started() pops each intent, so every pass of the loop sees its own launch.
            Intent central = started();
            assertEquals(types[i], central.getIntExtra("type", -1));
            assertEquals(label(screen.findViewById(rows[i])), central.getStringExtra("title"));
        }
        assertEquals("系统通知", label(screen.findViewById(R.id.ll_msg3)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void categoryPagesByDateUntilEmpty() {
        login(101, "agent");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageCentralActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("title", "新订单通知");
        MessageCentralActivity screen = start(intent);
        List<MessageCentralBean.DataBeanX> days =
                (List<MessageCentralBean.DataBeanX>) TeamListTest.pages(screen, R.id.rv_message, 5);
        // 每页十条，新的在前，页内按日期分组：第一页止于6月1日的第3条
        String[] keys = {"2024-06-04", "2024-06-03", "2024-06-02", "2024-06-01", "2024-06-01"};
        int[] sizes = {3, 3, 3, 1, 2};
        for (int i = 0; i < 5; i++) {
            assertEquals(keys[i], days.get(i).getKey());
            assertEquals(sizes[i], days.get(i).getData().size());
        }
        // The newest message, number 12, opens the first group, and number 1 closes the last.
        assertEquals("新订单12待处理。", days.get(0).getData().get(0).getContent());
        assertEquals("新订单1待处理。", days.get(4).getData().get(1).getContent());
    }
}
