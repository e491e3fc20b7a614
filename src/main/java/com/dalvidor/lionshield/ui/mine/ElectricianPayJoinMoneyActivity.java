/*
 * Lets the user pick Alipay or WeChat as the way to pay. Each button calls the matching presenter
 * method, and the presenter answers through the ChoosePayStyleView callbacks below.
 * weChatPaySuccess builds a pay request from the returned signature fields and hands it to the
 * shared App.iwxapi object. aliPaySuccess passes the order string to AliPay and then waits for its
 * result callback. The paySuccess and getWalletMoneySuccess callbacks do nothing here.
 */
package com.dalvidor.lionshield.ui.mine;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvidor.lionshield.App;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.alipay.AliPay;
import com.dalvidor.lionshield.alipay.AliPayBean;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.mvp.model.WalletMoneyBean;
import com.dalvidor.lionshield.mvp.presenter.ChoosePayStylePre;
import com.dalvidor.lionshield.mvp.view.ChoosePayStyleView;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.utils.LogUtil;
import com.dalvidor.lionshield.widget.TitleLayout;
import com.dalvidor.lionshield.wxapi.bean.WXSignBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class ElectricianPayJoinMoneyActivity extends BaseActivity<ChoosePayStyleView,ChoosePayStylePre> implements ChoosePayStyleView {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_electrician_pay_join_money;
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("支付方式");
    }

    @Override
    protected ChoosePayStylePre createPresenter() {
        return new ChoosePayStylePre();
    }


    @Override
    public void weChatPaySuccess(WXSignBean wxSignBean) {
        // Relies on the app-wide WeChat API object, which must already be non-null when a WeChat
        // order comes back.
        final IWXAPI api = App.iwxapi;
        PayReq req = new PayReq();
        req.appId = wxSignBean.getAppid();
        req.partnerId = wxSignBean.getMch_id();
        req.prepayId = wxSignBean.getPrepay_id();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxSignBean.getNonce_str();
        req.timeStamp = wxSignBean.getTimeStamp();
        req.sign = wxSignBean.getPaySign();
        api.sendReq(req);
        // The screen closes right after the request is sent, without waiting for any pay result.
        finish();
    }

    @Override
    public void aliPaySuccess(AliPayBean aliPayBean) {
        String data = aliPayBean.getData();
        AliPay.Builder builder = new AliPay.Builder(this);
        builder.setOrderInfo(data)
                .setPayCallBackListener((resultCode, resultStatus, result) -> {
                    LogUtil.i("ElectricianPayJoinMoneyActivity",resultStatus+"====");
                    // Only the status string "9000" closes the screen after a toast; any other
                    // status keeps it open and shows the result text as a toast.
                    if(resultStatus.equals("9000")){
                        showToast("支付成功");
                        finish();
                    }else {
                        showToast(result);
                    }
                });
        builder.pay();
    }

    @OnClick({R.id.tv_choosePayStyle_aliPay, R.id.tv_choosePayStyle_weChat})
    public void onViewClicked(View view) {
        // Each id only starts a request; the payment itself happens in the matching success
        // callback.
        switch (view.getId()) {
            case R.id.tv_choosePayStyle_aliPay:
                mPresenter.payFranchiseFundAliPay();
                break;
            case R.id.tv_choosePayStyle_weChat:
                mPresenter.payFranchiseFundWeChat();
                break;
        }
    }

    @Override
    public void paySuccess() {

    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }

    @Override
    public void getWalletMoneySuccess(WalletMoneyBean walletMoneyBean) {

    }
}
