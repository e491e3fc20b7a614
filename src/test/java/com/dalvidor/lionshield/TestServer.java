package com.dalvidor.lionshield;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.server.Server;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.utils.GlobalFieldShareCenter;
import com.dalvidor.lionshield.utils.SPUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;

/**
 * The server stand-in started once on a free loopback port, and waits that let the paused main
 * looper deliver what the app's calls post to it.
 */
public final class TestServer {

    private static Server server;

    private TestServer() {
    }

    public static synchronized Server get() {
        if (server == null) {
            try {
                server = Server.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        System.setProperty(Api.SERVER_PROPERTY, server.baseUrl());
        // ButterKnife blocks clicks until a posted runnable runs: one a finished test left behind
        // must not swallow the next test's first click
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        return server;
    }

    /** Logs in afresh as the user with this phone (password 123456) and stores the role. */
    public static void login(String phone, String role) {
        SPUtils.clear();
        assertTrue(await(Api.login("123456", phone, "")).isSuccess());
        GlobalFieldShareCenter.setRole(role);
    }

    /** Runs a step with the server out of reach, until the app says 网络错误; then points back. */
    public static void offline(Runnable step) {
        ShadowToast.reset();
        System.setProperty(Api.SERVER_PROPERTY, "http://127.0.0.1:9/");
        try {
            step.run();
            waitUntil(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty(Api.SERVER_PROPERTY, server.baseUrl());
        }
    }

    /** Runs a step with the session gone (the server answers 401) until the login page opens. */
    public static void loggedOut(Runnable step) {
        String session = (String) SPUtils.getSp("cookie", "");
        SPUtils.putSp("cookie", "");
        try {
            step.run();
            waitUntil(() -> {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
            });
        } finally {
            SPUtils.putSp("cookie", session);
        }
    }

    /** Asks the list for its next page, as scrolling to its end does. */
    public static void loadMore(RecyclerView list) {
        ReflectionHelpers.<BaseQuickAdapter.RequestLoadMoreListener>getField(list.getAdapter(), "loadMoreListener")
                .onLoadMoreRequested();
    }

    /** The next page fails: out of reach, then logged out. The page is asked again after. */
    public static void nextPageFails(RecyclerView list) {
        offline(() -> loadMore(list));
        loggedOut(() -> loadMore(list));
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first item of an Api call, delivered on the main thread. */
    public static <T> T await(Observable<T> call) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        call.subscribe(result::set, error::set);
        waitUntil(() -> result.get() != null || error.get() != null);
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        return result.get();
    }
}
