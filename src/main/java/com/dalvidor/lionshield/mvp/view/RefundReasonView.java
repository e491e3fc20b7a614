/*
 * One callback that delivers the list of RefundReasonBean reasons.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.mvp.model.RefundReasonBean;

import java.util.List;

public interface RefundReasonView extends CommonView{
    void getReasonSuccess(List<RefundReasonBean> beans);
}
