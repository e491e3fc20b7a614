/*
 * Goods-browsing callbacks: category pictures, plus goods delivered as refreshed and further pages
 * of the nested GoodsListBean.DataBean items.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.mvp.model.FindGoodsBean;

import java.util.List;

public interface FindGoodsView extends CommonView{
    void getCategoryPicSuccess(List<FindGoodsBean.CategoryPicBean> pic);
    void getRefreshDataSuccess(List<FindGoodsBean.GoodsListBean.DataBean> beans);
    void getMoreDataSuccess(List<FindGoodsBean.GoodsListBean.DataBean> beans);
    void showRefreshView(Boolean isRefresh);
}
