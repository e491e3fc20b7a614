/*
 * Backs an exchange-or-return screen. It loads the after-sale page data, uploads a file, fetches
 * the refundable amount and submits the return request, each through one Api call. Requests
 * subscribe on the Android main thread through a SubscriberListener wrapped in a MySubscriber with
 * the flag true. Every reply is branched the same way: success goes to an
 * ExchangeOrReturnGoodsView callback, a 401 goes to loginAgain, and otherwise a toast shows when
 * the message is non-empty. The class holds no state, so anything from earlier replies that goes
 * into the refundAdd body must be assembled by the caller.
 */
package com.dalvidor.lionshield.mvp.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.AfterSalePageBean;
import com.dalvidor.lionshield.mvp.model.RefundMoneyBean;
import com.dalvidor.lionshield.mvp.model.UploadBean;
import com.dalvidor.lionshield.mvp.view.ExchangeOrReturnGoodsView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * The four request methods are independent of one another; none of them reads another's result.
 */
public class ExchangeOrReturnGoodsPre extends BasePresenter<ExchangeOrReturnGoodsView> {


    //退货售后 页面
    public void afterSalePage(String orderId, String type) {
        // orderId and type are forwarded unchanged to the after-sale page request.
        Api.afterSalePage(orderId,type)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<AfterSalePageBean>>() {
                    @Override
                    public void onNext(ResponseBean<AfterSalePageBean> response) {
                        // The success check comes first, so a successful reply never triggers
                        // loginAgain or a toast.
                        if (response.isSuccess()) {
                            // Success calls the view twice in this order: first with the list from
                            // getCategorys(), then with the whole AfterSalePageBean.
                            getView().getAfterSalePageSuccess(response.getResult().getCategorys());
                            getView().getAfterSalePageSuccess(response.getResult());
                        } else if (response.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            ToastUtil.showToast(response.getMessage());
                        }
                    }

                    // Empty, so on an error neither page callback runs from this listener.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }
                }, true));
    }

    //申请退货
    public void refundAdd(String body,int all) {
        // all is an int flag forwarded as is. Success carries no payload; the view only gets
        // refundCreateSuccess().
        Api.refundAdd(body,all)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onNext(ResponseBean response) {
                        // Success is decided by the status alone, because the raw ResponseBean
                        // carries no typed result.
                        if (response.isSuccess()) {
                            getView().refundCreateSuccess();
                        } else if (response.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            ToastUtil.showToast(response.getMessage());
                        }
                    }

                    // Empty: an error leaves the view without refundCreateSuccess and shows
                    // nothing from this listener.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }
                }, true));
    }

    //上传文件
    public void upload(File file) {
        // The File is handed to Api.upload as given; this method neither checks that it exists nor
        // reads it.
        Api.upload(file)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<UploadBean>>() {
                    @Override
                    public void onNext(ResponseBean<UploadBean> response) {
                        if (response.isSuccess()) {
                            // uploadSuccess gets the full ResponseBean rather than getResult(), so
                            // the UploadBean arrives still wrapped with the status and message.
                            getView().uploadSuccess(response);
                        } else if (response.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            ToastUtil.showToast(response.getMessage());
                        }
                    }

                    // Empty, so a failed upload that ends in an error produces no callback here.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }
                }, true));
    }

    //获取可退款的金额
    public void getRefundMoney(String goodsId) {
        // goodsId is the only input. The refundable amount comes back as a RefundMoneyBean through
        // getRefundMoneySuccess.
        Api.getRefundMoney(goodsId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<RefundMoneyBean>>() {
                    @Override
                    public void onNext(ResponseBean<RefundMoneyBean> response) {
                        if (response.isSuccess()) {
                            getView().getRefundMoneySuccess(response.getResult());
                        } else if (response.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            // A failed, non-401 reply with a null or empty message shows nothing.
                            ToastUtil.showToast(response.getMessage());
                        }
                    }

                    // Empty, so an error leaves the view without getRefundMoneySuccess and shows
                    // no toast from this listener.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }
                }, true));
    }


}
