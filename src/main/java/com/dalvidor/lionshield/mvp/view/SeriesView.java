/*
 * Series screen: parent categories arrive as SeriesParentBean.DataBean items, and the second level
 * as paged SeriesSecondBean.DataBean lists with refresh, further-page and failure callbacks.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.mvp.model.SeriesParentBean;
import com.dalvidor.lionshield.mvp.model.SeriesSecondBean;

import java.util.List;

public interface SeriesView extends CommonView{
    void getCategoryParentSuccess(List<SeriesParentBean.DataBean> beans);
    void showRefreshView(Boolean isRefresh);
    void getRefreshDataSuccess(List<SeriesSecondBean.DataBean> beans);
    void getMoreDataSuccess(List<SeriesSecondBean.DataBean> beans);
    void getMoreDataFail();
}
