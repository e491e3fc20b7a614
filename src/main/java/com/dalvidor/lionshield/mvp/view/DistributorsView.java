/*
 * Paged list of distributors, with separate callbacks for a refreshed page, a further page, a
 * failed further page, and showing the refresh state.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.mvp.model.DistributorsListBean;

import java.util.List;

public interface DistributorsView extends CommonView {
    void showRefreshView(Boolean isRefresh);
    void getRefreshDataSuccess(List<DistributorsListBean.DataBean> beans);
    void getMoreDataSuccess(List<DistributorsListBean.DataBean> beans);
    void getMoreDataFail();
}
