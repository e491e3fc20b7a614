/*
 * A paged order list plus orderCommonOperateSuccess. Its signature with no argument matches the
 * one in OrderInfoDetailView, so one class could implement both interfaces.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.mvp.model.OrderListBean;

import java.util.List;

public interface OrderListView extends CommonView{
    void orderCommonOperateSuccess();
    void showRefreshView(Boolean isRefresh);
    void getRefreshDataSuccess(List<OrderListBean.DataBean> beans);
    void getMoreDataSuccess(List<OrderListBean.DataBean> beans);
    void getMoreDataFail();
}
