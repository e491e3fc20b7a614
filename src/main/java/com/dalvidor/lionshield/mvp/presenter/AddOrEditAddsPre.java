/*
 * Presenter that sends address add, update and delete requests through Api and reports the outcome
 * to AddOrEditAddsView. Each request follows one path. On a success reply the whole ResponseBean
 * goes to the matching view callback, on a 401 the view is told to log in again, and otherwise a
 * non-empty server message is shown as a toast. The presenter keeps no state of its own, and
 * transport errors end in an empty onError with no view call.
 */
package com.dalvidor.lionshield.mvp.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.view.AddOrEditAddsView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class AddOrEditAddsPre extends BasePresenter<AddOrEditAddsView> {

    /**
     * 添加地址接口
     *
     * @param body
     */
    public void addressAdd(String body) {
        // The body string is forwarded untouched, so the caller must build it in whatever format
        // Api.addressAdd expects. The raw ResponseBean type carries no typed result.
        Api.addressAdd(body).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber(new SubscriberListener<ResponseBean>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBean bean) {
                // A reply that is neither a success nor a 401 and has no message ends silently,
                // with no toast and no view callback, so the view must not wait on one.
                if (bean.isSuccess()) {
                    getView().addressAddSuccess(bean);
                } else if (bean.is401()) {
                    getView().loginAgain();
                } else {
                    if (!TextUtils.isEmpty(bean.getMessage())){
                        ToastUtil.showToast(bean.getMessage());
                    }
                }
            }

            @Override
            public void onDialog(Dialog dialog) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        }, true));
    }

    /**
     * 修改地址
     *
     * @param body
     */
    public void addressUpdate(String body) {
        // Same flow as addressAdd, with the updated address body passed exactly as the caller
        // built it.
        Api.addressUpdate(body).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber(new SubscriberListener<ResponseBean>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBean bean) {
                if (bean.isSuccess()) {
                    getView().addressUpdateSuccess(bean);
                } else if (bean.is401()) {
                    getView().loginAgain();
                } else {
                    if (!TextUtils.isEmpty(bean.getMessage())){
                        ToastUtil.showToast(bean.getMessage());
                    }
                }
            }

            @Override
            public void onDialog(Dialog dialog) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        }, true));
    }

    /**
     * 删除地址
     *
     * @param addressId
     */

    public void addressDelete(String addressId) {
        // Only the address id is sent; success is reported with the raw reply, leaving the view to
        // update its own list.
        Api.addressDelete(addressId).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber(new SubscriberListener<ResponseBean>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBean bean) {
                if (bean.isSuccess()) {
                    getView().deleteAddressSuccess(bean);
                } else if (bean.is401()) {
                    getView().loginAgain();
                } else {
                    if (!TextUtils.isEmpty(bean.getMessage())){
                        ToastUtil.showToast(bean.getMessage());
                    }
                }
            }

            @Override
            public void onDialog(Dialog dialog) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        }, true));
    }

}
