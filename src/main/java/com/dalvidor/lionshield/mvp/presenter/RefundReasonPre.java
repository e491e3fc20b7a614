/*
 * Fetches the refund reasons for one type string and hands them to a RefundReasonView. Each call
 * makes one request through MySubscriber. A success passes getResult of the ResponseListBean, a
 * 401 calls loginAgain, and any other reply shows the server message when it is not empty.
 */
package com.dalvidor.lionshield.mvp.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseListBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.RefundReasonBean;
import com.dalvidor.lionshield.mvp.view.RefundReasonView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Loads the list of refund reasons for an after-sale type (return or exchange).
 */
public class RefundReasonPre extends BasePresenter<RefundReasonView> {

    /**
     * type is passed to Api.refundReason as given, with no check here.
     */
    public void refundReason(String type){
        Api.refundReason(type).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseListBean<RefundReasonBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }

                    @Override
                    public void onNext(ResponseListBean<RefundReasonBean> refundReasonBeanResponseListBean) {
                        if (refundReasonBeanResponseListBean.isSuccess()){
                            // Hands over getResult directly, without the getData step used by the
                            // paged refund list.
                            getView().getReasonSuccess(refundReasonBeanResponseListBean.getResult());
                        }else if (refundReasonBeanResponseListBean.is401()){
                            getView().loginAgain();
                        }else {
                            if (!TextUtils.isEmpty(refundReasonBeanResponseListBean.getMessage())) {
                                ToastUtil.showToast(refundReasonBeanResponseListBean.getMessage());
                            }
                        }
                    }

                    // Empty, so a failed request gets no view callback from this listener.
                    @Override
                    public void onError(Throwable e) {

                    }
                },true));
    }
}
