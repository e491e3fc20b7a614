/*
 * Install-grant screen: a summary bean plus a paged list. These five methods match the
 * MyWalletView methods of the same names exactly, so one class can implement both interfaces with
 * a single set of them.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.mvp.model.InstallGrantBean;
import com.dalvidor.lionshield.mvp.model.InstallGrantListBean;

import java.util.List;

public interface InstallGrantView extends CommonView{
    void showRefreshView(Boolean isRefresh);
    void getInstallGrantSuccess(InstallGrantBean bean);
    void getRefreshDataSuccess(List<InstallGrantListBean.DataBean> beans);
    void getMoreDataSuccess(List<InstallGrantListBean.DataBean> beans);
    void getMoreDataFail();
}
