/*
 * Lets a user reset a forgotten password by phone. The screen collects phone, SMS code, new
 * password and confirmation, validates them locally, and passes them to the RegisterAndLoginPre
 * presenter. Requesting a code checks only the phone, starts a TimeCount on the get-code text and
 * asks the presenter to send the SMS. Two check boxes toggle whether each password field shows
 * plain text. Of the LoginView callbacks, a common success closes the screen and a sent code shows
 * a toast, while the login and role callbacks do nothing.
 */
package com.dalvidor.lionshield.ui.common;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.RoleBean;
import com.dalvidor.lionshield.mvp.presenter.RegisterAndLoginPre;
import com.dalvidor.lionshield.mvp.view.LoginView;
import com.dalvidor.lionshield.utils.Regexp;
import com.dalvidor.lionshield.utils.TimeCount;
import com.dalvidor.lionshield.widget.TitleLayout;

public class RetrievePasswordActivity extends BaseActivity<LoginView, RegisterAndLoginPre>
        implements LoginView {
    /**
     * Filled by the generated RetrievePasswordActivity_ViewBinding, which assigns these fields
     * directly, so they cannot be private.
     */
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.et_retrieve_phone)
    EditText etRetrievePhone;
    @BindView(R.id.et_retrieve_code)
    EditText etRetrieveCode;
    @BindView(R.id.tv_retrieve_getCode)
    TextView tvRetrieveGetCode;
    @BindView(R.id.et_retrieve_password)
    EditText etRetrievePassword;
    @BindView(R.id.et_retrieve_confirm_password)
    EditText etRetrieveConfirmPassword;
    @BindView(R.id.btn_retrieve)
    Button btnRetrieve;
    @BindView(R.id.cb_isHidden)
    CheckBox cbIsHidden;
    @BindView(R.id.cb_isHidden2)
    CheckBox cbIsHidden2;

    @Override
    protected RegisterAndLoginPre createPresenter() {
        // Returns the presenter type whose resetPassword and sendSmsCode this screen calls through
        // mPresenter.
        return new RegisterAndLoginPre();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    public void initView() {
        super.initView();
        // Sets the title and attaches one listener per check box, and each listener affects only
        // its own password field.
        titleLayout.setTitle("找回密码");
        // Checked shows the password through HideReturnsTransformationMethod and unchecked masks
        // it again. Both branches move the cursor to the end of the text after swapping.
        cbIsHidden.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //如果选中，显示密码
                etRetrievePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                //此处控制光标位置一直处于末尾
                etRetrievePassword.setSelection(etRetrievePassword.getText().length());
            } else {
                //否则，不显示密码
                etRetrievePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                //此处控制光标位置一直处于末尾
                etRetrievePassword.setSelection(etRetrievePassword.getText().length());
            }
        });
        cbIsHidden2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //如果选中，显示密码
                etRetrieveConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                //此处控制光标位置一直处于末尾
                etRetrieveConfirmPassword.setSelection(etRetrieveConfirmPassword.getText().length());
            } else {
                //否则，不显示密码
                etRetrieveConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                //此处控制光标位置一直处于末尾
                etRetrieveConfirmPassword.setSelection(etRetrieveConfirmPassword.getText().length());
            }
        });

    }

    @OnClick({R.id.btn_retrieve, R.id.tv_retrieve_getCode})
    public void onViewClicked(View view) {
        // All four fields are read up front for either button, though the get-code branch uses
        // only phone.
        String phone = etRetrievePhone.getText().toString();
        String code = etRetrieveCode.getText().toString();
        String password = etRetrievePassword.getText().toString();
        String confirmPassword = etRetrieveConfirmPassword.getText().toString();
        switch (view.getId()) {
            // Checks run in a fixed order and stop at the first failure with a toast and no
            // request. For example, a valid phone with an empty code field shows the enter-code
            // toast, and the password fields are never checked.
            case R.id.btn_retrieve:
                if (!Regexp.checkMobile(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    showToast("请再次输入新密码");
                    return;
                }
                // Equality is an exact string comparison, so "abc" and "abc " differ. Both values
                // are still sent to resetPassword.
                if (!password.equals(confirmPassword)) {
                    showToast("两次输入的密码需一致");
                    return;
                }
                mPresenter.resetPassword(phone,code,password,confirmPassword);
                break;
            case R.id.tv_retrieve_getCode:
                // A code request needs only a phone that passes Regexp.checkMobile. Otherwise the
                // same wrong-phone toast is shown and no SMS is requested.
                if (!Regexp.checkMobile(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // The TimeCount starts before the request is sent, whatever the request's later
                // outcome.
                new TimeCount(tvRetrieveGetCode).start();
                mPresenter.sendSmsCode(phone);
                break;
        }
    }

    @Override
    public void commonSuccess(ResponseBean responseBean) {
        // Any commonSuccess callback closes the screen without a message.
        finish();
    }
    @Override
    public void sendCodeSuccess() {
        showToast("短信发送成功");
    }
    @Override
    public void loginAgain() {

    }

    @Override
    public void getRoleSuccess(ResponseBean<RoleBean> responseBean) {

    }
}
