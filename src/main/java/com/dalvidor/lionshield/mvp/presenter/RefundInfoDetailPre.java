/*
 * Presenter for the return-audit screen: one call loads the details of a return request and
 * another sends the audit decision. Each uses the shared reply order: success goes to a view
 * callback, 401 asks the user to log in again, and any other reply shows its non-empty message as
 * a toast.
 */
package com.dalvidor.lionshield.mvp.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.RefundInfoDetailBean;
import com.dalvidor.lionshield.mvp.view.RefundInfoDetailView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RefundInfoDetailPre extends BasePresenter<RefundInfoDetailView> {
    /**
     * 退货审核信息详情
     */
    public void refundDetail(String id) {
        // Fetches one return record by its id. The true flag matches the other actions the user
        // starts.
        Api.refundDetail(id)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new SubscriberListener<ResponseBean<RefundInfoDetailBean>>() {
                    @Override
                    public void onNext(ResponseBean<RefundInfoDetailBean> bean) {
                        if (bean.isSuccess()) {
                            // The whole ResponseBean is handed to the view, not getResult(), so
                            // the view reads the detail from the bean itself.
                            getView().getRefundInfoDetailSuccess(bean);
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

    /**
     * 退货审核
     */
    public void refundAuditing(String id, String audit_result, String reason) {
        // id, audit_result and reason go to Api as strings, exactly as received, without checks
        // here. The view learns only that the audit succeeded.
        Api.refundAuditing(id, audit_result, reason)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onNext(ResponseBean bean) {
                        if (bean.isSuccess()) {
                            // No data comes back; the view decides whether to reload the detail or
                            // close the screen after a successful audit.
                            getView().refundAuditSuccess();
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
