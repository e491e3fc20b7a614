package com.dalvidor.lionshield.ui;

import static com.dalvidor.lionshield.TestServer.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvidor.lionshield.MainActivity;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.TestServer;
import com.dalvidor.lionshield.mvp.Api;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Steps the shop tests share: log in, start the main tabs, find fragments and rows, read texts.
 */
final class Shop {
    /** The shop tests' own users (password 123456). */
    static final String AGENT = "13906000001", TRADER = "13906000002", ELECTRIC = "13906000003",
            UNPAID_ELECTRIC = "13906000004", USER = "13906000005";

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private Shop() {
    }

    /** Starts the screen with the intent its opener sent; {@link #closeAll} ends it. */
    static <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> screen = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(screen);
        return screen.get();
    }

    /** Ends the screens the test started, so their fragments leave the EventBus. */
    static void closeAll() {
        for (ActivityController<?> screen : OPEN) screen.close();
        OPEN.clear();
    }

    /** Logs in as the app's login screen leaves it: session and role; the cart emptied. */
    static void login(String phone, String role) {
        TestServer.login(phone, role);
        assertTrue(await(Api.removeShoppingcart("-1")).isSuccess());
    }

    static void addToCart(String goodsId, int count) {
        assertTrue(await(Api.addShoppingCart("{\"goodsid\":\"" + goodsId + "\",\"count\":" + count + "}")).isSuccess());
    }

    /** The main screen with the given tab tapped. */
    static MainActivity main(int tab) {
        MainActivity main = open(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(tab).performClick();
        frame();
        return main;
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Lets a frame pass, so posted work and layout run. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Clicks the view and runs what the click posted (ButterKnife takes one click per pass). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view of an adapter position, laid out. */
    static View row(RecyclerView list, int position) {
        for (int i = 0; i < 5; i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null && !list.isLayoutRequested()) return holder.itemView;
            list.scrollToPosition(position);
            frame();
        }
        throw new AssertionError("no row " + position);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The given text of every row's view, read again while the rows change; none if they keep changing. */
    static List<String> texts(RecyclerView list, int id) {
        for (int attempt = 0; attempt < 10; attempt++) {
            List<String> texts = new ArrayList<>();
            try {
                for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                    View v = row(list, i).findViewById(id);
                    if (v != null) texts.add(((TextView) v).getText().toString());
                }
                return texts;
            } catch (AssertionError changing) {
                frame();
            }
        }
        return new ArrayList<>();
    }

    /** The next activity this one started, or null. */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
