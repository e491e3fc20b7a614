/*
 * Tests the settings screen, opened through the mine tab, against a server whose advertised
 * version the tests change. A newer version brings a dialog with the version, the release notes
 * and the package size, and its positive button starts DownloadService with the package URL. An
 * equal version only toasts. A forced update offers exit instead of cancel, and pressing exit
 * finishes the screen. The cache test writes a file, checks the size label, and watches cleaning
 * delete the directory, show a loading dialog for up to a second and reset the label.
 */
package com.dalvidor.lionshield.ui.mine;

import static com.dalvidor.lionshield.TestServer.waitUntil;
import static com.dalvidor.lionshield.ui.mine.AddressManageActivityTest.clickFor;
import static com.dalvidor.lionshield.ui.mine.AddressManageActivityTest.fromMine;
import static com.dalvidor.lionshield.ui.mine.AddressManageActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.TestServer;
import com.dalvidor.lionshield.server.Server;
import com.dalvidor.lionshield.update.DownloadService;
import com.dalvidor.lionshield.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * J75 check for updates by hand and J76 clear the cache, on the settings screen opened from the
 * mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        SPUtils.clear();
        login("13800000005", "user");
    }

    @After
    public void tearDown() {
        // Puts the server's version back to (1, 0). The same-version test depends on this, since
        // it checks for updates without setting a version first.
        server.setVersion(1, 0);
    }

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class, fromMine(R.id.ll_mine_setting)).setup().get();
    }

    /**
     * The check needs a server reply, so this waits until a dialog exists and returns the latest
     * one.
     */
    private static AlertDialog updateDialog(SettingActivity s) {
        s.findViewById(R.id.ll_checkUpdate).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted so the positive button starts the download directly.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingActivity s = settings();
        // The installed app reports version 1.0, the value the server's version is compared
        // against.
        assertEquals("1.0", ((TextView) s.findViewById(R.id.tv_versionNumber)).getText().toString());
        server.setVersion(3, 0);
        AlertDialog dialog = updateDialog(s);
        // With setVersion(3, 0) the server offers V1.2, a 4.0KB package and two release notes.
        assertEquals("发现新版本\nV1.2", shadowOf(dialog).getTitle().toString());
        assertEquals("更新内容(安装包大小：4.0KB)\n\n1. 修复已知问题\n2. 优化下单流程", shadowOf(dialog).getMessage().toString());
        // A normal update can be declined with cancel.
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button closes the dialog as it starts the service.
        assertFalse(dialog.isShowing());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // The package URL is the server's base URL plus its download path, passed as the "url"
        // extra.
        assertEquals(server.baseUrl() + "download/lionshield-1.2.apk", service.getStringExtra("url"));
    }

    @Test
    public void sameVersionIsTheLatestAndAForcedOneOffersOnlyExit() {
        SettingActivity s = settings();
        clickFor(s.findViewById(R.id.ll_checkUpdate), "当前已经是最新的版本");
        // This passes if no alert dialog was ever created, or if one exists but is not showing.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null || !ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // With setVersion(2, 1), the negative button reads exit instead of cancel.
        server.setVersion(2, 1);
        AlertDialog dialog = updateDialog(s);
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void cleaningEmptiesTheCacheAndTheLabel() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        new File(app.getCacheDir(), "pics").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "pics/a.jpg"))) {
            // Writes 3 × 1024 = 3072 zero bytes inside the cache directory, so the label cannot
            // read zero.
            out.write(new byte[3 * 1024]);
        }
        SettingActivity s = settings();
        TextView size = s.findViewById(R.id.tv_cacheSize);
        // The label must be a number with one decimal followed by KB, and not 0.0KB. The text
        // itself is the failure message, so a mismatch shows what was displayed.
        assertTrue(size.getText().toString(), size.getText().toString().matches("\\d+\\.\\dKB") && !"0.0KB".equals(size.getText().toString()));

        s.findViewById(R.id.ll_cleanCache).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The directory is already gone while the loading dialog is still up, so the deletion
        // happens before any delayed step.
        assertFalse(new File(app.getCacheDir(), "pics").exists());
        // Advancing the main looper by one second runs the delayed work that closes the dialog and
        // refreshes the label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(loading.isShowing());
        assertEquals("0.0KB", size.getText().toString());
    }
}
