/*
 * Wallet-detail callbacks: the balance as a WalletMoneyBean, with the same signature as in
 * ChoosePayStyleView, and paged WalletDetailListBean.DataBean entries.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.mvp.model.WalletDetailListBean;
import com.dalvidor.lionshield.mvp.model.WalletMoneyBean;

import java.util.List;

public interface JoinMoneyListView extends CommonView {
    void getWalletMoneySuccess(WalletMoneyBean bean);
    void getRefreshDataSuccess(List<WalletDetailListBean.DataBean> beans);
    void getMoreDataSuccess(List<WalletDetailListBean.DataBean> beans);
    void getMoreDataFail();
    void showRefreshView(Boolean isRefresh);
}
