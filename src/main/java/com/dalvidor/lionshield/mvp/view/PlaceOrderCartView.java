/*
 * Ordering-screen callbacks for two independent paged lists, goods and shopping cart. Each list
 * has its own refreshed-page, further-page and further-page-failure callbacks and its own
 * refresh-state toggle, so the two lists are signalled separately. Adding to the cart, changing a
 * count and removing an item report success only, with no data.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.mvp.model.PlaceOrderGoodsBean;
import com.dalvidor.lionshield.mvp.model.PlaceOrderParentSeriesBean;
import com.dalvidor.lionshield.mvp.model.ShopCartCountBean;
import com.dalvidor.lionshield.mvp.model.ShoppingCartListBean;

import java.util.List;

public interface PlaceOrderCartView extends CommonView{
    void getPlaceOrderParentSeries(List<PlaceOrderParentSeriesBean> beans);
    void showRefreshView(Boolean isRefresh);
    void showShopCartRefreshView(Boolean isRefresh);
    void getRefreshDataSuccess(List<PlaceOrderGoodsBean.GoodsListBean.DataBean> beans);
    void getMoreDataSuccess(List<PlaceOrderGoodsBean.GoodsListBean.DataBean> beans);
    void getMoreDataFail();
    /**
     * Receives the whole PlaceOrderGoodsBean, while the goods paging callbacks get only its nested
     * GoodsListBean.DataBean items.
     */
    void getHeaderSuccess(PlaceOrderGoodsBean goodsBean);
    void getShopCountSuccess(ShopCartCountBean bean);
    void addCartSuccess();
    void editShoppingCarCountSuccess();
    void removeShoppingcartSuccess();
    void getShopCartRefreshDataSuccess(List<ShoppingCartListBean.DataBean> beans);
    void getShopCartMoreDataSuccess(List<ShoppingCartListBean.DataBean> beans);
    void getShopCartMoreDataFail();

}
