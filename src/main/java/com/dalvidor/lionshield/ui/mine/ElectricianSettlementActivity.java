/*
 * Shows a settlement menu with three rows, each opening another screen by the clicked row id:
 * JoinMoneyElectricianActivity, InstallGrantActivity or RedPacketListActivity. createPresenter
 * returns null, so this screen must not use mPresenter.
 */
package com.dalvidor.lionshield.ui.mine;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.widget.TitleLayout;

public class ElectricianSettlementActivity extends BaseActivity {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_electrician_settlement;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("我的结算");
    }

    @OnClick({R.id.ll_mine_install_grant, R.id.ll_mine_redPacket,R.id.ll_mine_electrician_join_money})
    public void onViewClicked(View view) {
        // Only ids listed in @OnClick reach this method, so the switch needs no default case.
        switch (view.getId()) {
            case R.id.ll_mine_electrician_join_money:
                openAct(JoinMoneyElectricianActivity.class);
                break;
            case R.id.ll_mine_install_grant:
                openAct(InstallGrantActivity.class);
                break;
            case R.id.ll_mine_redPacket:
                openAct(RedPacketListActivity.class);
                break;
        }
    }
}
