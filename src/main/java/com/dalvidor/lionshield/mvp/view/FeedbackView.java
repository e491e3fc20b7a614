/*
 * Feedback callbacks: an upload result typed as UploadBean, and a submission success with no data.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.UploadBean;

public interface FeedbackView extends CommonView{
    void uploadSuccess(ResponseBean<UploadBean> bean);
    void feedbackSuccess();
}
