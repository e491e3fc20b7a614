/*
 * Checks that WebViewActivity, started with "url" and "title" extras, shows the title in its title
 * bar, enables JavaScript and loads the url. It also checks that the test server serves that page
 * as HTML and answers 404 for a page it lacks. Last, it calls the WebView client's error callback
 * by hand to check that the screen switches to a blank page.
 */
package com.dalvidor.lionshield.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.TestServer;
import com.dalvidor.lionshield.server.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * J80: a web page of the server, opened with url and title as any screen may open it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * A new OkHttpClient runs each request synchronously; callers close the Response with
     * try-with-resources, which also releases its body.
     */
    private static Response get(String url) throws IOException {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
    }

    @Test
    public void loadsTheServersPageUnderItsTitle() throws IOException {
        Server server = TestServer.get();
        String url = server.baseUrl() + "page/3.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", url).putExtra("title", "新品上市");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ViewGroup title = web.findViewById(R.id.titleLayout);
        boolean shown = false;
        // Any TextView child of the title bar may hold the title, so every child is checked; |=
        // keeps shown true once one matches.
        for (int i = 0; i < title.getChildCount(); i++) {
            shown |= title.getChildAt(i) instanceof TextView && "新品上市".equals(((TextView) title.getChildAt(i)).getText().toString());
        }
        assertTrue(shown);
        WebView view = web.findViewById(R.id.webView);
        assertTrue(view.getSettings().getJavaScriptEnabled());
        // The Robolectric shadow records the url passed to the WebView, so this checks what was
        // loaded without real page rendering.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // The page is fetched again outside the WebView to check what the server itself returns
        // for that url.
        try (Response page = get(url)) {
            String html = page.body().string();
            assertTrue(page.header("Content-Type").startsWith("text/html"));
            assertTrue(html, html.contains("<title>新品上市</title>") && html.contains("新一代防漏电开关，安全更耐用。"));
        }

        // 加载出错时换成空白页；没有的页面是404
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "net error", url);
        // After the error callback, the last url the client loaded must be about:blank.
        assertEquals("about:blank", shadowOf(view).getLastLoadedUrl());
        try (Response missing = get(server.baseUrl() + "page/99.html")) {
            assertEquals(404, missing.code());
        }
    }
}
