/*
 * Shows the home screen: an image banner on top and a three-column staggered grid of image tiles
 * below it, both filled through BannerPicPre. initData sets up the grid adapter, sends two
 * bannerPic requests (arguments "1" and "2") and installs the tile click handler. The presenter
 * answers through the BannerPicView callbacks: getBannerPicSuccess feeds the banner and
 * getHomeImageSuccess feeds the grid. After getBannerPicError sets hasNoData, both requests are
 * sent again each time the fragment becomes visible. initData must run before any callback,
 * because getHomeImageSuccess uses the adapter that initData creates.
 */
package com.dalvidor.lionshield.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseFragment;
import com.dalvidor.lionshield.mvp.model.BannerPicBean;
import com.dalvidor.lionshield.mvp.model.BannerPicDetailBean;
import com.dalvidor.lionshield.mvp.presenter.BannerPicPre;
import com.dalvidor.lionshield.mvp.view.BannerPicView;
import com.dalvidor.lionshield.ui.adapter.HomeImageAdapter;
import com.dalvidor.lionshield.ui.home.HomeImageActivity;
import com.dalvidor.lionshield.ui.home.SaleStarActivity;
import com.dalvidor.lionshield.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description ：首页
 */
public class LionShieldFragment extends BaseFragment<BannerPicView, BannerPicPre> implements OnBannerListener, BannerPicView {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_homeIcon)
    RecyclerView rvHomeIcon;
    private HomeImageAdapter adapter;
    /**
     * Set by getBannerPicError. While it is true, setUserVisibleHint re-sends both requests each
     * time the page becomes visible.
     */
    private boolean hasNoData = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {//获取数据失败，并且真正可见的时候刷新
            if (hasNoData) {
                mPresenter.bannerPic("1");
                mPresenter.bannerPic("2");
            }
        }
    }

    //初始化Presenter
    @Override
    protected BannerPicPre createPresenter() {
        return new BannerPicPre();
    }

    public static LionShieldFragment newInstance() {
        return new LionShieldFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_lion_shield;
    }

    @Override
    public void initData() {
        super.initData();
        // Three vertical columns, staggered so that tiles of different heights pack without row
        // gaps.
        rvHomeIcon.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // Starts with no data, so the grid stays empty until getHomeImageSuccess calls setNewData.
        adapter = new HomeImageAdapter(null, getActivity());
        rvHomeIcon.setAdapter(adapter);
        mPresenter.bannerPic("1");
        mPresenter.bannerPic("2");
        adapter.setOnItemClickListener((adapter, view, position) -> {
            //销售明星
            String title = this.adapter.getData().get(position).getTitle();
            // A tile whose title equals this literal opens SaleStarActivity with only the title.
            // Any other tile opens HomeImageActivity with both its title and its articleId as
            // extras.
            if (title.equals("销售明星")) {
                openFragWithStr(SaleStarActivity.class, "title", title);
            } else {
                openFragWithStr(HomeImageActivity.class, "title", title,"articleId",this.adapter.getData().get(position).getArticleId());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void lazyLoadData() {
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void getBannerPicSuccess(List<BannerPicBean> bannerBeen) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < bannerBeen.size(); i++) {
            urls.add(bannerBeen.get(i).getPic());
        }
        startBanner(urls);
    }


    @Override
    public void getHomeImageSuccess(List<BannerPicBean> homeImageBeans) {
        // The list is shown only when it is non-null, non-empty and its first element is non-null.
        // Otherwise the empty layout becomes the adapter's empty view, and the data is cleared so
        // that view appears.
        if (homeImageBeans != null && homeImageBeans.size() > 0 && homeImageBeans.get(0) != null) {
            adapter.setNewData(homeImageBeans);
        } else {
            adapter.setEmptyView(R.layout.empty_layout, rvHomeIcon);
            adapter.setNewData(null);
        }
    }

    @Override
    public void loginAgain() {

    }

    /**
     * Gives the banner plain URL strings, loads each one with GlideImageLoader and routes clicks
     * to OnBannerClick. Autoplay is stopped right after start, so the banner does not advance on
     * its own.
     */
    private void startBanner(List<String> list_path) {
        //设置图片加载器
        banner.setImages(list_path).setImageLoader(new GlideImageLoader()).setOnBannerListener(this).start();
        banner.stopAutoPlay();
    }

    @Override
    public void OnBannerClick(int position) {
        switch (position) {
            default:
                break;
        }
    }

    @Override
    public void getBannerPicError() {
        hasNoData = true;
    }

    @Override
    public void getWelcomeImageSuccess(List<BannerPicBean> welcomeBeans) {

    }

    @Override
    public void getBannerPicDetailsSuccess(BannerPicDetailBean bannerBean) {

    }
}
