/*
 * Fetches delivery-tracking data for an order and passes it to LogisticsView. The reply is a
 * LogisticsBean read directly rather than a ResponseBean, so the outcome comes from matching its
 * status string instead of isSuccess or is401. The request goes through MySubscriber, and its
 * subscribe, dialog and error callbacks are empty.
 */
package com.dalvidor.lionshield.mvp.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.LogisticsBean;
import com.dalvidor.lionshield.mvp.view.LogisticsView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 功能: 物流信息相关业务
 */
public class LogisticsPre extends BasePresenter<LogisticsView> {

    /**
     * 功能: 物流信息
     */
    public void kuaidi(String orderId) {
        // orderId is passed to Api unchanged, with no check for null or empty.
        Api.kuaidi(orderId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<LogisticsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LogisticsBean logisticsBean) {
                        // The status must be non-null, because a switch on a null String throws
                        // NullPointerException. Only the exact strings "success" and "401" match,
                        // with case counted.
                        switch (logisticsBean.getStatus()) {
                            case "success": //成功
                               getView().getLogisticsSuccess(logisticsBean);
                                break;
                            case "401": //需要登录
                                getView().loginAgain();
                                break;
                            default:
                                // Any other status toasts the message only when it is non-empty;
                                // otherwise nothing is shown.
                                if (!TextUtils.isEmpty(logisticsBean.getMessage())) {
                                    ToastUtil.showToast(logisticsBean.getMessage());
                                }
                                break;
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
