package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.mvp.model.RefundReasonBean;

import java.util.List;

public interface RefundReasonView extends CommonView{
    /**
     * The parameter is a List of RefundReasonBean even though it is named bean.
     */
    void getReasonSuccess(List<RefundReasonBean> bean);
}
