/*
 * Launches the app under Robolectric with native graphics. It starts the test server, steps the
 * splash screen's clock until it starts another activity, then starts MainActivity with that
 * intent. Finally it prints the text of the visible views and saves the drawn screen as
 * target/start-screen.png.
 */
package com.dalvidor.lionshield;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvidor.lionshield.banner.StartLoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: starts the server stand-in and the launcher under Robolectric,
 * lets the clock run until MainActivity shows, prints what it shows and writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestServer.get();
        Activity splash = Robolectric.buildActivity(StartLoadingActivity.class).setup().get();
        Intent next = null;
        // Each round advances the paused main looper by 100 ms and gives background calls 10 ms of
        // real time. So 300 rounds allow the splash up to 30 seconds of app time.
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            next = shadowOf(splash).getNextStartedActivity();
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Two looper drains with a half-second sleep between give the main screen's network
        // answers time to arrive and be delivered.
        TestServer.waitUntil(() -> true);
        Thread.sleep(500);
        TestServer.waitUntil(() -> true);
        System.out.println("Screen: " + main.getClass().getSimpleName());
        print(main.getWindow().getDecorView(), "  ");

        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped along with its whole subtree. Every visible
        // TextView with text prints on its own line at the same indent.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
