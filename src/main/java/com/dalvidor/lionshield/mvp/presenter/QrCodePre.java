/*
 * Presenter that fetches a QR code for the current user and gives its bean to the view. A 401
 * reply sends the user to log in again, and a reply with any other failure shows its message when
 * one is present.
 */
package com.dalvidor.lionshield.mvp.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.QrCodeBean;
import com.dalvidor.lionshield.mvp.view.QrCodeView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class QrCodePre extends BasePresenter<QrCodeView>{

    /**
     * 获取二维码图片
     */
    public void getQrCode() {
        // Takes no arguments. The flag passed to MySubscriber is true here, the same as for the
        // other actions the user starts.
        Api.getQrCode()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new SubscriberListener<ResponseBean<QrCodeBean>>() {
                    @Override
                    public void onNext(ResponseBean<QrCodeBean> bean) {
                        // The QrCodeBean is passed on unchanged; any image loading or display is
                        // left to the view.
                        if (bean.isSuccess()) {
                            getView().getQrCodeSuccess(bean.getResult());
                        } else if (bean.is401()) {
                            getView().loginAgain();
                        } else {
                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                ToastUtil.showToast(bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onDialog(Dialog customerDialog) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                }, true));
    }
}
