/*
 * First payment screen for an order. It shows the order number and full price from the launching
 * intent and fetches the wallet balance through ChoosePayStylePre. It offers three choices:
 * Alipay, WeChat or the wallet. Alipay and WeChat send an empty string as the wallet amount, and
 * the presenter answers through aliPaySuccess or weChatPaySuccess with data for the payment SDK.
 * The wallet row compares the price with the stored balance. It either pays entirely from the
 * wallet, ending in paySuccess, or opens ChoosePayStyle2Activity for the remainder. walletPrice is
 * set only by getWalletMoneySuccess.
 */
package com.dalvidor.lionshield.ui.order;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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

public class ChoosePayStyleActivity extends BaseActivity<ChoosePayStyleView, ChoosePayStylePre> implements ChoosePayStyleView {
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
    @BindView(R.id.tv_choosePayStyle_join)
    TextView tvChoosePayStyleJoin;
    @BindView(R.id.ll_choosePayStyle_join)
    LinearLayout llChoosePayStyleJoin;
    private String orderId;
    private String ordernum;
    private String price;
    /**
     * Balance text from getWalletMoneySuccess; it is null until that reply arrives and is read by
     * the wallet-row comparison.
     */
    private String walletPrice;

    @Override
    protected ChoosePayStylePre createPresenter() {
        return new ChoosePayStylePre();
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("选择支付方式");
        orderId = getIntent().getStringExtra("orderId");
        price = getIntent().getStringExtra("price");
        // Kept as a field, unlike in ChoosePayStyle2Activity, because it is forwarded to that
        // screen.
        ordernum = getIntent().getStringExtra("ordernum");
        tvChoosePayStyleOrderNumber.setText(Regexp.checkNone(ordernum));
        tvChoosePayStyleOrderPrice.setText("￥" + Regexp.checkNone(price));
        mPresenter.getWalletMoney();
    }

    @OnClick({R.id.tv_choosePayStyle_aliPay, R.id.tv_choosePayStyle_weChat, R.id.ll_choosePayStyle_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choosePayStyle_aliPay:
                // Empty string as the second argument, where ChoosePayStyle2Activity passes the
                // wallet balance instead.
                mPresenter.aliPayOrder(orderId,"");
                break;
            case R.id.tv_choosePayStyle_weChat:
                SPUtils.putSp("WXPayFromWhich","placeOrder");
                mPresenter.weChatPayOrder(orderId,"");
                break;
            case R.id.ll_choosePayStyle_join:
                // Pay fully from the wallet if it covers the price, otherwise continue with a partial deduction
                int priceVsWallet = new BigDecimal(Regexp.checkZone(price)).compareTo(new BigDecimal(Regexp.checkZone(walletPrice)));
                // compareTo ignores scale: price 50 against balance 50.00 gives 0 and pays from
                // the wallet. Price 80 against balance 50 gives 1 and opens the partial-payment
                // screen with the same three extras this screen received.
                if (priceVsWallet<=0){
                    mPresenter.walletPayOrder(orderId);
                }else {
                    openActStr(ChoosePayStyle2Activity.class,"orderId",orderId,"price",price,"ordernum",ordernum);
                }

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
                    // Same success test as the second screen: only the literal "9000" closes this
                    // screen and opens PlaceOrderSuccessActivity; otherwise the memo is shown.
                    if (result.equals("9000")) {
                        showToast("支付成功");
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
            // This screen closes right after the request goes to WeChat, so the payment result is
            // handled outside this activity.
            App.iwxapi.sendReq(request);
            finish();
    }

    @Override
    public void paySuccess() {
        // Reached after walletPayOrder; finishing first keeps this screen off the back stack
        // behind the success page.
        finish();
        openAct(PlaceOrderSuccessActivity.class);
    }

    @Override
    public void getWalletMoneySuccess(WalletMoneyBean bean) {
        String mMoney = "（剩余￥" + bean.getMoney() + "）";
        // The same raw balance text is both displayed and stored for the later comparison.
        walletPrice = bean.getMoney();
        tvChoosePayStyleJoin.setText(mMoney);
    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_choose_pay_style;
    }
}
