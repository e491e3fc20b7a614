/*
 * Shows the user's after-sales records as tabs in a ViewPager, with one AfterSaleContentFragment
 * per tab title. Traders and agents get an extra first tab for reviewing after-sales requests.
 * Every user gets the "my applications" and "completed" tabs. No presenter is created for this
 * screen.
 */
package com.dalvidor.lionshield.ui.aftersale;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.ui.adapter.CommonPagerAdapter;
import com.dalvidor.lionshield.utils.GlobalFieldShareCenter;
import com.dalvidor.lionshield.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleActivity extends BaseActivity {
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tab_essence)
    XTabLayout tabEssence;
    @BindView(R.id.vp_essence)
    ViewPager vpEssence;

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("我的售后");
        List<String> tabList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // A "trader" or "agent" role gets three tabs: review, applications, completed. Any other
        // role gets only the last two, so tab indexes shift by one between roles.
        if (GlobalFieldShareCenter.getRole().equals("trader") || GlobalFieldShareCenter.getRole().equals("agent")) {
            tabList.add("我的售后审核");
        }
        tabList.add("我的售后申请");
        tabList.add("已完成");
        for (int i = 0; i < tabList.size(); i++) {
            // Each fragment is built from its tab title, in the same order as tabList, and the
            // pager adapter pairs the two lists by index.
            fragmentList.add(AfterSaleContentFragment.newInstance(tabList.get(i)));
        }
        CommonPagerAdapter adapter = new CommonPagerAdapter(getSupportFragmentManager(), fragmentList, tabList);
        vpEssence.setAdapter(adapter);
        // The offscreen limit equals the tab count, so every tab's fragment is kept alive once
        // created rather than destroyed when it is far from the current page; with 3 tabs the
        // limit is 3.
        vpEssence.setOffscreenPageLimit(tabList.size());
        tabEssence.setupWithViewPager(vpEssence);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_after_sale;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
