/*
 * Settlement menu that shows or hides entries according to the current user role and opens the
 * matching screen when one is tapped. Visibility is set once in initView from
 * GlobalFieldShareCenter.getRole, and onViewClicked maps each row id to an activity. No presenter
 * is used.
 */
package com.dalvidor.lionshield.ui.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.utils.GlobalFieldShareCenter;
import com.dalvidor.lionshield.widget.TitleLayout;

/**
 * 我的结算页面
 */

public class MySettlementActivity extends BaseActivity {


    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.ll_mine_redPacket)
    LinearLayout llMineRedPacket;
    @BindView(R.id.ll_mine_electrician_join_money)
    LinearLayout llMineElectricianJoinMoney;

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means mPresenter is null here, so nothing in this class may call it.
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_settlement;
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("我的结算");
        // getRole must not return null, because a switch on a null String throws
        // NullPointerException; any other role keeps the visibility set in the layout file.
        switch (GlobalFieldShareCenter.getRole()) {
            case "agent":
                //代理
                llMineRedPacket.setVisibility(View.GONE);
                llMineElectricianJoinMoney.setVisibility(View.GONE);
                break;
            case "electric":
                //电工
                llMineRedPacket.setVisibility(View.GONE);
                llMineElectricianJoinMoney.setVisibility(View.VISIBLE);
                break;
            case "trader":
                //供应商
                llMineRedPacket.setVisibility(View.GONE);
                llMineElectricianJoinMoney.setVisibility(View.GONE);
                break;
        }

    }

    @OnClick({R.id.ll_mine_install_grant, R.id.ll_mine_electrician_join_money, R.id.ll_mine_redPacket})
    public void onViewClicked(View view) {
        // The install grant row is never hidden here, so every role can open the wallet from it.
        switch (view.getId()) {
            case R.id.ll_mine_install_grant:
                openAct(MyWalletActivity.class);
                break;
            case R.id.ll_mine_redPacket:
                openAct(RedPacketListActivity.class);
                break;
            case R.id.ll_mine_electrician_join_money:
                openAct(JoinMoneyElectricianActivity.class);
                break;
        }
    }

}
