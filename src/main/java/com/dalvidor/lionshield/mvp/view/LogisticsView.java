/*
 * A single callback that delivers logistics data, plus the inherited re-login.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.mvp.model.LogisticsBean;

public interface LogisticsView extends CommonView{
    void getLogisticsSuccess(LogisticsBean bean);
}
