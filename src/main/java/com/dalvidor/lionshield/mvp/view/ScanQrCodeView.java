/*
 * Scan callbacks: a typed ScanQrCodeBean result, a failure with no argument, and
 * sweepCodeAfterSuccess, which also carries no data.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.ScanQrCodeBean;

public interface ScanQrCodeView extends CommonView {
    void sweepCodeSuccess(ResponseBean<ScanQrCodeBean> bean);
    void sweepCodeFail();
    void sweepCodeAfterSuccess();
}
