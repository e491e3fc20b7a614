/*
 * Runs a portrait QR scanner. onCreate builds a full-screen SurfaceView under a ViewfinderView,
 * starts a decode HandlerThread and asks for camera and storage permissions. The camera opens only
 * after permission is granted, and the preview starts only once the surface exists, so openCamera
 * and surfaceCreated both try startPreview and whichever runs second succeeds. Each preview frame
 * goes to DecodeHandler on the decode thread, and a found code comes back through the main-thread
 * handler to handleDecode, which sends its text to the presenter's sweepCode. Success opens
 * ScanResultActivity, sweepCodeFail restarts decoding, and loginAgain opens LoginActivity.
 */
package com.google.zxing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.ScanQrCodeBean;
import com.dalvidor.lionshield.mvp.presenter.ScanQrCodePre;
import com.dalvidor.lionshield.mvp.view.ScanQrCodeView;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.ui.mine.ScanResultActivity;
import com.dalvidor.lionshield.utils.PermissionDialog;
import com.dalvidor.lionshield.utils.ToastUtil;
import com.google.zxing.Result;
import com.google.zxing.decoding.DecodeHandler;
import com.google.zxing.decoding.DecodeHandlerInterface;
import com.google.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 扫一扫: the camera preview behind a viewfinder. A decoded code is looked up with sweepCode and
 * the scanned user is shown in ScanResultActivity; an unknown code resumes scanning.
 */
@RuntimePermissions
public class CaptureActivity extends Activity implements DecodeHandlerInterface, ScanQrCodeView,
        SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * DecodeHandler posts found codes to this main-looper handler through getHandler, so
     * handleDecode runs on the UI thread; onDestroy clears its pending posts.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScanQrCodePre presenter;
    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private HandlerThread decodeThread;
    private DecodeHandler decodeHandler;
    private Camera camera;
    /**
     * Filled when the camera opens; every frame is passed to the decoder with these dimensions.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * Set only by needPer after the grant; openCamera does nothing while it is false.
     */
    private boolean permitted;
    /**
     * startPreview waits for this flag because setPreviewDisplay needs a created surface.
     */
    private boolean surfaceReady;
    /**
     * The scanned text, passed on as the code user id.
     */
    private String scanned;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fixed 90-degree display rotation set in openCamera assumes this portrait lock.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FrameLayout root = new FrameLayout(this);
        surfaceView = new SurfaceView(this);
        viewfinderView = new ViewfinderView(this);
        root.addView(surfaceView);
        root.addView(viewfinderView);
        setContentView(root);
        // With this callback registered, surfaceCreated can mark the surface ready and start the
        // preview if the camera is already open.
        surfaceView.getHolder().addCallback(this);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        // The decode handler runs on the background looper, so decoding frames never blocks the UI
        // thread.
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), this);
        presenter = new ScanQrCodePre();
        presenter.attachView(this);
        // The generated dispatcher calls needPer when access is granted; otherwise it shows the
        // rationale or ends in denyPer or askPer.
        CaptureActivityPermissionsDispatcher.needPerWithPermissionCheck(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch this runs before the grant and returns early; later resumes reopen the
        // camera that onPause closed.
        openCamera();
    }

    @Override
    protected void onPause() {
        // Closing on pause stops preview callbacks while the screen is hidden and frees the
        // camera.
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dropping pending posts keeps a late decode result from reaching handleDecode after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        decodeThread.quit();
        presenter.detachView();
        super.onDestroy();
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void needPer() {
        // needPer opens the camera itself because onResume may already have run before the grant.
        permitted = true;
        openCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the generated dispatcher, which routes it to needPer, denyPer or
        // askPer.
        CaptureActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showPer(final PermissionRequest request) {
        PermissionDialog.showDialog(request, this);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void denyPer() {
        ToastUtil.showToast("权限被拒绝");
        finish();
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void askPer() {
        ToastUtil.showToast("权限被拒绝，如需使用请手动开启");
        finish();
    }

    //打开相机，预览帧交给解码线程
    private void openCamera() {
        // Both onResume and needPer call this method, so the guard keeps a held camera from being
        // opened twice.
        if (!permitted || camera != null) {
            return;
        }
        try {
            // Camera.open returns null when the device has no back-facing camera and throws when
            // it cannot connect; the check below handles both cases.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            ToastUtil.showToast("相机打开失败");
            finish();
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous-picture focus is applied only if the device lists it as supported.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        // No preview size is set, so this is the camera's current size, and frames arrive at these
        // dimensions.
        Camera.Size size = parameters.getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        // This rotates only the on-screen preview; the frame data handed to the decoder stays
        // unrotated.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        startPreview();
    }

    private void startPreview() {
        // Called from both openCamera and surfaceCreated; the preview starts only on the call that
        // finds both the camera and the surface ready.
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before release, so no frame arrives for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Runs for every frame; DecodeHandler drops frames while one is being decoded or after a
        // code was found.
        decodeHandler.decode(data, previewWidth, previewHeight);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is not stopped here: onPause closes it, and startPreview waits for the next
        // surfaceCreated.
        surfaceReady = false;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void handleDecode(Result result, Bitmap bitmap) {
        // A result posted after finish has begun is ignored.
        if (isFinishing()) {
            return;
        }
        // Decoding stays paused from here until sweepCodeFail calls restart.
        launchProductQuery(result.getText());
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.invalidate();
    }

    /**
     * Looks the scanned code up on the server.
     */
    @Override
    public void launchProductQuery(String url) {
        // Kept so that sweepCodeSuccess can pass the raw scanned text on.
        scanned = url;
        presenter.sweepCode(url);
    }

    @Override
    public void returnScanResult(int resultCode, Intent intent) {
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public void sweepCodeSuccess(ResponseBean<ScanQrCodeBean> bean) {
        ScanQrCodeBean result = bean.getResult();
        Intent intent = new Intent(this, ScanResultActivity.class);
        // The raw scanned text goes under "result", next to the fields from the server reply.
        intent.putExtra("result", scanned);
        intent.putExtra("codeUserArea", result.getCodeUserArea());
        intent.putExtra("codeUserName", result.getCodeUserName());
        intent.putExtra("headUrl", result.getHeadUrl());
        intent.putExtra("status", result.getStatus());
        intent.putExtra("codeUserPhone", result.getCodeUserPhone());
        intent.putExtra("redId", result.getRedId());
        intent.putExtra("redPrice", result.getRedPrice());
        startActivity(intent);
        // Finishing removes the scanner, so back does not return to a stopped camera.
        finish();
    }

    /**
     * Restarting DecodeHandler lets the next frame that holds a code be decoded and sent to
     * sweepCode again.
     */
    @Override
    public void sweepCodeFail() {
        //无效的码，继续扫描
        decodeHandler.restart();
    }

    @Override
    public void sweepCodeAfterSuccess() {
    }

    @Override
    public void loginAgain() {
        // Opens login and ends the scanner, which drops the scanned code.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
