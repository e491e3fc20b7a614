/*
 * Shows product series as a tab bar over a ViewPager, with one child page per top-level category.
 * Each time the fragment becomes visible it asks SeriesPre for the category list. The success
 * callback, getCategoryParentSuccess, passes that list to initTitle, which builds one
 * SeriesItemFragment per entry, hands them to the pager and links the tabs. The other SeriesView
 * callbacks have empty bodies here.
 */
package com.dalvidor.lionshield.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseFragment;
import com.dalvidor.lionshield.mvp.model.SeriesParentBean;
import com.dalvidor.lionshield.mvp.model.SeriesSecondBean;
import com.dalvidor.lionshield.mvp.presenter.SeriesPre;
import com.dalvidor.lionshield.mvp.view.SeriesView;
import com.dalvidor.lionshield.ui.series.ChannelPagerAdapter;
import com.dalvidor.lionshield.ui.series.SeriesItemFragment;

import java.util.ArrayList;
import java.util.List;

public class SeriesFragment extends BaseFragment<SeriesView,SeriesPre>implements SeriesView {
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    protected SeriesPre createPresenter() {
        return new SeriesPre();
    }

    public static SeriesFragment newInstance() {
        return new SeriesFragment();
    }


    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void initView(View view) {
        super.initView(view);

    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            mPresenter.categoryParent();
        }

    }

    /**
     * Builds one page per category in list order. Each page gets its category id and its position
     * i, so page 0 corresponds to list.get(0).
     */
    private void initTitle(List<SeriesParentBean.DataBean> list){

        List<Fragment> fragments = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            Fragment seriesItemFragment = SeriesItemFragment.newInstance(list.get(i).getCategoryId(),i);
            fragments.add(seriesItemFragment);
        }
        // The adapter receives the fragments and the list that produced them. Both are in the same
        // order, so index i in one matches index i in the other.
        ChannelPagerAdapter adapter = new ChannelPagerAdapter(getChildFragmentManager(),fragments,list);
        vp.setAdapter(adapter);

        // Keeps one page on each side of the current page alive when swiping.
        vp.setOffscreenPageLimit(1);
        // Creates the tabs from the pager adapter's pages and keeps the selected tab and the
        // current page in step.
        tab.setupWithViewPager(vp);

        // Posted so it runs after layout, when the first child of the TabLayout has a measured
        // width. That width becomes the child's minimum, so it does not shrink below its first
        // laid-out size.
        tab.post(() -> {
            ViewGroup childAt = (ViewGroup) tab.getChildAt(0);
            childAt.setMinimumWidth(childAt.getMeasuredWidth());
        });

        // An indicator height of 0 hides the underline beneath the selected tab.
        tab.setSelectedTabIndicatorHeight(0);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_series;
    }

    @Override
    public void loginAgain() {

    }

    @Override
    public void showRefreshView(Boolean b) {

    }

    @Override
    public void getCategoryParentSuccess(List<SeriesParentBean.DataBean> list) {
        initTitle(list);
    }

    @Override
    public void getRefreshDataSuccess(List<SeriesSecondBean.DataBean> list) {

    }

    @Override
    public void getMoreDataSuccess(List<SeriesSecondBean.DataBean> list) {

    }

    @Override
    public void getMoreDataFail() {
    }
}
