/*
 * Callbacks for an address list. Delete and default-address results arrive as raw ResponseBeans.
 * The list itself comes as a refreshed page, further pages, and a failure signal for a further
 * page.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.AddressListBean;

import java.util.List;

public interface AddressManageView extends CommonView{
    void deleteAddressSuccess(ResponseBean bean);
    void updateDefSuccess(ResponseBean bean);
    void updateOrderAddress(ResponseBean bean);
    void showRefreshView(Boolean isRefresh);
    void getRefreshDataSuccess(List<AddressListBean.DataBean> beans);
    void getMoreDataSuccess(List<AddressListBean.DataBean> beans);
    void getMoreDataFail();
}
