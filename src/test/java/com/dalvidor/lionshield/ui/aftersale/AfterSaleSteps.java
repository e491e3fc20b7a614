/*
 * Shared steps for the after-sale tests. Each screen is built through open and recorded in OPEN
 * until closeAll ends it; started and startedForResult turn an activity's recorded launches into
 * intents for the next open. Navigation follows the app's own path, from MainActivity's mine tab
 * to the after-sale screen and its tabs. row, position and text read lists and views after the
 * looper has run. add and newest talk to the server through Api as the logged-in user, so a login
 * must come first.
 */
package com.dalvidor.lionshield.ui.aftersale;

import static com.dalvidor.lionshield.TestServer.await;
import static com.dalvidor.lionshield.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvidor.lionshield.MainActivity;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.TestServer;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.model.RefundListBean;
import com.dalvidor.lionshield.ui.MineFragment;
import com.dalvidor.lionshield.ui.adapter.AfterSaleContentAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Steps the after-sale tests share: log in, open screens as their openers do, rows, toasts, and
 * requests sent straight through Api to set the scene.
 */
final class AfterSaleSteps {

    /**
     * Every activity built by open is kept here until closeAll closes it. The list is static, so
     * closeAll must run after each test or old screens pile up across tests.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private AfterSaleSteps() {
    }

    static void login(String phone, String role) {
        TestServer.login(phone, role);
    }

    static <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup takes the activity through creation to a resumed, visible state before the test
        // touches it.
        ActivityController<A> screen = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(screen);
        return screen.get();
    }

    /** Ends the screens the test started, so their fragments leave the EventBus. */
    static void closeAll() {
        for (ActivityController<?> screen : OPEN) screen.close();
        OPEN.clear();
    }

    /** The intent of the next screen of this type the activity started. */
    static Intent started(Activity a, Class<?> type) {
        // Pops launches off the activity's shadow queue in the order they happened. Intents of
        // other classes are consumed on the way, so a later call cannot find them.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (type.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    static Intent startedForResult(Activity a, Class<?> type) {
        // Same as started, but reads the startActivityForResult queue and returns only the intent.
        for (ShadowActivity.IntentForResult i; (i = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
            if (type.getName().equals(i.intent.getComponent().getClassName())) return i.intent;
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    static void tap(View v) {
        v.performClick();
        // Idling the main looper runs whatever the click posted before the test looks again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickFor(View v, String toast) {
        // Cleared first so that an identical toast left from an earlier step cannot end the wait
        // at once.
        ShadowToast.reset();
        v.performClick();
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Presses OK on the confirm dialog showing this message. */
    static void confirm(String message) {
        // The condition is always true. The call is made only for the looper work waitUntil does,
        // so that the dialog from the last tap exists.
        waitUntil(() -> true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the message first means OK is never pressed on the wrong dialog.
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static String text(Activity a, int id) {
        // Searches the whole window, so views that live inside the activity's fragments are found
        // too.
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row view of an adapter position, laid out. */
    static View row(RecyclerView list, int position) {
        // Up to 20 rounds of scrolling plus 50 ms of looper time each, one second in all. A holder
        // comes back only once the row has been laid out.
        for (int i = 0; i < 20; i++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null) return holder.itemView;
        }
        throw new AssertionError("no row " + position);
    }

    /** The after-sale screen opened from the mine tab. */
    static AfterSaleActivity afterSale() {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.atv_mine).performClick();
        MineFragment mine = null;
        // The mine fragment may only be added after more looper turns, so the search repeats until
        // a MineFragment with a view turns up.
        while (mine == null) {
            waitUntil(() -> true);
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment && f.getView() != null) mine = (MineFragment) f;
            }
        }
        View entry = mine.getView().findViewById(R.id.ll_mine_after_sale);
        waitUntil(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        // Opens exactly the intent MainActivity started for the after-sale screen, as the tap
        // asked.
        return open(AfterSaleActivity.class, started(main, AfterSaleActivity.class));
    }

    /** The list of the tab with this title, once its first page shows. */
    static RecyclerView tab(AfterSaleActivity a, String title) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Fragments are matched on their "tag" argument, which holds the tab title.
            if (title.equals(f.getArguments().getString("tag"))) {
                RecyclerView list = f.getView().findViewById(R.id.rv_afterSaleContent);
                // A tab with no rows never passes this wait, so only tabs expected to hold data
                // should be fetched.
                waitUntil(() -> !((AfterSaleContentAdapter) list.getAdapter()).getData().isEmpty());
                return list;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The list position of the request on this order number, or -1. */
    static int position(RecyclerView list, String orderNum) {
        // Searches the adapter data rather than views, so rows not yet scrolled into view are
        // found too; the first match wins.
        List<RefundListBean.DataBean> data = ((AfterSaleContentAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) if (orderNum.equals(data.get(i).getOrderNum())) return i;
        return -1;
    }

    /** A small file as the gallery picker would give it. */
    static File photo(String name) throws IOException {
        // Overwrites any file of the same name in the app's files directory. The content is just
        // the name's UTF-8 bytes.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes("UTF-8"));
        }
        return file;
    }

    /** Sends refundAdd as the form builds it, for these order lines and counts; gives the message. */
    static String add(String[] order, int type, String reason, String pics, int all, int... lineCounts) {
        List<String> items = new ArrayList<>();
        // lineCounts comes in pairs of line index and count. For example, pair (1, 2) on order id
        // "77" gives itemId "77-1" with itemCount "2".
        for (int i = 0; i < lineCounts.length; i += 2) {
            items.add("{\"itemId\":\"" + order[0] + "-" + lineCounts[i] + "\",\"itemCount\":\"" + lineCounts[i + 1] + "\"}");
        }
        // pics is embedded as a JSON string, so its quotes are escaped: ["p"] goes out as
        // "picIds":"[\"p\"]". cause is always empty.
        String body = "{\"picIds\":\"" + pics.replace("\"", "\\\"") + "\",\"refund\":{\"orderid\":\"" + order[0]
                + "\",\"orderNum\":\"" + order[1] + "\",\"reason\":\"" + reason + "\",\"type\":\"" + type
                + "\",\"cause\":\"\"},\"refundItem\":[" + String.join(",", items) + "]}";
        // Returns the server's message rather than a success flag, so callers compare it against
        // the text they expect.
        return await(Api.refundAdd(body, all)).getMessage();
    }

    /** The id of the logged-in user's newest pending request. */
    static String newest() {
        // Takes the first entry on page 1 of list type "1", which the tests treat as the pending
        // list with the newest first. It fails if that page is empty.
        return await(Api.refundList(1, "1")).getResult().getData().get(0).getRefundId();
    }
}
