/*
 * Callbacks for choosing how to pay: the wallet balance, the bean for an Alipay or a WeChat Pay
 * payment, and a payment success with no data.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.alipay.AliPayBean;
import com.dalvidor.lionshield.mvp.model.WalletMoneyBean;
import com.dalvidor.lionshield.wxapi.bean.WXSignBean;

public interface ChoosePayStyleView extends CommonView {
    void getWalletMoneySuccess(WalletMoneyBean bean);
    void aliPaySuccess(AliPayBean bean);
    void weChatPaySuccess(WXSignBean bean);
    void paySuccess();
}
