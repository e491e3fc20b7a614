/*
 * A paged refund list with refresh and further-page callbacks, plus a success with no data after a
 * refund is deleted.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.mvp.model.RefundListBean;

import java.util.List;

public interface RefundListView extends CommonView{
    void refundDeleteSuccess();
    void showRefreshView(Boolean isRefresh);
    void getRefreshDataSuccess(List<RefundListBean.DataBean> beans);
    void getMoreDataSuccess(List<RefundListBean.DataBean> beans);
    void getMoreDataFail();
}
