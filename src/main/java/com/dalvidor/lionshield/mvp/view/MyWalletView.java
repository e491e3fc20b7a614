/*
 * Wallet callbacks: the install-grant summary and paged list, with signatures identical to
 * InstallGrantView's, plus cashFranchiseSuccess, which receives a raw ResponseBean.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.InstallGrantBean;
import com.dalvidor.lionshield.mvp.model.InstallGrantListBean;

import java.util.List;

public interface MyWalletView extends CommonView{
    void getInstallGrantSuccess(InstallGrantBean bean);
    void getRefreshDataSuccess(List<InstallGrantListBean.DataBean> beans);
    void getMoreDataSuccess(List<InstallGrantListBean.DataBean> beans);
    void getMoreDataFail();
    void showRefreshView(Boolean isRefresh);
    void cashFranchiseSuccess(ResponseBean bean);
}
