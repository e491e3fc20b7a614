/*
 * Profile callbacks: user info, an upload result typed as UploadBean, and header and shop-name
 * results as raw ResponseBeans. getUserPhoneSuccess and getMyCallSuccess both receive a CallBean,
 * so an implementation tells them apart by which method is called, not by payload type.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.CallBean;
import com.dalvidor.lionshield.mvp.model.UploadBean;
import com.dalvidor.lionshield.mvp.model.UserInfoBean;

public interface UserInfoView extends CommonView {
    void getUserInfoSuccess(UserInfoBean bean);
    void updateHeaderSuccess(ResponseBean bean);
    void uploadSuccess(ResponseBean<UploadBean> bean);
    void shopNameSuccess(ResponseBean bean);
    void getUserPhoneSuccess(CallBean bean);
    void getMyCallSuccess(CallBean bean);
}
