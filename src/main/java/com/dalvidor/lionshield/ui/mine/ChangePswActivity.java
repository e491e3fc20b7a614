/*
 * Lets the user set a new password using an SMS code sent to the account's current phone number.
 * The current number is fetched through Api on each resume and cached in phone. Both buttons
 * depend on that value, so until the request succeeds they only show a toast. Sending the code and
 * changing the password go through RegisterAndLoginPre, which reports back through
 * sendCodeSuccess, commonSuccess or loginAgain. Two check boxes toggle masking on the new-password
 * and confirm-password fields separately.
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
import com.dalvidor.lionshield.utils.TimeCount;
import com.dalvidor.lionshield.utils.ToastUtil;
import com.dalvidor.lionshield.widget.TitleLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ChangePswActivity extends BaseActivity<LoginView, RegisterAndLoginPre> implements LoginView {
    @BindView(R.id.titleLayout)
    TitleLayout     titleLayout;
    @BindView(R.id.tv_changePsw_phone)
    TextView        tvChangePswPhone;
    @BindView(R.id.et_changePsw_password)
    EditText        etChangePswPassword;
    @BindView(R.id.et_changePsw_code)
    EditText        etChangePswCode;
    @BindView(R.id.tv_changePsw_getCode)
    TextView        tvChangePswGetCode;
    @BindView(R.id.tv_changePsw_confirm)
    TextView        tvChangePswConfirm;
    @BindView(R.id.et_changePsw_confirm_password)
    EditText        etChangePswConfirmPassword;
    /**
     * Set only by a successful getUserPhone and null until then; TextUtils.isEmpty in the click
     * handler treats null as empty.
     */
    private String  phone;
    @BindView(R.id.cb_isHidden)
    CheckBox cbIsHidden;
    @BindView(R.id.cb_isHidden2)
    CheckBox cbIsHidden2;


    @Override
    protected RegisterAndLoginPre createPresenter() {
        return new RegisterAndLoginPre();
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("修改密码");
        cbIsHidden.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //如果选中，显示密码
                etChangePswPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etChangePswPassword.setSelection(etChangePswPassword.getText().length());
            } else {
                //否则隐藏密码
                etChangePswPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etChangePswPassword.setSelection(etChangePswPassword.getText().length());
            }
        });
        // The same toggle for the confirm field, driven by its own check box.
        cbIsHidden2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //如果选中，显示密码
                etChangePswConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etChangePswConfirmPassword.setSelection(etChangePswConfirmPassword.getText().length());
            } else {
                //否则隐藏密码
                etChangePswConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etChangePswConfirmPassword.setSelection(etChangePswConfirmPassword.getText().length());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, so phone is filled before the user can get a code.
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
                if (bean.isSuccess()) {
                    // Cached for the click handler as well as displayed, because both requests
                    // send this number.
                    phone = bean.getResult().getUserPhone();
                    tvChangePswPhone.setText(phone);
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


    /**
     * 设置密码
     */
    @OnClick({R.id.tv_changePsw_confirm, R.id.tv_changePsw_getCode})
    public void onViewClicked(View view) {
        // All inputs are read for both buttons, and each branch checks only what it needs.
        String code = etChangePswCode.getText().toString();
        String pwd = etChangePswPassword.getText().toString();
        String confirmPassword = etChangePswConfirmPassword.getText().toString();
        switch (view.getId()) {
            // Checks run in the order phone, code, password, confirmation, then equality, and the
            // first failure toasts and stops. For example, "abc1" with confirmation "abc2" passes
            // the empty checks and is rejected at the equality check.
            case R.id.tv_changePsw_confirm:
                if (TextUtils.isEmpty(phone)) {
                    showToast("当前手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    showToast("请再次输入新密码");
                    return;
                }
                if (!pwd.equals(confirmPassword)) {
                    showToast("两次输入的密码需一致");
                    return;
                }
                // Both password strings are sent, though by this point they are equal.
                mPresenter.changePassword(phone, code, pwd, confirmPassword);
                break;
            case R.id.tv_changePsw_getCode:
                // The code goes to the cached current number rather than a typed one, and no
                // password is needed first.
                if (TextUtils.isEmpty(phone)) {
                    showToast("当前手机号不能为空");
                    return;
                }
                // The countdown starts before the request, so it runs even if sending fails.
                new TimeCount(tvChangePswGetCode).start();
                mPresenter.sendSmsCode(phone);
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_change_psw;
    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }

    @Override
    public void getRoleSuccess(ResponseBean<RoleBean> bean) {

    }

    @Override
    public void commonSuccess(ResponseBean bean) {
        showToast("修改成功");
        finish();
        openAct(LoginActivity.class);
    }

    @Override
    public void sendCodeSuccess() {
        showToast("短信发送成功");
    }
}
