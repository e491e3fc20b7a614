/*
 * Runs the settings screen: it shows the app version and cache size, clears the internal cache,
 * logs out, and checks for updates. Clearing the cache runs synchronously on the click, then posts
 * a message to handler with a one second delay, and handler hides the loading dialog and, on
 * success, resets the size label. The update check goes through the presenter, which calls back
 * upDateSuccess. When a newer version exists, the details are stored in fields and a dialog opens;
 * its confirm button asks SettingActivityPermissionsDispatcher for storage permission, and only
 * then does needPer start DownloadService with the stored url.
 */
package com.dalvidor.lionshield.ui.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvidor.lionshield.App;
import com.dalvidor.lionshield.MainActivity;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.ArticleBean;
import com.dalvidor.lionshield.mvp.presenter.AboutUsPre;
import com.dalvidor.lionshield.mvp.view.AboutUsView;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.update.DownloadService;
import com.dalvidor.lionshield.update.MyUpdateBean;
import com.dalvidor.lionshield.utils.APKVersionUtils;
import com.dalvidor.lionshield.utils.ActivityCollector;
import com.dalvidor.lionshield.utils.DataCleanManager;
import com.dalvidor.lionshield.utils.LogUtil;
import com.dalvidor.lionshield.utils.PermissionDialog;
import com.dalvidor.lionshield.utils.SPUtils;
import com.dalvidor.lionshield.utils.ToastUtil;
import com.dalvidor.lionshield.widget.CustomDialog;
import com.dalvidor.lionshield.widget.LoadingDialogUtil;
import com.dalvidor.lionshield.widget.TitleLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
@SuppressLint("SetTextI18n")
public class SettingActivity extends BaseActivity<AboutUsView, AboutUsPre> implements AboutUsView {
    /**
     * Filled by SettingActivity_ViewBinding, which also routes the three clickable views to
     * onViewClicked.
     */
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tv_versionNumber)
    TextView tvVersionNumber;
    @BindView(R.id.tv_cacheSize)
    TextView tvCacheSize;
    private Dialog loadingDialog;
    /**
     * Holds the dialog passed to the confirm callback so that needPer can close it once permission
     * is granted; it stays null until confirm is pressed.
     */
    DialogInterface updateDialog;
    /**
     * Set in upDateSuccess and read by needPer as the download address.
     */
    private String url;

    @OnClick({R.id.ll_cleanCache,R.id.tv_loginOut,R.id.ll_checkUpdate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_checkUpdate:
                mPresenter.updateVersion();
                break;
            case R.id.ll_cleanCache:
                // The message's what field records the result, 1 for success and 2 for failure.
                // Because of the 1000 ms delay, the dialog stays up for about a second even though
                // the cleaning has already finished before the message is posted.
                Message message = new Message();
                // loadingDialog is created in initView, so this requires initView to have run.
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                try {
                    DataCleanManager.cleanInternalCache(getApplicationContext());
                    message.what = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = 2;
                }
                handler.sendMessageDelayed(message,1000);
                break;
            case R.id.tv_loginOut:
                logout();
                break;
        }
    }

    /**
     * On success, this clears stored preferences, finishes every activity that ActivityCollector
     * tracks, and opens MainActivity. Otherwise it shows the server's message only if that message
     * is not empty.
     */
    private void logout() {
        Api.logout()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new SubscriberListener<ResponseBean>() {

                    @Override
                    public void onNext(ResponseBean data) {
                        if (data.isSuccess()) {
                            SPUtils.clear();
                            // Preferences are cleared before the new screen opens, so MainActivity
                            // starts without the old stored values.
                            ActivityCollector.finishAll();
                            openAct(MainActivity.class);
                        } else if (!TextUtils.isEmpty(data.getMessage())) {
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }
                }, true));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected AboutUsPre createPresenter() {
        return new AboutUsPre();
    }

    @Override
    public void initView() {
        super.initView();
        // The loading dialog is built once here and reused by every clean-cache click.
        loadingDialog = LoadingDialogUtil.getInstance(App.getContext(), "清理中...");
        titleLayout.setTitle("设置");
        tvVersionNumber.setText(APKVersionUtils.getVerName());

        // The size is measured from getCacheDir; if getCacheSize throws, the label keeps the text
        // from the layout.
        File file = new File(getCacheDir().getPath());
        try {
            String size = DataCleanManager.getCacheSize(file);
            tvCacheSize.setText(size);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    tvCacheSize.setText("0.0KB");
                    break;

                case 2:
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    break;
            }
        }
    };
    /**
     * Written by upDateSuccess and read by toastDialog, so they always describe the most recently
     * offered update.
     */
    private int ifUpdate;
    private String updateContent;
    private String packetSize;
    private String versionName;

    @Override
    public void upDateSuccess(MyUpdateBean data) {
        LogUtil.i("MainActivity", data.getVersionCode() + "====" + APKVersionUtils.getVersionCode());
        // Compares integer version codes. For example, server 12 against installed 11 opens the
        // update dialog, while 11 against 11 only shows a toast that the app is current.
        if (data.getVersionCode() > APKVersionUtils.getVersionCode()) {
            ifUpdate = data.getIfUpdate();
            updateContent = data.getUpdateContent();
            packetSize = data.getPacketSize();
            url = data.getUrl();
            versionName = data.getVersionName();
            toastDialog();
        } else {
            ToastUtil.showToast("当前已经是最新的版本");
        }
    }

    /**
     * The dialog cannot be cancelled by back or by touching outside it, so the user must press one
     * of its two buttons.
     */
    private void toastDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("发现新版本" + "\n" + "V" + versionName);
        builder.setMessage("更新内容(安装包大小：" + packetSize + ")" + "\n\n" + updateContent);
        builder.setPositiveButton(getResources().getString(R.string.info_ok), (dialog, which) -> {
            // The dialog is saved before the permission check because needPer dismisses it, and
            // needPer may run later, after the system permission prompt returns.
            updateDialog = dialog;
            SettingActivityPermissionsDispatcher.needPerWithPermissionCheck(this);
        });

        // An ifUpdate of 0 gives a cancel button that only closes the dialog. Any other value
        // turns that button into an exit that finishes every tracked activity, so the app cannot
        // be used without taking the update.
        if (ifUpdate == 0) {
            builder.setNegativeButton(getResources().getString(R.string.info_cancel), (dialog, which) -> {
                dialog.dismiss();
            });
        } else {
            builder.setNegativeButton("退出", (dialog, which) -> {
                dialog.dismiss();
                ActivityCollector.finishAll();
            });
        }
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }

    @Override
    public void getArticleSuccess(List<ArticleBean> articleBeans) {

    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void needPer() {
        updateDialog.dismiss();
        Intent download = new Intent(SettingActivity.this, DownloadService.class);
        download.putExtra("url",url);
        startService(download);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
        SettingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, results);
    }

    @OnShowRationale(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showPer(PermissionRequest permissionRequest) {
        PermissionDialog.showDialog(permissionRequest, this);
    }

    @OnPermissionDenied(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void denyPer() {
        showToast("权限被拒绝");
    }

    @OnNeverAskAgain(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void askPer() {
        showToast("权限被拒绝，如需使用请手动开启");
    }

}
