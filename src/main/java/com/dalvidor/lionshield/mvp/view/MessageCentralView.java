/*
 * A paged message list whose items are MessageCentralBean.DataBeanX, with separate refresh,
 * further-page and further-page-failure callbacks.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.mvp.model.MessageCentralBean;

import java.util.List;

public interface MessageCentralView extends CommonView{
    void getMoreDataSuccess(List<MessageCentralBean.DataBeanX> beanList);
    void getMoreDataFail();
    void getRefreshDataSuccess(List<MessageCentralBean.DataBeanX> beanList);
    void showRefreshView(Boolean isRefresh);
}
