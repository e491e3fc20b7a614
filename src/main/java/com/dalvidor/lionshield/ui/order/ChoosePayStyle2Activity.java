/*
 * Second payment screen for an order, opened by ChoosePayStyleActivity when the wallet balance is
 * below the price. It shows the order number and asks ChoosePayStylePre for the wallet balance.
 * When the balance arrives, it shows the price minus that balance and the amount deducted. Tapping
 * Alipay or WeChat sends the order id and the stored balance to the presenter. The presenter
 * answers through aliPaySuccess or weChatPaySuccess, which pass the returned signed data to the
 * matching payment SDK. walletPrice is set only by getWalletMoneySuccess, so a tap before that
 * reply sends null.
 */
package com.dalvidor.lionshield.ui.order;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
import com.dalvidor.lionshield.utils.Regexp;
import com.dalvidor.lionshield.utils.SPUtils;
import com.dalvidor.lionshield.widget.TitleLayout;
import com.dalvidor.lionshield.wxapi.bean.WXSignBean;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.math.BigDecimal;

public class ChoosePayStyle2Activity extends BaseActivity<ChoosePayStyleView, ChoosePayStylePre> implements ChoosePayStyleView {
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tv_choosePayStyle_orderNumber)
    TextView tvChoosePayStyleOrderNumber;
    @BindView(R.id.tv_choosePayStyle_orderPrice)
    TextView tvChoosePayStyleOrderPrice;
    @BindView(R.id.tv_choosePayStyle_aliPay)
    TextView tvChoosePayStyleAliPay;
    @BindView(R.id.tv_choosePayStyle_weChat)
    TextView tvChoosePayStyleWeChat;
    @BindView(R.id.tv_almost_discount)
    TextView tvAlmostDiscount;
    private String orderId;
    /**
     * Balance text from the last getWalletMoneySuccess; it is null until then and is sent as the
     * deduction amount with either payment request.
     */
    private String walletPrice;
    private String price;

    @Override
    protected ChoosePayStylePre createPresenter() {
        return new ChoosePayStylePre();
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("选择支付方式");
        // These are the same three extras that ChoosePayStyleActivity passes through openActStr.
        // price is held for the subtraction in getWalletMoneySuccess, so the price label stays
        // empty until that reply.
        orderId = getIntent().getStringExtra("orderId");
        price = getIntent().getStringExtra("price");
        String ordernum = getIntent().getStringExtra("ordernum");
        tvChoosePayStyleOrderNumber.setText(Regexp.checkNone(ordernum));
        // Asynchronous; the price and deduction labels are filled only when getWalletMoneySuccess
        // runs.
        mPresenter.getWalletMoney();
    }

    @OnClick({R.id.tv_choosePayStyle_aliPay, R.id.tv_choosePayStyle_weChat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choosePayStyle_aliPay:
                mPresenter.aliPayOrder(orderId,walletPrice);
                break;
            case R.id.tv_choosePayStyle_weChat:
                // Written under WXPayFromWhich before the presenter call, so any later reader of
                // that key sees this order flow.
                SPUtils.putSp("WXPayFromWhich","placeOrder");
                mPresenter.weChatPayOrder(orderId,walletPrice);
                break;
        }
    }

    @Override
    public void aliPaySuccess(AliPayBean bean) {
        String orderInfo = bean.getData();
        AliPay.Builder builder = new AliPay.Builder(this);
        builder.setOrderInfo(orderInfo)
                .setPayCallBackListener((resultStatus, result, memo) -> {
                    Log.i("ChoosePayStyleActivity", result + "====");
                    // Only the literal result "9000" counts as success; any other value shows the
                    // memo text and leaves this screen open for another try.
                    if (result.equals("9000")) {
                        showToast("支付成功");
                        // finish() does not end this callback, so the success screen is still
                        // opened after this one is marked to close.
                        finish();
                        openAct(PlaceOrderSuccessActivity.class);
                    } else {
                        showToast(memo);
                    }
                });
        builder.pay();
    }

    @Override
    public void weChatPaySuccess(WXSignBean bean) {
        //调用支付
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getMch_id();
        request.prepayId = bean.getPrepay_id();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = bean.getNonce_str();
        request.timeStamp = bean.getTimeStamp();
        request.sign = bean.getPaySign();
        App.iwxapi.sendReq(request);
        // Closes right after handing the request to the WeChat app, so the payment outcome never
        // comes back to this activity.
        finish();
    }

    @Override
    public void paySuccess() {
    }

    @Override
    public void getWalletMoneySuccess(WalletMoneyBean bean) {
        walletPrice = bean.getMoney();
        // BigDecimal keeps the subtraction exact: for price 100.00 and balance 30.50 it yields
        // "69.50", shown as ￥69.50. A balance larger than the price gives a negative string.
        String remaining = new BigDecimal(Regexp.checkZone(price)).subtract(new BigDecimal(Regexp.checkZone(walletPrice))).toString();
        tvChoosePayStyleOrderPrice.setText("￥" + Regexp.checkZone(remaining));
        String mAlmostDiscount = "加盟金已抵扣￥" + bean.getMoney();
        tvAlmostDiscount.setText(mAlmostDiscount);
    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_choose_pay_style2;
    }
}
