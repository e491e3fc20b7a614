/*
 * Callbacks for an exchange-or-return form: after-sale page data, the refund amount, an upload
 * result typed as UploadBean, and a refund-created confirmation with no data.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.AfterSalePageBean;
import com.dalvidor.lionshield.mvp.model.RefundMoneyBean;
import com.dalvidor.lionshield.mvp.model.UploadBean;

import java.util.List;

public interface ExchangeOrReturnGoodsView extends CommonView{
    void getAfterSalePageSuccess(AfterSalePageBean bean);
    /**
     * Overloads the method above by parameter type. A bare null argument matches both overloads
     * and would not compile unless it is cast.
     */
    void getAfterSalePageSuccess(List<AfterSalePageBean.CategorysBean> beans);
    void getRefundMoneySuccess(RefundMoneyBean bean);
    void uploadSuccess(ResponseBean<UploadBean> bean);
    void refundCreateSuccess();
}
