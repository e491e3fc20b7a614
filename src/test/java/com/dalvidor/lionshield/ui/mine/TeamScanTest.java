/*
 * Robolectric tests for the personal QR code, the scanner, the scan result and the invite flow,
 * run against the shared test server with seeded team users. Each test logs in through the
 * TeamListTest helpers, opens a screen from the mine tab, and drives it. The camera is fed a
 * synthetic NV21 frame and saved or displayed codes are read back with ZXing, so the test never
 * needs a real camera. Role rules are also checked straight through Api.sweepCode and
 * Api.sweepCodeAfter, without screens.
 */
package com.dalvidor.lionshield.ui.mine;

import static com.dalvidor.lionshield.TestServer.await;
import static com.dalvidor.lionshield.ui.mine.TeamListTest.fromMine;
import static com.dalvidor.lionshield.ui.mine.TeamListTest.login;
import static com.dalvidor.lionshield.ui.mine.TeamListTest.start;
import static com.dalvidor.lionshield.ui.mine.TeamListTest.tap;
import static com.dalvidor.lionshield.ui.mine.TeamListTest.started;
import static com.dalvidor.lionshield.ui.mine.TeamListTest.text;
import static com.dalvidor.lionshield.ui.mine.TeamListTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.dalvidor.lionshield.MainActivity;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.TestServer;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.model.ScanQrCodeBean;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.utils.SPUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

/**
 * J72 my QR code, J73 scanning one, J74 inviting the scanned user, and the role rules of who may
 * invite whom, on the team seed (trader 褚凯 and agent 秦岭 with no team yet; user 郑爽, user 冯雪,
 * trader 蒋峰 and electrician 韩梅 in no team).
 */
@RunWith(RobolectricTestRunner.class)
public class TeamScanTest {

