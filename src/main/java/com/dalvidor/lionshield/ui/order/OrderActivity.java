/*
 * Shows a user's orders as a tab bar over a ViewPager, with one list page per order status.
 * initView picks the tab labels from the current role and builds one OrderContentFragment per
 * label, each with the same user id. It hands both lists to a pager adapter, and the tab bar is
 * then linked to that pager. An intent extra "userId" changes the title and is passed to every
 * page; with no extra, an empty id is passed on.
 */
package com.dalvidor.lionshield.ui.order;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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

/**
 * 订单界面
 */

public class OrderActivity extends BaseActivity {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tab_essence)
    XTabLayout tabEssence;
    @BindView(R.id.vp_essence)
    ViewPager vpEssence;
    @BindView(R.id.tv_black)
    TextView tvBlack;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_order;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("订单");
        List<String> tabList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // An absent or empty extra becomes the empty string, so each page gets a non-null id; a
        // present id also sets the other title.
        String userId = getIntent().getStringExtra("userId");
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        } else {
            titleLayout.setTitle("TA的订单");
        }
        // Trader and agent get six tabs, and electric gets the same labels without the first. User
        // hides the tab bar and pager and shows tvBlack instead. For user, and for any other role,
        // tabList stays empty, so no pages are made.
        switch (GlobalFieldShareCenter.getRole()) {
            case "trader":
                tabList.add("新订单");
                tabList.add("未接单");
                tabList.add("审核中");
                tabList.add("待发货");
                tabList.add("待收货");
                tabList.add("已完成");
                break;
            case "agent":
                tabList.add("新订单");
                tabList.add("未接单");
                tabList.add("审核中");
                tabList.add("待发货");
                tabList.add("待收货");
                tabList.add("已完成");
                break;
            case "electric":
                tabList.add("未接单");
                tabList.add("审核中");
                tabList.add("待发货");
                tabList.add("待收货");
                tabList.add("已完成");
                break;
            case "user":
                tabEssence.setVisibility(View.GONE);
                tvBlack.setVisibility(View.VISIBLE);
                vpEssence.setVisibility(View.GONE);
                break;
        }
        for (int i = 0; i < tabList.size(); i++) {
            fragmentList.add(OrderContentFragment.newInstance(tabList.get(i), userId));
        }
        CommonPagerAdapter adapter =
                new CommonPagerAdapter(getSupportFragmentManager(), fragmentList, tabList);
        vpEssence.setAdapter(adapter);
        // Keeps one page on each side of the current one alive while swiping.
        vpEssence.setOffscreenPageLimit(1);
        // The tabs follow the pager's pages, whose titles come from tabList.
        tabEssence.setupWithViewPager(vpEssence);
    }
}
