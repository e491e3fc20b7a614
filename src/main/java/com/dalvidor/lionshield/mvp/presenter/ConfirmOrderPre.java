/*
 * Fetches the default address, runs settlement and submits orders for an order-confirmation
 * screen, and routes each reply to a ConfirmOrderView. Each method makes one Api call on the
 * Android main thread through a listener wrapped in a MySubscriber. Every method branches the
 * ResponseBean the same way: success goes to a view callback, a 401 goes to loginAgain, and any
 * other reply shows a toast when it has a message. The class keeps no state and enforces no order
 * among the three calls. A caller that needs the address or the settlement data before submitting
 * must sequence the calls itself.
 */
package com.dalvidor.lionshield.mvp.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.DefaultAddressBean;
import com.dalvidor.lionshield.mvp.model.OrderSuccessBean;
import com.dalvidor.lionshield.mvp.model.SettlementBean;
import com.dalvidor.lionshield.mvp.view.ConfirmOrderView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ConfirmOrderPre extends BasePresenter<ConfirmOrderView> {


    //获取默认地址
    public void addressGetDefault() {
        // The request carries no parameters from this class. Which address counts as the default
        // is decided entirely by the response.
        Api.addressGetDefault()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<DefaultAddressBean>>() {
                    @Override
                    public void onNext(ResponseBean<DefaultAddressBean> response) {
                        // Success is tested before the 401 check, so each reply triggers at most
                        // one of the three outcomes.
                        if (response.isSuccess()) {
                            getView().getDefaultAddsSuccess(response.getResult());
                        } else if (response.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            ToastUtil.showToast(response.getMessage());
                        }
                    }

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

    //结算
    public void settlement(int type) {
        // type is forwarded as is, and this class gives its values no meaning.
        Api.settlement(type)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<SettlementBean>>() {
                    @Override
                    public void onNext(ResponseBean<SettlementBean> response) {
                        if (response.isSuccess()) {
                            // settlementSuccess receives only the SettlementBean from getResult(),
                            // not the ResponseBean wrapper.
                            getView().settlementSuccess(response.getResult());
                        } else if (response.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            ToastUtil.showToast(response.getMessage());
                        }
                    }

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


    //提交订单
    public void submitOrder(String orders, String cartIds,String electricianId,String address) {
        // All four strings go to the API unchanged, including a null electricianId.
        Api.submitOrder(orders, cartIds,electricianId,address)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<OrderSuccessBean>>() {
                    @Override
                    public void onNext(ResponseBean<OrderSuccessBean> s) {
                        if (s.isSuccess()) {
                            // Unlike the other methods here, the view gets the whole ResponseBean
                            // rather than getResult(). The wrapper's status and message stay
                            // available alongside the OrderSuccessBean.
                            getView().submitOrderSuccess(s);
                        } else if (s.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(s.getMessage())) {
                            // A failed, non-401 submission with a null or empty message shows
                            // nothing.
                            ToastUtil.showToast(s.getMessage());
                        }
                    }

                    // Empty, so an error ends the submission with neither submitOrderSuccess nor
                    // loginAgain being called.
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
