/*
 * Account actions for a LoginView: registering, logging in, sending an SMS code, resetting or
 * changing a password, changing the phone number, and fetching roles and permissions. Each method
 * forwards its arguments to the matching Api call and handles the reply through MySubscriber with
 * the same three-way split. A success goes to a view callback, a 401 calls loginAgain, and any
 * other reply shows its message when it is not empty. Five of them report success through
 * commonSuccess with the whole ResponseBean, so a view that starts more than one must tell them
 * apart itself. The methods keep no state between calls.
 */
package com.dalvidor.lionshield.mvp.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.RoleBean;
import com.dalvidor.lionshield.mvp.view.LoginView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RegisterAndLoginPre extends BasePresenter<LoginView> {
    /**
     * All ten strings go to Api.register in the same order. Nothing here checks that the two
     * passwords match or that any value is present.
     */
    public void register( String phone, String code, String password, String confirmPassword, String district, String shopName, String shopAddress, String name, String wxOpenId, String wxUnionId) {
        Api.register( phone, code, password, confirmPassword, district,shopName,shopAddress,name,wxOpenId,wxUnionId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }

                    @Override
                    public void onNext(ResponseBean userBeanResponseBean) {
                        if (userBeanResponseBean.isSuccess()){
                            // The whole ResponseBean is passed, not getResult, so the view reads
                            // what it needs from the response itself.
                            getView().commonSuccess(userBeanResponseBean);
                        }else if (userBeanResponseBean.is401()){
                            getView().loginAgain();
                        }else {
                            if (!TextUtils.isEmpty(userBeanResponseBean.getMessage())) {
                                ToastUtil.showToast(userBeanResponseBean.getMessage());
                            }

                        }
                    }

                    // Empty, so a failed request produces no view callback from this listener. The
                    // same holds for every method in this class.
                    @Override
                    public void onError(Throwable e) {

                    }
                },true));
    }

    /**
     * Sends the password, phone and openId as given. The 401 handling here differs from the other
     * calls in this class.
     */
    public void login(String password, String phone, String openId) {
        // Password comes before phone, both here and in Api.login, so callers must not swap them.
        Api.login(password, phone, openId).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }

                    @Override
                    public void onNext(ResponseBean userBeanResponseBean) {
                        if (userBeanResponseBean.isSuccess()){
                            // Login success uses the same commonSuccess callback as register, with
                            // the whole response.
                            getView().commonSuccess(userBeanResponseBean);
                        }else if (userBeanResponseBean.is401()){
                            // On a 401 the server message is shown first and loginAgain follows.
                            // In the other methods, a 401 goes straight to loginAgain with no
                            // toast.
                            if (!TextUtils.isEmpty(userBeanResponseBean.getMessage())) {
                                ToastUtil.showToast(userBeanResponseBean.getMessage());
                            }
                            getView().loginAgain();
                        }else {
                            if (!TextUtils.isEmpty(userBeanResponseBean.getMessage())) {
                                ToastUtil.showToast(userBeanResponseBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                },true));
    }

    public void sendSmsCode(String phone) {
        // phone is sent as given, with no format check here.
        Api.sendSmsCode(phone).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }

                    @Override
                    public void onNext(ResponseBean responseBean) {
                        if (responseBean.isSuccess()){
                            // sendCodeSuccess carries no data from the response.
                            getView().sendCodeSuccess();
                        }else if (responseBean.is401()){
                            getView().loginAgain();
                        }else {
                            if (!TextUtils.isEmpty(responseBean.getMessage())) {
                                ToastUtil.showToast(responseBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                },true));
    }

    public void resetPassword(String phone, String code, String password, String confirmPassword) {
        // Both password and confirmPassword are sent; nothing here compares them.
        Api.resetPassword(phone, code, password, confirmPassword).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }

                    @Override
                    public void onNext(ResponseBean userBeanResponseBean) {
                        if (userBeanResponseBean.isSuccess()){
                            getView().commonSuccess(userBeanResponseBean);
                        }else if (userBeanResponseBean.is401()){
                            getView().loginAgain();
                        }else {
                            if (!TextUtils.isEmpty(userBeanResponseBean.getMessage())) {
                                ToastUtil.showToast(userBeanResponseBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                },true));
    }

    /**
     * The same order as resetPassword: the current phone, the code sent to it, the new password
     * twice. Keep it matched to Api.changePassword.
     */
    public void changePassword(String phone, String code, String password, String confirmPassword) {
        Api.changePassword(phone, code, password, confirmPassword).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }

                    @Override
                    public void onNext(ResponseBean responseBean) {
                        if (responseBean.isSuccess()){
                            // Success goes to the same commonSuccess callback as login and
                            // register, so the view cannot tell these calls apart by the callback
                            // alone.
                            getView().commonSuccess(responseBean);
                        }else if (responseBean.is401()){
                            getView().loginAgain();
                        }else {
                            if (!TextUtils.isEmpty(responseBean.getMessage())){
                                ToastUtil.showToast(responseBean.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                },true));
    }

    public void rolesAndPermissions() {
        // Takes no arguments; MySubscriber gets true as its second argument, as in every other
        // method of this class.
        Api.rolesAndPermissions().subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<RoleBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }

                    @Override
                    public void onNext(ResponseBean<RoleBean> roleBeanResponseBean) {
                        if (roleBeanResponseBean.isSuccess()){
                            // Unlike the commonSuccess calls, this success passes the typed
                            // ResponseBean<RoleBean> to its own callback, getRoleSuccess.
                            getView().getRoleSuccess(roleBeanResponseBean);
                        }else if (roleBeanResponseBean.is401()){
                            getView().loginAgain();
                        }else {
                            if (!TextUtils.isEmpty(roleBeanResponseBean.getMessage())) {
                                ToastUtil.showToast(roleBeanResponseBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                },true));
    }

    /**
     * Sends the new number, the code sent to it and the current password, in the order
     * Api.changePhone takes them.
     */
    public void changePhone(String newPhone, String code, String password) {
        Api.changePhone(newPhone, code, password).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }

                    @Override
                    public void onNext(ResponseBean responseBean) {
                        if (responseBean.isSuccess()){
                            // A phone change is also reported through commonSuccess, with the
                            // whole response.
                            getView().commonSuccess(responseBean);
                        }else if (responseBean.is401()){
                            getView().loginAgain();
                        }else {
                            if (!TextUtils.isEmpty(responseBean.getMessage())){
                                ToastUtil.showToast(responseBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                },true));
    }

}
