/*
 * Details of one order, typed inside a ResponseBean, plus a success callback with no data for an
 * order operation.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.OrderInfoDetailBean;

public interface OrderInfoDetailView extends CommonView{
    void getOrderInfoDetailSuccess(ResponseBean<OrderInfoDetailBean> bean);
    void orderCommonOperateSuccess();
}
