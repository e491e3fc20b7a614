/*
 * Shows and edits the signed-in user's profile through UserInfoPre, whose results come back
 * through the UserInfoView callbacks. On start it loads the profile and fills the avatar,
 * district, nickname and the editable shop name and address. Changing the avatar runs a chain of
 * steps: the permission check, a camera or gallery choice, onActivityResult, compression, upload,
 * updateHeader, then a reload and an EventBus notice. Saving checks that both shop fields are
 * non-empty, sends them, and closes the screen on success.
 */
package com.dalvidor.lionshield.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nanchen.compresshelper.CompressHelper;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.CallBean;
import com.dalvidor.lionshield.mvp.model.UploadBean;
import com.dalvidor.lionshield.mvp.model.UserInfoBean;
import com.dalvidor.lionshield.mvp.presenter.UserInfoPre;
import com.dalvidor.lionshield.mvp.view.UserInfoView;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.utils.GlideImageLoader;
import com.dalvidor.lionshield.utils.PermissionDialog;
import com.dalvidor.lionshield.utils.Regexp;
import com.dalvidor.lionshield.widget.BottomPopupOption;
import com.dalvidor.lionshield.widget.RactCornerImg;
import com.dalvidor.lionshield.widget.TitleLayout;

import java.io.File;
import java.util.ArrayList;

import net.brivoza.selector.SelectorHelper;
import net.brivoza.selector.utils.PSGlideUtil;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * UserInfoActivityPermissionsDispatcher calls the annotated permission methods below; they are
 * package-private so that class can reach them.
 */
@RuntimePermissions
public class UserInfoActivity extends BaseActivity<UserInfoView, UserInfoPre> implements UserInfoView {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.rc_user_info_portrait)
    RactCornerImg rcUserInfoPortrait;
    @BindView(R.id.ll_portrait)
    LinearLayout llPortrait;
    @BindView(R.id.tv_user_info_nickname)
    TextView tvUserInfoNickname;
    @BindView(R.id.tv_user_info_district)
    TextView tvUserInfoDistrict;
    @BindView(R.id.et_user_info_shopName)
    EditText etUserInfoShopName;
    @BindView(R.id.et_shopAdds)
    EditText etShopAdds;
    /**
     * Holds the shop name from the last profile load, after Regexp.checkStr.
     */
    String shopName;

    @Override
    protected UserInfoPre createPresenter() {
        return new UserInfoPre();
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("个人信息");
        // The profile arrives later in getUserInfoSuccess; an expired session arrives as
        // loginAgain.
        mPresenter.getUserInfo();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_info;
    }


    @OnClick({R.id.ll_portrait, R.id.ll_count_thing, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_portrait:
                // The picker is reached only through the dispatcher, which checks the camera and
                // storage permissions first.
                UserInfoActivityPermissionsDispatcher.needPerWithPermissionCheck(this);
                break;
            case R.id.tv_save:
                String shopNames = etUserInfoShopName.getText().toString();
                String shopAddress = etShopAdds.getText().toString();
                // TextUtils.isEmpty checks only length, so a name of spaces passes; only the first
                // empty field is reported, the name before the address.
                if (TextUtils.isEmpty(shopNames)) {
                    showToast("店名不能为空");
                    return;
                } else if (TextUtils.isEmpty(shopAddress)) {
                    showToast("店铺具体地址不能为空");
                    return;
                } else {
                    // Success arrives in shopNameSuccess, which closes the screen.
                    mPresenter.changeShopName(shopNames, shopAddress);
                }
                break;
            case R.id.ll_count_thing:
                openAct(MySettlementActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when no Intent came back, before any code is checked.
        if (data == null) {
            return;
        }
        // 1001 and 1002 are the request codes that needPer passes for the camera and the gallery;
        // other codes are ignored.
        if (resultCode == RESULT_OK && (requestCode == 1001 || requestCode == 1002)) {
            ArrayList<String> pictures = data.getStringArrayListExtra("key_back_pictures");
            if (pictures != null) {
                if (pictures.size() > 0) {
                    // Only the first path is used; it is shown locally at once, before the upload
                    // finishes.
                    PSGlideUtil.loadImage(this, pictures.get(0), rcUserInfoPortrait);
                    File fist = new File(pictures.get(0));
                    // The compressed copy is uploaded, not the picked file.
                    File newFile = CompressHelper.getDefault(this).compressToFile(fist);
                    mPresenter.upload(newFile);
                }
            }
        }
    }


    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void needPer() {
        final BottomPopupOption option = new BottomPopupOption(this);
        option.setItemText("拍照", "从相册中选取");
        option.showPopupWindow();
        // The popup is dismissed before acting; position 0 takes a photo, 1 opens the gallery, and
        // any other position does nothing.
        option.setItemClickListener(position -> {
            option.dismiss();
            switch (position) {
                case 0:
                    SelectorHelper.takePhoto(this, false, 1001);
                    break;
                case 1:
                    SelectorHelper.selectPicture(this, false, false, 1002);
                    break;

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can call needPer, askPer or denyPer.
        UserInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showPer(PermissionRequest request) {
        // The dialog gets the pending request; its proceed or cancel decides whether permissions
        // are asked for again.
        PermissionDialog.showDialog(request, this);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void denyPer() {
        showToast("权限被拒绝");
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void askPer() {
        showToast("权限被拒绝，如需使用请手动开启");
    }


    /**
     * Part of UserInfoView; this screen does nothing with it, and the same holds for
     * getUserPhoneSuccess.
     */
    @Override
    public void getMyCallSuccess(CallBean bean) {

    }

    @Override
    public void getUserPhoneSuccess(CallBean bean) {

    }

    @Override
    public void uploadSuccess(ResponseBean<UploadBean> bean) {
        // An upload counts as done only if it returns a non-empty urlId, which then becomes the
        // new avatar; otherwise the server message is shown.
        if (!TextUtils.isEmpty(bean.getResult().getUrlId())) {
            mPresenter.updateHeader(bean.getResult().getUrlId());
        } else {
            showToast(bean.getMessage());
        }
    }

    @Override
    public void updateHeaderSuccess(ResponseBean bean) {
        // Reloads the profile so the avatar comes from the server, and posts the string
        // "updateHeaderSuccess" to EventBus for other subscribers.
        mPresenter.getUserInfo();
        EventBus.getDefault().post("updateHeaderSuccess");
        showToast("图片上传成功！");
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean bean) {
        String avatarUrl = bean.getAvatarUrl();
        //获取省市区
        String district = bean.getProvince() + bean.getCity() + bean.getArea();
        String nick_name = bean.getNick_name();
        // The shop fields go through Regexp.checkStr before filling the edit texts; the nickname
        // and district are set as received.
        String shopAddress = Regexp.checkStr(bean.getShopAddress());
        shopName = Regexp.checkStr(bean.getShopName());
        GlideImageLoader.loadImage(this, avatarUrl, rcUserInfoPortrait);
        tvUserInfoDistrict.setText(district);
        tvUserInfoNickname.setText(nick_name);
        etUserInfoShopName.setText(shopName);
        etShopAdds.setText(shopAddress);
    }


    @Override
    public void shopNameSuccess(ResponseBean bean) {
        showToast("修改成功");
        // Closing the screen after a save means a later edit needs the screen to be opened again.
        finish();
    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }

}
