/*
 * Sends withdrawal requests for a WithdrawView, either to an AliPay account or to a WeChat openId,
 * and reads the WeChat binding. Each method fires one independent request through MySubscriber
 * with the true flag and holds no presenter state. A success calls a view method, a 401 calls
 * loginAgain, and any other non-empty server message is toasted. Failures raised as errors get no
 * reaction in these listeners.
 */
package com.dalvidor.lionshield.mvp.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.BindWxBean;
import com.dalvidor.lionshield.mvp.view.WithdrawView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class WithdrawPre extends BasePresenter<WithdrawView> {

    /**
     * Withdraws amount of the record amountId (of the given category) to the AliPay account.
     */
    public void aliPayWithdraw(String account, String name, String amount, int category, String amountId) {
        // All five values go to the API unchanged. The amount stays a String, so no number parsing
        // or range check happens here.
        Api.aliPayWithdraw(account, name, amount, category, amountId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onNext(ResponseBean responseBean) {
                        if (responseBean.isSuccess()) {
                            // Success carries no data to the view; the response is read no further
                            // than its status.
                            getView().aliPaySuccess();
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
     * Withdraws amount of the record amountId (of the given category) to the bound WeChat openId.
     */
    public void wxWithdraw(String openId, String amount, int category, String amountId) {
        // Same flow as the AliPay call, with the openId in place of the account and name.
        Api.wxWithdraw(openId, amount, category, amountId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onNext(ResponseBean responseBean) {
                        if (responseBean.isSuccess()) {
                            // As with AliPay, the view only learns that the request succeeded.
                            getView().weChatSuccess();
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

    public void getBindWx() {
        // Requests the WeChat binding for the current user.
        Api.getBindWx()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<BindWxBean>>() {
                    @Override
                    public void onNext(ResponseBean<BindWxBean> responseBean) {
                        if (responseBean.isSuccess()) {
                            // The whole typed response goes to the view, so the BindWxBean stays
                            // inside the wrapper.
                            getView().getBindWxSuccess(responseBean);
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

                    // No error reaction: a failed binding request leaves the view without a
                    // callback.
                    @Override
                    public void onError(Throwable e) {

                    }
                }, true));
    }
}