    @Before
    public void setUp() {
        TestServer.get();
        // Camera is needed by CaptureActivity, and the storage permissions by the save step of the
        // QR code screen; deniedCameraClosesTheScanner revokes camera again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Reads a QR code back out of a bitmap: the ARGB pixels feed ZXing's luminance source and
     * hybrid binarizer. QRCodeReader throws when no code is found, which fails the test.
     */
    private static String decode(Bitmap b) throws Exception {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    /** Shows the camera a preview frame (NV21) holding a QR code of text. */
    private static void showCamera(CaptureActivity capture, String text) throws Exception {
        // The scanner's open camera is read from its private field "camera", because the preview
        // callback must go to that same instance.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height, side = Math.min(w, h);
        // The code is drawn as a square as large as the shorter preview side, e.g. 480x480 inside
        // a 640x480 preview.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 is a full-size luma plane followed by interleaved chroma at half size, so 640x480
        // needs 640*480*3/2 = 460800 bytes; the fill value 128 is left in the chroma half as
        // neutral colour.
        byte[] frame = new byte[w * h * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Centres the square: for 640x480 the code starts at x 80 and y 0, and pixels
                // outside it count as light.
                int qx = x - (w - side) / 2, qy = y - (h - side) / 2;
                boolean dark = qx >= 0 && qy >= 0 && qx < side && qy < side && qr.get(qx, qy);
                // Only the luma plane is written; 16 for dark modules and 235 for light ones gives
                // ZXing strong contrast.
                frame[y * w + x] = (byte) (dark ? 16 : 235);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /**
     * NATIVE graphics is needed so the bitmaps hold real pixels that decode() can read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myQrCodeShowsAndSavesTheUsersCode() throws Exception {
        login(104, "electric");
        MyQrCodeActivity screen = start(fromMine(R.id.ll_mine_qrCode));
        ImageView code = screen.findViewById(R.id.iv_my_qrCode);
        // The code image is set asynchronously, so the test waits for a BitmapDrawable before
        // decoding it.
        TestServer.waitUntil(() -> code.getDrawable() instanceof BitmapDrawable);
        assertEquals("104", decode(((BitmapDrawable) code.getDrawable()).getBitmap()));

        tap(screen, R.id.tv_save_qrCode);
        assertEquals("二维码图片已保存到相册", toast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file must be in the public pictures directory, so the saved image is the
        // only file it holds.
        assertEquals(1, saved.length);
        assertEquals("104", decode(BitmapFactory.decodeStream(new FileInputStream(saved[0]))));
    }

    @Test
    public void qrCodeNeedsLoginAndSavesNothingWithout() {
        // Clearing stored prefs logs the user out, so the screen must redirect to login and has no
        // code to save.
        SPUtils.clear();
        MyQrCodeActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), MyQrCodeActivity.class));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        tap(screen, R.id.tv_save_qrCode);
        assertEquals("二维码不存在", toast());
    }

    @Test
    public void scanFindsTheCodesUserAndSkipsUnknownCodes() throws Exception {
        login(118, "trader");
        CaptureActivity capture = start(fromMine(R.id.ll_mine_scan_electrician));
        // A code that matches no user gives a toast, and the scanner must stay open for another
        // scan.
        showCamera(capture, "99999");
        TestServer.waitUntil(() -> toast() != null);
        assertEquals("无效的二维码", toast());
        assertFalse(capture.isFinishing());
        // 服务器不可达：提示后继续扫描
        System.setProperty(Api.SERVER_PROPERTY, "http://127.0.0.1:9/");
        showCamera(capture, "117");
        TestServer.waitUntil(() -> "网络中断，请检查您的网络状态".equals(toast()));
        // The next scan expects the seeded user's reply, so the server is fetched again after the
        // property was pointed at port 9.
        TestServer.get();

        showCamera(capture, "117");
        // A successful scan finishes the scanner and passes the scanned code and the server's
        // status as extras to ScanResultActivity.
        Intent result = started();
        assertTrue(capture.isFinishing());
        assertEquals("117", result.getStringExtra("result"));
        assertEquals("1", result.getStringExtra("status"));
        ScanResultActivity screen = start(result);
        assertEquals("韩梅", text(screen, R.id.tv_scan_result_name));
        assertEquals("13712000117", text(screen, R.id.tv_scan_result_phone));
        // For a trader scanning this user, only the electrician invite is offered; the other two
        // invite controls stay hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_scan_result_invite_electrician).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_scan_result_invite_distributor).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_scan_result_distributor_and_electrician).getVisibility());
    }

    @Test
    public void deniedCameraClosesTheScanner() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        login(118, "trader");
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // Delivers the permission callback by hand, with -1 (PackageManager.PERMISSION_DENIED) as
        // the first result, which must close the scanner with a toast.
        capture.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{-1, 0, 0});
        assertTrue(capture.isFinishing());
        assertEquals("权限被拒绝，如需使用请手动开启", toast());
    }

    @Test
    public void agentMakesAScannedUserTheirDistributor() throws Exception {
        login(119, "agent");
        CaptureActivity capture = start(fromMine(R.id.ll_mine_scan_distributor_and_electrician));
        showCamera(capture, "115");
        ScanResultActivity screen = start(started());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_scan_result_distributor_and_electrician).getVisibility());
        tap(screen, R.id.tv_scan_result_distributor);
        Intent invite = started();
        // A successful invite shows a toast, closes the result screen and starts
        // InviteResultActivity.
        assertEquals("邀请成功！", toast());
        assertTrue(screen.isFinishing());

        InviteResultActivity done = start(invite);
        assertEquals("恭喜！您已成功邀请冯雪成为", text(done, R.id.tv_invite_result_tips1));
        assertEquals("您的经销商！", text(done, R.id.tv_invite_result_tips2));
        assertFalse(done.findViewById(R.id.tv_pay_join_money).isShown());
        tap(done, R.id.tv_invite_result_ok);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // The invited user must then head the agent's distributor list.
        assertEquals("冯雪", await(Api.distributors(1, "")).getResult().getData().get(0).getNick_name());
    }

    /**
     * Returns the status on success and the server's message otherwise, so one equality covers
     * both outcomes.
     */
    private static String status(String code) {
        ResponseBean<ScanQrCodeBean> reply = await(Api.sweepCode(code));
        return reply.isSuccess() ? reply.getResult().getStatus() : reply.getMessage();
    }

    @Test
    public void whoMayInviteWhom() {
        login(117, "electric");
        assertEquals("0", status("114"));
        login(119, "agent");
        assertEquals("3", status("116"));
        assertEquals("1", status("117"));
        assertEquals("0", status("103"));
        assertEquals("0", status("119"));
        assertEquals("无效的二维码", status("abc"));
        // The agent got status 3 for this user, and the server still refuses an invite of type 1
        // for them.
        assertEquals("无权邀请该用户", await(Api.sweepCodeAfter("116", "1")).getMessage());

        login(118, "trader");
        assertEquals("0", status("116"));
        assertEquals("1", status("114"));
        assertEquals("无权邀请该用户", await(Api.sweepCodeAfter("114", "2")).getMessage());
        // The trader may invite this user with type 1 but not type 2. After the invite the user
        // heads the trader's electricians and scans as status 0.
        assertTrue(await(Api.sweepCodeAfter("114", "1")).isSuccess());
        assertEquals("郑爽", await(Api.electricians(1, "")).getResult().getData().get(0).getNick_name());
        assertEquals("0", status("114"));
    }
}
