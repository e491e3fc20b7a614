/*
 * Shows the detail of one home-page item, either as a playing video or as rendered HTML. initView
 * reads the "title" and "articleId" Intent extras, sets the title bar, and picks which of two
 * views to show by comparing the title with one fixed string. It then asks the presenter for the
 * item's details. The presenter answers through getBannerPicDetailsSuccess, which repeats the same
 * title test to decide how to use the returned content. The title field is shared state between
 * the two methods, so initView must run before the callback. The other BannerPicView callbacks do
 * nothing here.
 */
package com.dalvidor.lionshield.ui.home;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.mvp.model.BannerPicBean;
import com.dalvidor.lionshield.mvp.model.BannerPicDetailBean;
import com.dalvidor.lionshield.mvp.presenter.BannerPicPre;
import com.dalvidor.lionshield.mvp.view.BannerPicView;
import com.dalvidor.lionshield.widget.TitleLayout;

import java.util.List;

/**
 * <p>
 * 首页图片详情
 *
 *
 */

public class HomeImageActivity extends BaseActivity<BannerPicView, BannerPicPre> implements BannerPicView {
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tv_content)
    WebView tvContent;
    /**
     * Set in initView and read again in the detail callback, so both use the same choice between
     * video and HTML.
     */
    private String title;
    @BindView(R.id.vv_video)
    VideoView vvVideo;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_home_image;
    }

    @Override
    protected BannerPicPre createPresenter() {
        return new BannerPicPre();
    }

    @Override
    public void initView() {
        super.initView();
        title = getIntent().getStringExtra("title");
        String articleId = getIntent().getStringExtra("articleId");
        titleLayout.setTitle(title);
        // Only an exact string match selects video mode. Any other title falls through to the
        // WebView.
        if (title.equals("企业视频")) {
            tvContent.setVisibility(View.GONE);
            llVideo.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            llVideo.setVisibility(View.GONE);
        }
        // The request is sent after visibility is set, so the view the callback fills is already
        // the visible one.
        mPresenter.bannerPicDetails(articleId);
    }

    @Override
    public void getWelcomeImageSuccess(List<BannerPicBean> bean) {

    }

    @Override
    public void getBannerPicSuccess(List<BannerPicBean> bean) {

    }

    @Override
    public void getHomeImageSuccess(List<BannerPicBean> bean) {

    }

    @Override
    public void getBannerPicError() {

    }

    @Override
    public void getBannerPicDetailsSuccess(BannerPicDetailBean bean) {
        if (title.equals("企业视频")) {
            // In video mode the content string is parsed as a URI rather than rendered as markup.
            Uri uri = Uri.parse(bean.getContent());
            vvVideo.setMediaController(new MediaController(this));
            vvVideo.setVideoURI(uri);
            vvVideo.start();
            vvVideo.requestFocus();
        } else {
            // Passes null for the base URL and the history URL, and renders the content as UTF-8
            // HTML text.
            tvContent.loadDataWithBaseURL(null, bean.getContent(), "text/html", "utf-8", null);
        }
    }

    @Override
    public void loginAgain() {

    }
}
