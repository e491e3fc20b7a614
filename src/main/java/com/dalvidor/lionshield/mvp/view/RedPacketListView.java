/*
 * A paged RedPacketListBean.DataBean list with refresh, further-page, further-page-failure and
 * refresh-state callbacks.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.mvp.model.RedPacketListBean;

import java.util.List;

public interface RedPacketListView extends CommonView{
    void showRefreshView(Boolean isRefresh);
    void getRefreshDataSuccess(List<RedPacketListBean.DataBean> beans);
    void getMoreDataSuccess(List<RedPacketListBean.DataBean> beans);
    void getMoreDataFail();
}
