/*
 * Starts MainActivity under Robolectric against the shared test server and checks how it handles
 * the version answer and the unread count. Each test starts with cleared preferences, so no
 * session carries over. Each test ends by resetting the version answer to setVersion(1, 0), so a
 * changed answer does not leak into later tests on the same server.
 */
package com.dalvidor.lionshield;

import static com.dalvidor.lionshield.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.server.Server;
import com.dalvidor.lionshield.update.DownloadService;
import com.dalvidor.lionshield.utils.SPUtils;
import com.yinglan.alphatabs.AlphaTabView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/**
 * J2, the update check, and J69, the unread badge on the mine tab, as MainActivity starts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        SPUtils.clear();
    }

    @After
    public void tearDown() {
        server.setVersion(1, 0);
    }

    private static AlertDialog updateDialog() {
        // The version check answers asynchronously. waitUntil runs the main looper until a dialog
        // exists, and the message check confirms it is the update dialog.
        TestServer.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本，马上更新？", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void newerVersionDownloadsThePackage() {
        server.setVersion(2, 0);
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted before the activity starts, and the positive button
        // is then expected to start DownloadService.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = updateDialog();
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        String url = service.getStringExtra("url");
        assertTrue(url, url.startsWith(server.baseUrl()));

        // The service runs synchronously here. The saved file is named by the last segment of the
        // download URL and must hold 4096 bytes.
        Robolectric.buildIntentService(DownloadService.class, service).create().handleIntent();
        File saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                url.substring(url.lastIndexOf('/') + 1));
        assertEquals(4096, saved.length());
    }

    @Test
    public void forcedUpdateOffersOnlyExit() {
        server.setVersion(2, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = updateDialog();
        // For this version answer the negative button reads 退出 instead of 取消, and pressing it
        // finishes MainActivity.
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void unreadCountShowsOnTheMineTab() {
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlphaTabView guestTab = guest.findViewById(R.id.atv_mine);
        // A condition that already holds still idles the main looper once, so the guest activity's
        // pending callbacks run before the login.
        TestServer.waitUntil(() -> true);

        // 电工张强有两条未读消息
        assertTrue(await(Api.login("123456", "13800000003", "")).isSuccess());
        // Started after the login, this activity asks for the count as that user. The guest tab,
        // built before the login, must stay at zero.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlphaTabView mineTab = main.findViewById(R.id.atv_mine);
        TestServer.waitUntil(() -> mineTab.getBadgeNumber() > 0);
        assertEquals(2, mineTab.getBadgeNumber());
        assertEquals(0, guestTab.getBadgeNumber());
    }
}
