/*
 * One callback that delivers a list of PlaceOrderSeriesBean, plus the inherited re-login.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.mvp.model.PlaceOrderSeriesBean;

import java.util.List;

public interface PlaceOrderSeriesView extends CommonView{
    void getPlaceOrderSeriesSuccess(List<PlaceOrderSeriesBean> beans);
}
