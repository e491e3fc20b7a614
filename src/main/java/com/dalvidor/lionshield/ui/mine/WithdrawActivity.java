/*
 * Lets the user withdraw an amount passed in by the caller, either to WeChat or to Alipay, with
 * the int extra "withdraw" choosing the channel (0 or 1). initView reads the extras, hides the
 * other channel's rows, registers with EventBus and asks the presenter for the bound WeChat
 * account, whose name and openId getBindWxSuccess saves to SPUtils. onViewClicked either starts
 * WeChat authorization or checks the input and hands it to the presenter, whose success callbacks
 * post "withdrawSuccess" and close the page. The openId for a WeChat payout is read from SPUtils
 * at click time, so a value must already be stored there.
 */
package com.dalvidor.lionshield.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvidor.lionshield.App;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.BindWxBean;
import com.dalvidor.lionshield.mvp.presenter.WithdrawPre;
import com.dalvidor.lionshield.mvp.view.WithdrawView;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.utils.LogUtil;
import com.dalvidor.lionshield.utils.Regexp;
import com.dalvidor.lionshield.utils.SPUtils;
import com.dalvidor.lionshield.widget.TitleLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 提现页面
 */
public class WithdrawActivity extends BaseActivity<WithdrawView, WithdrawPre> implements WithdrawView {


    @BindView(R.id.tv_weChat_Number)
    TextView tvWeChatNumber;
    @BindView(R.id.ll_bind_weChat)
    LinearLayout llBindWeChat;
    @BindView(R.id.et_aliPay_Name)
    EditText etAliPayName;
    @BindView(R.id.ll_aliPay_name)
    LinearLayout llAliPayName;
    @BindView(R.id.et_aliPay_Number)
    EditText etAliPayNumber;
    @BindView(R.id.ll_aliPay_number)
    LinearLayout llAliPayNumber;
    @BindView(R.id.tv_withdraw_money)
    TextView tvWithdrawMoney;
    @BindView(R.id.tv_can_withdraw_money)
    TextView tvCanWithdrawMoney;
    @BindView(R.id.tv_withdraw_confirm)
    TextView tvWithdrawConfirm;
    @BindView(R.id.tv_which)
    TextView tvWhich;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    /**
     * Payout channel from the intent: 0 selects WeChat and 1 selects Alipay. It is -1 when the
     * extra is missing, and then no rows are hidden and confirm sends nothing.
     */
    private int withdraw;
    /**
     * category and amountId are passed unchanged to whichever presenter withdrawal call is made.
     */
    private int category;
    private String amountId;

    @Override
    protected WithdrawPre createPresenter() {
        return new WithdrawPre();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("提现");
        withdraw = getIntent().getIntExtra("withdraw", -1);
        String outMoney = getIntent().getStringExtra("outMoney");
        category = getIntent().getIntExtra("category", -1);
        amountId = getIntent().getStringExtra("amountId");
        LogUtil.i("WithdrawActivity", "amountId=========" + amountId);
        // The amount is only display text here, but onViewClicked reads it back from this view as
        // the money to withdraw.
        tvWithdrawMoney.setText(Regexp.checkZone(outMoney));
        tvCanWithdrawMoney.setVisibility(View.GONE);
        tvCanWithdrawMoney.setText("可提现金额：￥" + Regexp.checkZone(outMoney));
        // WeChat mode hides the Alipay name and account rows. Alipay mode below hides the WeChat
        // bind row instead.
        if (withdraw == 0) {
            llAliPayName.setVisibility(View.GONE);
            llAliPayNumber.setVisibility(View.GONE);
            tvWhich.setText("微信");
        }
        if (withdraw == 1) {
            llBindWeChat.setVisibility(View.GONE);
            tvWhich.setText("支付宝");
        }
        // Registering lets Event below receive String posts. The bind lookup then fills in the
        // WeChat name if an account is already bound.
        EventBus.getDefault().register(this);
        mPresenter.getBindWx();
    }

    @OnClick({R.id.ll_bind_weChat, R.id.tv_withdraw_confirm})
    public void onViewClicked(View view) {
        // Both values are read for either button. money comes from the amount text set in
        // initView, and openId from the copy saved by getBindWxSuccess.
        String money = tvWithdrawMoney.getText().toString().trim();
        String openId = (String) SPUtils.getSp("openId", "");
        switch (view.getId()) {
            case R.id.ll_bind_weChat:
                // App.iwxapi is shared across the app. Without the WeChat client the auth request
                // cannot be handled, so the method stops with a toast.
                if (!App.iwxapi.isWXAppInstalled()) {
                    showToast("您还未安装微信客户端");
                    return;
                }
                // Sends a WeChat authorization request for the user-info scope. This method does
                // not wait for the reply.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "lionshield_wx_login";
                App.iwxapi.sendReq(req);
                break;
            case R.id.tv_withdraw_confirm:
                // The amount is checked before the channel, so a malformed amount is rejected for
                // both channels.
                if (!Regexp.isOnlyPointNumber(money)) {
                    showToast("请填写只包含两位小数的金额");
                    return;
                }
                // A WeChat payout needs a stored openId. An empty one means no account has been
                // bound yet.
                if (withdraw == 0) {
                    if (TextUtils.isEmpty(openId)) {
                        showToast("请先绑定微信号");
                        return;
                    }
                    mPresenter.wxWithdraw(openId, money, category, amountId);
                }
                if (withdraw == 1) {
                    // An Alipay payout needs both the account holder's name and the account,
                    // trimmed. If either is empty, the method stops with a toast.
                    String name = etAliPayName.getText().toString().trim();
                    String number = etAliPayNumber.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        showToast("请输入您的姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(number)) {
                        showToast("请输入您的支付宝号(手机号或邮箱)");
                        return;
                    }
                    // The argument order puts the account number before the name.
                    mPresenter.aliPayWithdraw(number, name, money, category, amountId);
                }
                break;
        }
    }

    @Override
    public void weChatSuccess() {
        showToast("提现成功！");
        // The plain string "withdrawSuccess" is broadcast on the default bus before finishing, so
        // other subscribers can react.
        EventBus.getDefault().post("withdrawSuccess");
        finish();
    }

    @Override
    public void aliPaySuccess() {
        showToast("提现成功！");
        EventBus.getDefault().post("withdrawSuccess");
        finish();
    }

    @Override
    public void getBindWxSuccess(ResponseBean<BindWxBean> bindWxBean) {
        // Both values are stored even when empty, overwriting older ones. Only a non-empty name
        // replaces the label text.
        SPUtils.putSp("weChatName", bindWxBean.getResult().getWxName());
        SPUtils.putSp("openId", bindWxBean.getResult().getOpenId());
        if (!TextUtils.isEmpty(bindWxBean.getResult().getWxName())){
            tvWeChatNumber.setText(bindWxBean.getResult().getWxName());
        }
    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }

    /**
     * Receives every String posted on the default bus but acts only on "weChatName". It rereads
     * the name from SPUtils, so whoever posts it must save the name first.
     */
    @Subscribe
    public void Event(String eventStr) {
        if ("weChatName".equals(eventStr)) {
            String weChatName = (String) SPUtils.getSp("weChatName", "");
            tvWeChatNumber.setText(weChatName);
        }
    }

}
