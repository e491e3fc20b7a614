/*
 * Login callbacks: a code-sent signal, a generic raw ResponseBean result, and a role result typed
 * as RoleBean.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.RoleBean;

public interface LoginView extends CommonView{
    void sendCodeSuccess();
    void commonSuccess(ResponseBean bean);
    void getRoleSuccess(ResponseBean<RoleBean> bean);
}
