/*
 * Withdrawal callbacks: a typed BindWxBean result, plus WeChat and Alipay successes with no data.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.BindWxBean;

public interface WithdrawView extends CommonView{
    void getBindWxSuccess(ResponseBean<BindWxBean> bean);
    void weChatSuccess();
    /**
     * Takes no argument, unlike the one-argument aliPaySuccess in ChoosePayStyleView, so a class
     * implementing both would need both overloads.
     */
    void aliPaySuccess();
}
