package com.dalvidor.lionshield.mvp.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.ScanQrCodeBean;
import com.dalvidor.lionshield.mvp.view.ScanQrCodeView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Two calls for the scan flow. sweepCode looks up a scanned code id, and sweepCodeAfter sends the
 * scanned user's id together with a type.
 */
public class ScanQrCodePre extends BasePresenter<ScanQrCodeView> {

    /**
     * Unlike most presenters, every response that is neither a success nor a 401 also calls
     * sweepCodeFail, and so does a request that fails. This way the view hears of every failed
     * lookup, not only the successful ones.
     */
    public void sweepCode(String id){
        Api.sweepCode(id).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<ScanQrCodeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }

                    @Override
                    public void onNext(ResponseBean<ScanQrCodeBean> scanQrCodeBeanResponseBean) {
                        if (scanQrCodeBeanResponseBean.isSuccess()){
                            // The whole response is passed, not only its result.
                            getView().sweepCodeSuccess(scanQrCodeBeanResponseBean);
                        }else if (scanQrCodeBeanResponseBean.is401()){
                            getView().loginAgain();
                        }else {
                            if (!TextUtils.isEmpty(scanQrCodeBeanResponseBean.getMessage())) {
                                ToastUtil.showToast(scanQrCodeBeanResponseBean.getMessage());
                            }
                            // This runs even when the message is empty and no toast appeared.
                            getView().sweepCodeFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 请求失败也告诉界面，扫码可以继续
                        if (isViewAttached()) {
                            getView().sweepCodeFail();
                        }
                    }
                },true));
    }

    /**
     * The order userId then type follows Api.sweepCodeAfter. Success carries no data to the
     * view.
     */
    public void sweepCodeAfter(String userId, String type){
        Api.sweepCodeAfter(userId,type).subscribeOn(AndroidSchedulers.mainThread())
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
                            getView().sweepCodeAfterSuccess();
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
}
