/*
 * Details of a refund, typed inside a ResponseBean, plus an audit success with no data.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.RefundInfoDetailBean;

public interface RefundInfoDetailView extends CommonView{
    void getRefundInfoDetailSuccess(ResponseBean<RefundInfoDetailBean> bean);
    void refundAuditSuccess();
}
