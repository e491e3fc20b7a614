/*
 * Wallet screen that shows a role-dependent amount and one tab per fund type. initView sets title
 * actions, asks the presenter for the install subsidy summary, registers with EventBus and builds
 * the tabs from GlobalFieldShareCenter.getRole. The presenter answers through
 * getInstallGrantSuccess, which writes the amount for the same role. EventBus strings signalling a
 * finished withdrawal make Event ask for the summary again. List and withdraw callbacks of
 * MyWalletView are left empty here because this activity does not use them.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.InstallGrantBean;
import com.dalvidor.lionshield.mvp.model.InstallGrantListBean;
import com.dalvidor.lionshield.mvp.presenter.MyWalletPre;
import com.dalvidor.lionshield.mvp.view.MyWalletView;
import com.dalvidor.lionshield.ui.adapter.CommonPagerAdapter;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.utils.GlobalFieldShareCenter;
import com.dalvidor.lionshield.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的钱包
 */

public class MyWalletActivity extends BaseActivity<MyWalletView, MyWalletPre> implements MyWalletView {


    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tv_moneyType)
    TextView tvMoneyType;
    @BindView(R.id.tv_history_withdraw)
    TextView tvHistoryWithdraw;
    @BindView(R.id.tab_essence)
    XTabLayout tabEssence;
    @BindView(R.id.vp_essence)
    ViewPager vpEssence;
    @Override
    protected MyWalletPre createPresenter() {
        return new MyWalletPre();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("我的钱包");
        titleLayout.setAction("提现记录");
        // The action opens the withdrawal history; the role switch below decides whether it is
        // visible.
        titleLayout.setOnActionListener(view -> openAct(WithdrawHistoryActivity.class));
        mPresenter.myInstallSubsidy();
        // Registration lets the @Subscribe method Event receive strings posted on the default bus.
        EventBus.getDefault().register(this);
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Agent and electric roles get two tabs and trader gets one; any other role adds no
        // titles, giving an empty pager.
        switch (GlobalFieldShareCenter.getRole()) {
            case "agent":
                //代理
                titleLayout.setVisibleAction(false);
                tvMoneyType.setText("钱包余额");
                titles.add("安装补助金");
                titles.add("加盟金");
                break;
            case "electric":
                //电工
                titleLayout.setVisibleAction(true);
                tvMoneyType.setText("累计提现金额");
                titles.add("安装补助金");
                titles.add("加盟金");
                break;
            case "trader":
                //供应商
                titleLayout.setVisibleAction(true);
                tvMoneyType.setText("累计提现金额");
                titles.add("安装补助金");
                break;
        }

        // Each fragment gets its tab title, so titles and fragments stay the same length and order
        // for the adapter.
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(MyWalletContentFragment.newInstance(titles.get(i)));
        }
        CommonPagerAdapter adapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpEssence.setAdapter(adapter);
        // Using the tab count as the limit keeps every page alive while the user swipes; with two
        // tabs the limit is 2.
        vpEssence.setOffscreenPageLimit(titles.size());
        tabEssence.setupWithViewPager(vpEssence);
        // A height of 0 hides the selection underline under the tabs.
        tabEssence.setSelectedTabIndicatorHeight(0);

    }



    @Override
    public void getInstallGrantSuccess(InstallGrantBean bean) {
        // Both values are strings from the bean, and they are shown after a yuan sign without
        // parsing, so "120.50" becomes "￥120.50".
        String money = bean.getMoney();
        String historymoney = bean.getHistorymoney();
        // The role here has to match the one used in initView so the amount agrees with the label
        // in tvMoneyType: the agent sees the balance, while the other two roles see the total
        // withdrawn.
        switch (GlobalFieldShareCenter.getRole()) {
            case "agent":
                //代理
                tvHistoryWithdraw.setText("￥" + money);
                break;
            case "electric":
                //电工
                tvHistoryWithdraw.setText("￥" + historymoney);
                break;
            case "trader":
                //供应商
                tvHistoryWithdraw.setText("￥" + historymoney);
                break;
        }
    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }

    /**
     * This callback and the four after it are part of MyWalletView but do nothing here; tab
     * content comes from the fragments.
     */
    @Override
    public void showRefreshView(Boolean isRefresh) {

    }

    @Override
    public void getRefreshDataSuccess(List<InstallGrantListBean.DataBean> dataList) {

    }

    @Override
    public void getMoreDataSuccess(List<InstallGrantListBean.DataBean> dataList) {

    }

    @Override
    public void getMoreDataFail() {
    }

    @Override
    public void cashFranchiseSuccess(ResponseBean responseBean) {

    }
    /**
     * With EventBus's default thread mode this runs on the thread that posted the string.
     */
    @Subscribe
    public void Event(String what) {
        // Both withdrawal events trigger the same summary request, so the amount refreshes after
        // either kind of withdrawal.
        if (what.equals("withdrawSuccess")) {
            mPresenter.myInstallSubsidy();
        }
        if (what.equals("AgentWithdrawSuccess")) {
            mPresenter.myInstallSubsidy();
        }
    }
}
