/*
 * Shows the user's QR code and lets them save it to the photo gallery once storage permissions are
 * granted. initView asks the presenter for the code, and getQrCodeSuccess stores the returned URL
 * and loads the image into ivMyQrCode. A tap on the save button goes through
 * MyQrCodeActivityPermissionsDispatcher, which calls needPer when permission is held or granted,
 * showPer when a rationale is due, and denyPer or askPer after a refusal. needPer saves a snapshot
 * of what the ImageView is showing rather than downloading the URL again, so pictureUrl serves as
 * the sign that a code has arrived.
 */
package com.dalvidor.lionshield.ui.mine;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.mvp.model.QrCodeBean;
import com.dalvidor.lionshield.mvp.presenter.QrCodePre;
import com.dalvidor.lionshield.mvp.view.QrCodeView;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.utils.GlideImageLoader;
import com.dalvidor.lionshield.utils.ImgUtils;
import com.dalvidor.lionshield.utils.PermissionDialog;
import com.dalvidor.lionshield.widget.TitleLayout;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 我的二维码
 */
@RuntimePermissions
public class MyQrCodeActivity extends BaseActivity<QrCodeView, QrCodePre> implements QrCodeView {


    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.iv_my_qrCode)
    ImageView ivMyQrCode;
    @BindView(R.id.tv_save_qrCode)
    TextView tvSaveQrCode;

    /**
     * Set only in getQrCodeSuccess, so it stays null until the presenter reports success.
     */
    private String pictureUrl;

    @Override
    protected QrCodePre createPresenter() {
        return new QrCodePre();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_qr_code;
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("我的二维码");
        // The result comes back through getQrCodeSuccess, or through loginAgain when the presenter
        // asks for a new login.
        mPresenter.getQrCode();
    }

    @OnClick(R.id.tv_save_qrCode)
    public void onViewClicked() {
        // Calling needPer through the dispatcher makes sure storage permission is checked or
        // requested before anything is written.
        MyQrCodeActivityPermissionsDispatcher.needPerWithPermissionCheck(MyQrCodeActivity.this);
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void needPer() {
        // TextUtils.isEmpty catches both null and an empty URL, so a tap before the code has
        // loaded only shows a toast.
        if (TextUtils.isEmpty(pictureUrl)) {
            showToast("二维码不存在");
            return;
        }

        // Drawing the view onto a Canvas backed by this bitmap captures the displayed pixels at
        // the view's laid-out size; RGB_565 keeps no alpha channel.
        Bitmap bitmap = Bitmap.createBitmap(ivMyQrCode.getWidth(), ivMyQrCode.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap); //初始化画布，绘制的图像到bitmap上
        ivMyQrCode.draw(canvas);
        if (ImgUtils.saveImageToGallery(MyQrCodeActivity.this, bitmap)) {
            showToast("二维码图片已保存到相册");
        } else {
            showToast("保存二维码图片失败，请稍后重试");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to the dispatcher lets it pick needPer, askPer or denyPer for this
        // request code.
        MyQrCodeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showPer(PermissionRequest request) {
        // The dialog holds the PermissionRequest: proceed asks the system again, and cancel ends
        // in denyPer.
        PermissionDialog.showDialog(request, this);
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void denyPer() {
        showToast("权限被拒绝");
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void askPer() {
        // Reached when the system rationale is no longer offered after a refusal, so only the
        // settings screen can grant the permission now.
        showToast("权限被拒绝，如需使用请手动开启");
    }

    @Override
    public void getQrCodeSuccess(QrCodeBean bean) {
        // The same URL feeds both the displayed image and the empty check in needPer.
        pictureUrl = bean.getCodeA();
        GlideImageLoader.loadImage(this, pictureUrl, ivMyQrCode);
    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }
}
