/*
 * Checks the typed phone and password, sends them to the shared register-and-login presenter, and
 * reacts to its callbacks. Control runs from a button tap to onViewClicked, then the presenter
 * login, then commonSuccess, then the presenter role query, then getRoleSuccess, so the role is
 * only queried after login has succeeded. The role is stored before the event is posted, so a
 * subscriber can already read it when the event arrives. The register and forgot-password links
 * only open their screens and leave this one open.
 */
package com.dalvidor.lionshield.ui.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.RoleBean;
import com.dalvidor.lionshield.mvp.presenter.RegisterAndLoginPre;
import com.dalvidor.lionshield.mvp.view.LoginView;
import com.dalvidor.lionshield.utils.GlobalFieldShareCenter;
import com.dalvidor.lionshield.utils.Regexp;
import com.dalvidor.lionshield.widget.TitleLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Login with phone and password. After the login succeeds the role is fetched and stored, then
 * "loginSuccess" is posted and the screen closes.
 */
public class LoginActivity extends BaseActivity<LoginView, RegisterAndLoginPre> implements LoginView {
    @BindView(R.id.title)
    TitleLayout titleLayout;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;

    @Override
    protected RegisterAndLoginPre createPresenter() {
        return new RegisterAndLoginPre();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("登录");
    }

    @OnClick({R.id.btn_login, R.id.tv_login_register, R.id.tv_login_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The password is not trimmed, so leading or trailing spaces count as part of it;
                // the phone is also checked exactly as typed.
                String phone = etLoginPhone.getText().toString();
                String password = etLoginPassword.getText().toString();
                // checkMobile needs 11 digits that start with 1 and have 3 to 9 as the second
                // digit, so 13912345678 passes and 12912345678 is refused with this toast.
                if (!Regexp.checkMobile(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }
                // 不用微信登录，openId为空
                mPresenter.login(password, phone, "");
                break;
            case R.id.tv_login_register://注册
                openAct(RegisterActivity.class);
                break;
            case R.id.tv_login_forget_password://忘记密码
                openAct(RetrievePasswordActivity.class);
                break;
        }
    }

    @Override
    public void commonSuccess(ResponseBean bean) {
        //登录成功后查询角色
        mPresenter.rolesAndPermissions();
    }

    @Override
    public void getRoleSuccess(ResponseBean<RoleBean> bean) {
        // Precondition: the role response carries a result; setRole stores a null role as an empty
        // string.
        GlobalFieldShareCenter.setRole(bean.getResult().getRole());
        EventBus.getDefault().post("loginSuccess");
        finish();
    }

    /**
     * The presenter has already shown the reason; the screen stays open for another try.
     */
    @Override
    public void loginAgain() {

    }

    @Override
    public void sendCodeSuccess() {

    }
}
