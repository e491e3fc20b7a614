/*
 * Hosts the red packet list as two tabs in a ViewPager, each backed by a RedPacketContentFragment,
 * and has no presenter of its own. Titles and fragments are built in the same order, so tab i
 * shows the fragment created with status i.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.ui.adapter.CommonPagerAdapter;
import com.dalvidor.lionshield.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 红包列表界面
 **/
public class RedPacketListActivity extends BaseActivity {


    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tab_essence)
    XTabLayout tabEssence;
    @BindView(R.id.vp_essence)
    ViewPager vpEssence;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_red_packet_list;
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("我的红包");

        List<String> categoryList = new ArrayList<>();
        List<Fragment> listFragment = new ArrayList<>();

        categoryList.add("待领取");
        categoryList.add("已失效");
        // Fragment i gets status i, so the first title pairs with status 0 and the second with
        // status 1.
        for (int i = 0; i < categoryList.size(); i++) {
            listFragment.add(RedPacketContentFragment.newInstance(i));
        }

        CommonPagerAdapter fragmentPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), listFragment, categoryList);
        vpEssence.setAdapter(fragmentPagerAdapter);
        // The limit equals the tab count, so both pages stay attached while switching tabs.
        vpEssence.setOffscreenPageLimit(categoryList.size());
        tabEssence.setupWithViewPager(vpEssence);
        // A height of 0 hides the selected-tab indicator line.
        tabEssence.setSelectedTabIndicatorHeight(0);

    }
}
