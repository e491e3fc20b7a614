/*
 * Sends feedback requests and routes each server reply to the attached FeedbackView: upload sends
 * a single file, and myOption submits feedback text along with a pics string. Both build the
 * request through Api, subscribe on the Android main thread and wrap a listener in MySubscriber.
 * The listener's onNext sorts each reply into success, a 401 that calls loginAgain, or a toast of
 * the server message. Its subscribe, dialog and error callbacks do nothing here.
 */
package com.dalvidor.lionshield.mvp.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.UploadBean;
import com.dalvidor.lionshield.mvp.view.FeedbackView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * 功能: 意见反馈相关的业务
 */
public class FeedbackPre extends BasePresenter<FeedbackView> {

    /**
     * 功能: 上传文件
     */
    public void upload(File file) {
        // uploadSuccess receives the whole ResponseBean rather than its result, so the view
        // unwraps the UploadBean itself.
        Api.upload(file)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<UploadBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<UploadBean> responseBean) {
                        // Success is tested before is401, so loginAgain only runs for replies that
                        // are not successes. Any other reply shows its message, but
                        // TextUtils.isEmpty treats null and empty alike, so then nothing is shown.
                        if (responseBean.isSuccess()) {
                            getView().uploadSuccess(responseBean);
                        } else if (responseBean.is401()) {
                            getView().loginAgain();
                        } else {
                            if (!TextUtils.isEmpty(responseBean.getMessage())) {
                                ToastUtil.showToast(responseBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onDialog(Dialog mDialog) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, true));
    }

    /**
     * 功能: 提交反馈
     */
    public void myOption(String pics, String content) {
        // pics and content go to Api unchanged, with no checks here, so empty text is sent as it
        // is.
        Api.myOption(pics, content)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean responseBean) {
                        if (responseBean.isSuccess()) {
                            // feedbackSuccess takes no argument, so any result carried by a
                            // successful reply is dropped.
                            getView().feedbackSuccess();
                        } else if (responseBean.is401()) {
                            getView().loginAgain();
                        } else {
                            if (!TextUtils.isEmpty(responseBean.getMessage())) {
                                ToastUtil.showToast(responseBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onDialog(Dialog mDialog) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, true));
    }
}
