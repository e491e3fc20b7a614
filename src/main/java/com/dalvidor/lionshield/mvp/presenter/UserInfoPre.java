/*
 * Runs the user-profile requests for a UserInfoView: uploading a file, setting the header picture,
 * reading user info, phone data and call data, and changing the shop name and address. Each public
 * method starts one independent request through MySubscriber with the true flag. The presenter
 * keeps no state, so the methods can be called in any order. Every listener follows one pattern: a
 * success goes to a view callback, a 401 triggers loginAgain, and any other non-empty message is
 * toasted. Their onDialog, onSubscribe and onError bodies add nothing.
 */
package com.dalvidor.lionshield.mvp.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.CallBean;
import com.dalvidor.lionshield.mvp.model.UploadBean;
import com.dalvidor.lionshield.mvp.model.UserInfoBean;
import com.dalvidor.lionshield.mvp.view.UserInfoView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class UserInfoPre extends BasePresenter<UserInfoView> {

    public void upload(File file) {
        // The file goes to Api.upload as given, with no check in this presenter.
        Api.upload(file)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<UploadBean>>() {
                    @Override
                    public void onNext(ResponseBean<UploadBean> responseBean) {
                        if (responseBean.isSuccess()) {
                            // The whole ResponseBean is passed rather than its result, so the view
                            // reads the upload outcome from the wrapper.
                            getView().uploadSuccess(responseBean);
                        } else if (responseBean.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(responseBean.getMessage())) {
                            ToastUtil.showToast(responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // No reaction to a failed upload in this listener, so the view gets no
                    // callback.
                    @Override
                    public void onError(Throwable e) {

                    }
                }, true));
    }

    /**
     * Sends picId as the user's header. On success the view receives the whole response.
     */
    public void updateHeader(String picId) {
        Api.updateHeader(picId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onNext(ResponseBean responseBean) {
                        if (responseBean.isSuccess()) {
                            getView().updateHeaderSuccess(responseBean);
                        } else if (responseBean.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(responseBean.getMessage())) {
                            ToastUtil.showToast(responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, true));
    }

    public void getUserInfo() {
        // Requests the current user's profile.
        Api.getUserInfo()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<UserInfoBean>>() {
                    @Override
                    public void onNext(ResponseBean<UserInfoBean> responseBean) {
                        if (responseBean.isSuccess()) {
                            // Unlike the upload and header calls, the view receives getResult()
                            // rather than the wrapper. There is also no getData() step here,
                            // unlike the paged lists.
                            getView().getUserInfoSuccess(responseBean.getResult());
                        } else if (responseBean.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(responseBean.getMessage())) {
                            ToastUtil.showToast(responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, true));
    }

    public void getUserPhone() {
        Api.getUserPhone()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<CallBean>>() {
                    @Override
                    public void onNext(ResponseBean<CallBean> responseBean) {
                        if (responseBean.isSuccess()) {
                            // Phone data arrives as a CallBean, the same type myCall uses, but it
                            // goes to a separate view callback.
                            getView().getUserPhoneSuccess(responseBean.getResult());
                        } else if (responseBean.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(responseBean.getMessage())) {
                            ToastUtil.showToast(responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, true));
    }

    public void myCall() {
        // Also typed CallBean. It differs from getUserPhone only in its Api endpoint and in the
        // view method that receives the result.
        Api.myCall()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<CallBean>>() {
                    @Override
                    public void onNext(ResponseBean<CallBean> responseBean) {
                        if (responseBean.isSuccess()) {
                            getView().getMyCallSuccess(responseBean.getResult());
                        } else if (responseBean.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(responseBean.getMessage())) {
                            ToastUtil.showToast(responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, true));
    }

    /**
     * Changes the shop name and the shop address. Both values go to the API exactly as given.
     */
    public void changeShopName(String shopName, String shopAddress) {
        Api.changeShopName(shopName, shopAddress)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onNext(ResponseBean responseBean) {
                        if (responseBean.isSuccess()) {
                            // The view gets the full response. A non-success with an empty message
                            // gives the user no sign that nothing changed.
                            getView().shopNameSuccess(responseBean);
                        } else if (responseBean.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(responseBean.getMessage())) {
                            ToastUtil.showToast(responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, true));
    }
}
