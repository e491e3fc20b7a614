/*
 * Callbacks for confirming an order: settlement data, the default address, and the submitted
 * order, which keeps its ResponseBean wrapper typed as OrderSuccessBean.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.DefaultAddressBean;
import com.dalvidor.lionshield.mvp.model.OrderSuccessBean;
import com.dalvidor.lionshield.mvp.model.SettlementBean;

public interface ConfirmOrderView extends CommonView {
    void settlementSuccess(SettlementBean bean);
    void submitOrderSuccess(ResponseBean<OrderSuccessBean> bean);
    void getDefaultAddsSuccess(DefaultAddressBean bean);
}
