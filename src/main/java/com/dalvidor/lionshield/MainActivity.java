package com.dalvidor.lionshield;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.ArticleBean;
import com.dalvidor.lionshield.mvp.model.MsgNumberBean;
import com.dalvidor.lionshield.mvp.model.UserInfoBean;
import com.dalvidor.lionshield.mvp.presenter.AboutUsPre;
import com.dalvidor.lionshield.mvp.view.AboutUsView;
import com.dalvidor.lionshield.ui.LionShieldFragment;
import com.dalvidor.lionshield.ui.MineFragment;
import com.dalvidor.lionshield.ui.PlaceOrderFragment;
import com.dalvidor.lionshield.ui.SeriesFragment;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.update.DownloadService;
import com.dalvidor.lionshield.update.MyUpdateBean;
import com.dalvidor.lionshield.utils.APKVersionUtils;
import com.dalvidor.lionshield.utils.ActivityCollector;
import com.dalvidor.lionshield.utils.LogUtil;
import com.dalvidor.lionshield.utils.PermissionDialog;
import com.dalvidor.lionshield.widget.CustomViewPager;
import com.dalvidor.lionshield.widget.ForAllCustomDialog;
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MainActivity extends BaseActivity<AboutUsView, AboutUsPre> implements AboutUsView {

    private static CustomViewPager mViewPager;
    private AlphaTabsIndicator alphaTabsIndicator;
    DialogInterface updateDialog;
    private int ifUpdate;
    private String url;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected AboutUsPre createPresenter() {
        return new AboutUsPre();
    }

    @Override
    public void initView() {
        super.initView();
        mViewPager = findViewById(R.id.mViewPager);

        MainAdapter mainAdapter = new MainAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mainAdapter);
        mViewPager.addOnPageChangeListener(mainAdapter);

        alphaTabsIndicator = findViewById(R.id.alphaIndicator);
        AlphaTabView mineTabView = findViewById(R.id.atv_mine);
        alphaTabsIndicator.setViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setScanScroll(false);

        //判断是否登录
        mineTabView.setOnClickListener(v -> isLogin());

        mPresenter.updateVersion();
        showPoint();
        EventBus.getDefault().register(this);
    }

    /**
     * 通知小圆点
     */
    private void showPoint() {
        Api.getUserNoReadMessageCount()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<MsgNumberBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onDialog(Dialog d) {

                    }

                    @Override
                    public void onNext(MsgNumberBean bean) {
                        if (bean.getStatus().equals("success")) {
                            if ( bean.getResult() > 0) {
                                EventBus.getDefault().post("hasMessage");
                                alphaTabsIndicator.getTabView(3).showNumber(bean.getResult());
                            } else {
                                alphaTabsIndicator.getTabView(3).removeShow();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, false));
    }

    /**
     * @函数 判断是否登录
     */
    private void isLogin() {
        Api.getUserInfo().subscribeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<UserInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onDialog(Dialog d) {

            }

            @Override
            public void onNext(ResponseBean<UserInfoBean> value) {
                if (value.isSuccess()) {
                    mViewPager.setCurrentItem(3, false);
                } else {
                    openAct(LoginActivity.class);
                }
            }

            @Override
            public void onError(Throwable e) {
                openAct(LoginActivity.class);
            }
        }, true));
    }

    public static void setVpCurrentItem(int item) {
        mViewPager.setCurrentItem(item, false);
    }

    @Override
    public void getArticleSuccess(List<ArticleBean> data) {

    }

    @Override
    public void loginAgain() {

    }

    private class MainAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        private List<Fragment> fragments = new ArrayList<>();

        private MainAdapter(FragmentManager manager) {
            super(manager);
            fragments.add(LionShieldFragment.newInstance());
            fragments.add(SeriesFragment.newInstance());
            fragments.add(PlaceOrderFragment.newInstance());
            fragments.add(MineFragment.newInstance());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            if (position == 0) {
                alphaTabsIndicator.getTabView(0).showNumber(alphaTabsIndicator.getTabView(0).getBadgeNumber() - 1);
            } else if (2 == position) {
                alphaTabsIndicator.getCurrentItemView().removeShow();
            } else if (3 == position) {
                alphaTabsIndicator.removeAllBadge();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void upDateSuccess(MyUpdateBean bean) {
        LogUtil.i("MainActivity", bean.getVersionCode() + "====" + APKVersionUtils.getVersionCode());
        if (bean.getVersionCode() > APKVersionUtils.getVersionCode()) {
            ifUpdate = bean.getIfUpdate();
            url = bean.getUrl();
            showDialog();
        }
    }

    /**
     * 升级dialog
     */
    private void showDialog() {
        ForAllCustomDialog.Builder builder = new ForAllCustomDialog.Builder(this);
        builder.setMessage("发现新版本，马上更新？");
        builder.setPositiveButton(R.string.info_ok, (dialog, which) -> {
            updateDialog = dialog;
            MainActivityPermissionsDispatcher.needPerWithPermissionCheck(MainActivity.this);
        });
        if (ifUpdate == 0) {
            builder.setNegativeButton(R.string.info_cancel,
                    (dialog, which) -> dialog.dismiss());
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

    //通知Event
    @Subscribe
    public void Event(String event) {

        if ("loginSuccess".equals(event)) {
            showPoint();
        }

        if ("hasRead".equals(event)) {
            showPoint();
        }

    }

    @NeedsPermission({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void needPer() {
        updateDialog.dismiss();
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("url", url);
        startService(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void showPer(final PermissionRequest request) {
        PermissionDialog.showDialog(request, this);
    }

    @OnPermissionDenied({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void denyPer() {
        showToast("权限被拒绝");
    }

    @OnNeverAskAgain({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void askPer() {
        showToast("权限被拒绝，如需使用请手动开启");
    }
}
