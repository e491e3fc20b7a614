/*
 * Lets a signed-in user change the account's phone number. The screen shows the current number and
 * takes the password, the new number and an SMS code, then sends them through the presenter. The
 * current number is fetched directly through Api each time the screen resumes. Code sending and
 * the change itself go through RegisterAndLoginPre, which reports back through sendCodeSuccess,
 * commonSuccess or loginAgain. A check box toggles whether the password is masked. Validation in
 * onViewClicked runs before any request, so a request goes out only with a non-empty password and
 * a number that passes Regexp.checkMobile.
 */
package com.dalvidor.lionshield.ui.mine;

import android.app.Dialog;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.CallBean;
import com.dalvidor.lionshield.mvp.model.RoleBean;
import com.dalvidor.lionshield.mvp.presenter.RegisterAndLoginPre;
import com.dalvidor.lionshield.mvp.view.LoginView;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.utils.Regexp;
import com.dalvidor.lionshield.utils.TimeCount;
import com.dalvidor.lionshield.utils.ToastUtil;
import com.dalvidor.lionshield.widget.TitleLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ChangePhoneActivity extends BaseActivity<LoginView, RegisterAndLoginPre> implements LoginView {
    @BindView(R.id.titleLayout)
    TitleLayout     titleLayout;
    @BindView(R.id.tv_changePhone_phone)
    TextView        tvChangePhonePhone;
    @BindView(R.id.et_changePhone_password)
    EditText        etChangePhonePassword;
    @BindView(R.id.et_changePhone_newPhone)
    EditText        etChangePhoneNewPhone;
    @BindView(R.id.et_changePhone_code)
    EditText        etChangePhoneCode;
    @BindView(R.id.tv_changePhone_getCode)
    TextView        tvChangePhoneGetCode;
    @BindView(R.id.tv_changePhone_confirm)
    TextView        tvChangePhoneConfirm;
    @BindView(R.id.cb_isHidden)
    CheckBox cbIsHidden;

    @Override
    protected RegisterAndLoginPre createPresenter() {
        return new RegisterAndLoginPre();
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("修改手机号");
        // Checked shows the password as plain text and unchecked masks it again. After each switch
        // the cursor is put back at the end of the text.
        cbIsHidden.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //如果选中，显示密码
                etChangePhonePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etChangePhonePassword.setSelection(etChangePhonePassword.getText().length());
            } else {
                //否则隐藏密码
                etChangePhonePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etChangePhonePassword.setSelection(etChangePhonePassword.getText().length());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the shown number is current again after returning from another
        // screen.
        getUserPhone();
    }

    /**
     * 查询用户手机号
     */
    public void getUserPhone() {
        Api.getUserPhone().subscribeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber(new SubscriberListener<ResponseBean<CallBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<CallBean> bean) {
                // On success the number is shown, a 401 response opens the login screen, and any
                // other failure toasts the server message if there is one. onError and onDialog do
                // nothing.
                if (bean.isSuccess()) {
                    tvChangePhonePhone.setText(bean.getResult().getUserPhone());
                } else if (bean.is401()) {
                    openAct(LoginActivity.class);
                } else if (!TextUtils.isEmpty(bean.getMessage())) {
                    ToastUtil.showToast(bean.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onDialog(Dialog d) {

            }
        }, true));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_change_phone;
    }

    @OnClick({R.id.tv_changePhone_getCode, R.id.tv_changePhone_confirm})
    public void onViewClicked(View view) {
        // All three inputs are read up front for both buttons, and each branch checks only what
        // its request needs.
        String pwd = etChangePhonePassword.getText().toString();
        String newPhone = etChangePhoneNewPhone.getText().toString();
        String code = etChangePhoneCode.getText().toString();
        switch (view.getId()) {
            // Getting a code needs a non-empty password and a valid new number, checked in that
            // order. For example, an empty password toasts and stops before the number is looked
            // at.
            case R.id.tv_changePhone_getCode:
                if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入密码");
                    return;
                }
                if (!Regexp.checkMobile(newPhone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // The countdown on the button starts before the request is sent, so it runs even
                // if sending fails.
                new TimeCount(tvChangePhoneGetCode).start();
                mPresenter.sendSmsCode(newPhone);
                break;
            // Confirming repeats both checks and also requires a non-empty code.
            case R.id.tv_changePhone_confirm:
                if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入密码");
                    return;
                }
                if (!Regexp.checkMobile(newPhone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                // Arguments go in the order new number, code, password.
                mPresenter.changePhone(newPhone, code, pwd);
                break;
        }
    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }

    /**
     * Role results are not used on this screen.
     */
    @Override
    public void getRoleSuccess(ResponseBean<RoleBean> bean) {

    }

    @Override
    public void commonSuccess(ResponseBean bean) {
        showToast("修改成功");
        finish();
    }

    @Override
    public void sendCodeSuccess() {
        showToast("短信发送成功");
    }
}
