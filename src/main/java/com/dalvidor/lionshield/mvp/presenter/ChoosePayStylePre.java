/*
 * Starts order payments, franchise-fund payments and a wallet-balance lookup for a pay-method
 * screen, and hands each server reply to a ChoosePayStyleView. Every method makes one Api call,
 * subscribes on the Android main thread, and wraps a SubscriberListener in a MySubscriber with the
 * flag true. Each onNext checks the ResponseBean in a fixed order. Success passes the result to a
 * view callback, a 401 asks the view to log in again, and any other reply shows its message as a
 * toast only when that message is non-empty. The error, subscribe and dialog callbacks are empty,
 * and the class keeps no state between calls.
 */
package com.dalvidor.lionshield.mvp.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.dalvidor.lionshield.alipay.AliPayBean;
import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.WalletMoneyBean;
import com.dalvidor.lionshield.mvp.view.ChoosePayStyleView;
import com.dalvidor.lionshield.utils.ToastUtil;
import com.dalvidor.lionshield.wxapi.bean.WXSignBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Order payments and franchise-fund payments share the same two success callbacks, aliPaySuccess
 * and weChatPaySuccess. The callback alone does not tell the view which kind of payment produced
 * the result.
 */
public class ChoosePayStylePre extends BasePresenter<ChoosePayStyleView> {


    //支付宝支付
    public void aliPayOrder(String orderId, String walletMoney) {
        // orderId and walletMoney are forwarded to the API unchanged. Nothing here checks them for
        // null or empty.
        Api.aliPayOrder(orderId,walletMoney)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<AliPayBean>>() {
                    @Override
                    public void onNext(ResponseBean<AliPayBean> response) {
                        // The branches are exclusive and ordered: isSuccess is tested before
                        // is401, so a reply that passes isSuccess never reaches loginAgain.
                        if (response.isSuccess()) {
                            // The AliPayBean from getResult() is passed on as returned, with no
                            // null check in this method.
                            getView().aliPaySuccess(response.getResult());
                        } else if (response.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            // A failed, non-401 reply whose message is null or "" gives no
                            // feedback at all, because TextUtils.isEmpty treats both the same way.
                            ToastUtil.showToast(response.getMessage());
                        }
                    }

                    // Empty, so this listener itself takes no action when the request ends with an
                    // error.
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

    //微信支付
    public void weChatPayOrder(String orderId, String walletMoney) {
        // Same request-and-branch flow as aliPayOrder, but the WXSignBean result goes to
        // weChatPaySuccess.
        Api.weChatPayOrder(orderId,walletMoney)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<WXSignBean>>() {
                    @Override
                    public void onNext(ResponseBean<WXSignBean> response) {
                        if (response.isSuccess()) {
                            getView().weChatPaySuccess(response.getResult());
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

    //钱包支付
    public void walletPayOrder(String orderId) {
        // Wallet payment takes only the order id and uses a raw ResponseBean. On success the
        // view gets paySuccess() with no result object.
        Api.walletPayOrder(orderId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    // The ResponseBean type is raw here, so getResult() is never read; only the
                    // status checks and the message matter.
                    @Override
                    public void onNext(ResponseBean response) {
                        if (response.isSuccess()) {
                            getView().paySuccess();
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

    //获取钱包余额
    public void getWalletMoney() {
        // The request carries no parameters from this class, and the balance comes back as a
        // WalletMoneyBean through getWalletMoneySuccess.
        Api.getWalletMoney()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<WalletMoneyBean>>() {
                    @Override
                    public void onNext(ResponseBean<WalletMoneyBean> response) {
                        if (response.isSuccess()) {
                            getView().getWalletMoneySuccess(response.getResult());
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

    /**
     * Unlike aliPayOrder, no order id or amount is passed in; the Api call takes no arguments.
     */
    public void payFranchiseFundAliPay() {
        Api.payFranchiseFundAliPay()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<AliPayBean>>() {
                    @Override
                    public void onNext(ResponseBean<AliPayBean> response) {
                        if (response.isSuccess()) {
                            // This reuses the aliPayOrder callback, so the view handles a
                            // franchise-fund payment exactly like an order payment.
                            getView().aliPaySuccess(response.getResult());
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

    /**
     * WeChat counterpart of payFranchiseFundAliPay. Its WXSignBean result goes to
     * weChatPaySuccess, which weChatPayOrder also uses.
     */
    public void payFranchiseFundWeChat() {
        Api.payFranchiseFundWeChat()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<WXSignBean>>() {
                    @Override
                    public void onNext(ResponseBean<WXSignBean> response) {
                        if (response.isSuccess()) {
                            getView().weChatPaySuccess(response.getResult());
                        } else if (response.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            ToastUtil.showToast(response.getMessage());
                        }
                    }

                    // Empty, as in the other methods here, so an error produces no view call from
                    // this listener.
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
