/*
 * One callback that delivers a QrCodeBean, plus the inherited re-login.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.mvp.model.QrCodeBean;

public interface QrCodeView extends CommonView{
    void getQrCodeSuccess(QrCodeBean bean);
}
