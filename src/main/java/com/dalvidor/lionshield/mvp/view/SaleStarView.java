/*
 * One callback that delivers a SaleStarBean, plus the inherited re-login.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.mvp.model.SaleStarBean;

public interface SaleStarView extends CommonView{
    void getSaleStarSuccess(SaleStarBean bean);
}
