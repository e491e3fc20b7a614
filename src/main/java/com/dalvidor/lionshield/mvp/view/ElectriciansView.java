/*
 * Paged list of electricians, delivered as refreshed and further pages of
 * ElectriciansListBean.DataBean, with its own failure callback for further pages.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.mvp.model.ElectriciansListBean;

import java.util.List;

public interface ElectriciansView extends CommonView{
    /**
     * The parameter is a boxed Boolean, so null can be passed, and unboxing that null would throw
     * NullPointerException.
     */
    void showRefreshView(Boolean isRefresh);
    void getRefreshDataSuccess(List<ElectriciansListBean.DataBean> beans);
    void getMoreDataSuccess(List<ElectriciansListBean.DataBean> beans);
    void getMoreDataFail();
}
