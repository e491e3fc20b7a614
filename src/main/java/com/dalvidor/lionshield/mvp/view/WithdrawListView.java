/*
 * A paged WithdrawListBean.DataBean list with refresh, further-page, further-page-failure and
 * refresh-state callbacks.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.mvp.model.WithdrawListBean;

import java.util.List;

public interface WithdrawListView extends CommonView {
    void showRefreshView(Boolean isRefresh);
    void getRefreshDataSuccess(List<WithdrawListBean.DataBean> beans);
    void getMoreDataSuccess(List<WithdrawListBean.DataBean> beans);
    void getMoreDataFail();
}
