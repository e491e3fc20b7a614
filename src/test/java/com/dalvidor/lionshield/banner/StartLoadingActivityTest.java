/*
 * Drives StartLoadingActivity against the shared test server, advancing the paused main looper one
 * second per tick and reading which activity the splash starts. Each test first waits until the ad
 * pager has an adapter and only then counts ticks. The last test points the app at an unreachable
 * address and leaves it there; the next setUp's TestServer.get sets the server address again.
 */
package com.dalvidor.lionshield.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalvidor.lionshield.MainActivity;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.TestServer;
import com.dalvidor.lionshield.mvp.Api;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * J1: the splash shows the server's welcome ads page by page, then the main tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLoadingActivityTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    private static void tick() {
        // Runs everything posted to the main looper that falls due within the next second of the
        // paused clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Each call consumes the started intent, so a later call returns null unless another activity
     * was started.
     */
    private static String started(StartLoadingActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void showsEachAdForTwoSecondsThenMain() {
        StartLoadingActivity splash = Robolectric.buildActivity(StartLoadingActivity.class).setup().get();
        ViewPager ads = splash.findViewById(R.id.vp_ad);
        TestServer.waitUntil(() -> ads.getAdapter() != null);
        assertEquals(2, ads.getAdapter().getCount());

        // With the server's two ads, item 0 shows through the third tick, item 1 from the fourth,
        // and MainActivity starts only on the sixth.
        tick();
        tick();
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertEquals(0, ads.getCurrentItem());
        tick();
        assertEquals(0, ads.getCurrentItem());
        tick();
        assertEquals(1, ads.getCurrentItem());
        tick();
        assertNull(started(splash));
        tick();
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    /** A dialog, the shade or home pauses the countdown; it goes on at the same pace on resume. */
    @Test
    public void pauseHoldsTheCountdownAndResumeKeepsItsPace() {
        ActivityController<StartLoadingActivity> screen = Robolectric.buildActivity(StartLoadingActivity.class).setup();
        ViewPager ads = screen.get().findViewById(R.id.vp_ad);
        TestServer.waitUntil(() -> ads.getAdapter() != null);
        tick();
        // Six paused seconds start nothing. After resume the pager moves on the fourth tick and
        // MainActivity starts on the sixth, the same counts as from a fresh start.
        screen.pause();
        for (int i = 0; i < 6; i++) tick();
        assertNull(started(screen.get()));
        screen.resume();
        tick();
        tick();
        tick();
        assertEquals(0, ads.getCurrentItem());
        tick();
        assertEquals(1, ads.getCurrentItem());
        tick();
        assertNull(started(screen.get()));
        tick();
        assertEquals(MainActivity.class.getName(), started(screen.get()));
    }

    @Test
    public void skipLeavesAtOnce() {
        StartLoadingActivity splash = Robolectric.buildActivity(StartLoadingActivity.class).setup().get();
        ViewPager ads = splash.findViewById(R.id.vp_ad);
        TestServer.waitUntil(() -> ads.getAdapter() != null);
        tick();
        tick();
        // The click starts MainActivity with no tick in between.
        ads.findViewById(R.id.tv_ad_skip_btn).performClick();
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutAdsGoesStraightToMain() {
        // 服务器不可达：没有广告
        System.setProperty(Api.SERVER_PROPERTY, "http://127.0.0.1:9/");
        // The ad call fails, so the test waits for its toast. Two ticks later MainActivity has
        // started while the pager never got an adapter.
        StartLoadingActivity splash = Robolectric.buildActivity(StartLoadingActivity.class).setup().get();
        TestServer.waitUntil(() -> ShadowToast.getLatestToast() != null);
        tick();
        tick();
        assertNull(((ViewPager) splash.findViewById(R.id.vp_ad)).getAdapter());
        assertEquals(MainActivity.class.getName(), started(splash));
    }
}
