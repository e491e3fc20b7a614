/*
 * Splash screen that shows welcome ads before opening MainActivity. initView asks the presenter
 * for pictures. getWelcomeImageSuccess builds one pager page per picture and sets the countdown to
 * two ticks per picture. onResume posts a start message one second later, which schedules the
 * first one-second tick. Each tick moves the pager forward every second tick and counts down, then
 * opens the main screen at zero. If no pictures have arrived by the first tick, the main screen
 * opens at once. onPause removes pending messages, and onResume starts a fresh chain.
 */
package com.dalvidor.lionshield.banner;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvidor.lionshield.MainActivity;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.mvp.model.BannerPicBean;
import com.dalvidor.lionshield.mvp.model.BannerPicDetailBean;
import com.dalvidor.lionshield.mvp.presenter.BannerPicPre;
import com.dalvidor.lionshield.mvp.view.BannerPicView;
import com.dalvidor.lionshield.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StartLoadingActivity extends BaseActivity<BannerPicView, BannerPicPre> implements BannerPicView {


    @BindView(R.id.iv_welcome)
    ImageView ivWelcome;

    @BindView(R.id.vp_ad)
    ViewPager vpAd;

    /**
     * Handler message codes. Only the success, start and tick codes are handled below.
     */
    private final int MSG_LOGIN_SUCCESS = 100;
    private final int MSG_LOGIN_FAIL = 101;
    private final int MSG_START_COUNTDOWN = 102;
    private final int MSG_COUNTDOWN_TICK = 103;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_start_loading;
    }

    @Override
    protected BannerPicPre createPresenter() {
        return new BannerPicPre();
    }

    @Override
    public void initView() {
        super.initView();


        mPresenter.bannerPic("0");
    }


    private List<View> list = new ArrayList<>();

    private void bannerScroll() {
        BannerAdapter adapter = new BannerAdapter(this, list);
        vpAd.setAdapter(adapter);
        vpAd.setCurrentItem(0);
        vpAd.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A swipe to the last page leaves only after the countdown has reached zero.
                if (i == list.size() - 1) {
                    if (delayTime == 0) {
                        jumpToMain();
                        finish();
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void jumpToMain() {
        openAct(MainActivity.class);
        finish();
    }

    /**
     * This counts the remaining one-second ticks. It is set to twice the number of ad pages.
     */
    private int delayTime = 0;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOGIN_SUCCESS:
                    //跳转到主界面
                    jumpToMain();

                    break;
                case MSG_START_COUNTDOWN:
                    startCountdown();

                    break;
                case MSG_COUNTDOWN_TICK:
                    // 每两秒切换一页广告，倒计时结束后进入主界面
                    if (adIsFinish) {
                        if (delayTime > 0) {
                            // With 3 pages, delayTime starts at 6. The tick at 6 keeps page 0,
                            // since it equals size*2. Ticks at 4 and 2 advance to pages 1 and 2.
                            // Odd ticks do nothing, and the tick at 0 leaves. That gives each page
                            // about two seconds.
                            if (delayTime % 2 == 0 && delayTime != list.size() * 2) {
                                int currentItem = vpAd.getCurrentItem();
                                vpAd.setCurrentItem(currentItem + 1);
                            }
                            // The first tick with ads swaps the welcome image for the pager.
                            ivWelcome.setVisibility(View.GONE);
                            vpAd.setVisibility(View.VISIBLE);
                            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN_TICK, 1000);
                            delayTime--;
                        } else {
                            jumpToMain();
                            finish();
                        }
                    } else {
                        jumpToMain();
                        finish();
                    }

                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        handler.sendEmptyMessageDelayed(MSG_START_COUNTDOWN, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume starts the countdown again, so only one tick chain runs.
        handler.removeMessages(MSG_START_COUNTDOWN);
        handler.removeMessages(MSG_COUNTDOWN_TICK);
    }

    private void startCountdown() {
        handler.sendEmptyMessageDelayed(MSG_COUNTDOWN_TICK, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press is consumed, so the user cannot back out of the splash. Other keys
        // return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }

        return false;
    }

    @Override
    public void loginAgain() {

    }

    /**
     * This flag is set once at least one ad page has been built. The tick handler reads it.
     */
    private boolean adIsFinish = false;

    @Override
    public void getWelcomeImageSuccess(List<BannerPicBean> list) {

        delayTime = list.size() * 2;
        for (int i = 0; i < list.size(); i++) {
            View view = View.inflate(this, R.layout.layout_banner_view, null);
            ImageView ivAd = view.findViewById(R.id.iv_ad_img);
            TextView tvSkip = view.findViewById(R.id.tv_ad_skip_btn);
            GlideImageLoader.loadImage(context, list.get(i).getPic(), ivAd);
            // It is set inside the loop, so an empty list leaves it false.
            adIsFinish = true;
            this.list.add(view);
            // Each page's skip button leaves at once, without waiting for the countdown.
            tvSkip.setOnClickListener(v -> {
                jumpToMain();
                finish();

            });
        }
        bannerScroll();

    }

    @Override
    public void getHomeImageSuccess(List<BannerPicBean> list) {

    }

    @Override
    public void getBannerPicSuccess(List<BannerPicBean> list) {

    }

    @Override
    public void getBannerPicDetailsSuccess(BannerPicDetailBean bannerPicDetailBean) {

    }

    @Override
    public void getBannerPicError() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // This clears every pending start and tick message, so no tick runs against a
            // destroyed activity. The handler is then dropped.
            handler.removeCallbacksAndMessages(null);
            handler.removeMessages(MSG_START_COUNTDOWN);
            handler.removeMessages(MSG_LOGIN_SUCCESS);
            handler.removeMessages(MSG_LOGIN_FAIL);
            handler = null;
        }



        if (mPresenter != null) {
            mPresenter.detachView();
        }

    }
}
