/*
 * Drives the order detail screen by loading one order by id and sending the user's actions on it
 * to the API: delete, cancel, confirm cancel, confirm received, refuse and submit. The results are
 * reported to OrderInfoDetailView. Every method has the same shape: the call is subscribed with a
 * MySubscriber wrapping a listener, and only the listener's onNext does any work. A successful
 * detail load passes the whole response to the view, while each action reports success through the
 * one argument-free orderCommonOperateSuccess, so the screen has to remember which action it
 * started. A 401 asks the view to log in again, and any other failure toasts the server's message
 * when there is one.
 */
package com.dalvidor.lionshield.mvp.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.OrderInfoDetailBean;
import com.dalvidor.lionshield.mvp.view.OrderInfoDetailView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class OrderInfoDetailPre extends BasePresenter<OrderInfoDetailView> {
    /**
     * Loads one order; the view receives the ResponseBean itself rather than getResult(), and has
     * to unwrap the detail from it.
     */
    public void orderDetail(String orderId) {
        Api.orderDetail(orderId).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<OrderInfoDetailBean>>() {
                    @Override
                    public void onNext(ResponseBean<OrderInfoDetailBean> baseResponse) {
                        // Checked in order: success first, then 401, then a toast; a failed reply
                        // whose message is null or empty falls through all three and the view
                        // hears nothing.
                        if (baseResponse.isSuccess()) {
                            getView().getOrderInfoDetailSuccess(baseResponse);
                        } else if (baseResponse.is401()) {
                            // Reached only after isSuccess fails; on a 401 no toast is shown, even
                            // if the reply carries a message.
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                            ToastUtil.showToast(baseResponse.getMessage());
                        }
                    }

                    // Empty, so a transport failure on the detail load produces no call on the
                    // view from this listener.
                    @Override
                    public void onError(Throwable t) {

                    }

                    // The dialog passed in is not used by this listener.
                    @Override
                    public void onDialog(Dialog dialog) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                }, true));
    }

    /**
     * Deletes the order by id; the id is passed on as given, with no check here for null or empty.
     */
    public void orderDelete(String orderId) {
        Api.orderDelete(orderId).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onNext(ResponseBean baseResponse) {
                        if (baseResponse.isSuccess()) {
                            // No data comes back with this callback; the response body is dropped
                            // here.
                            getView().orderCommonOperateSuccess();
                        } else if (baseResponse.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                            ToastUtil.showToast(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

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
     * Cancels the order by id; the reply is handled exactly as in orderDelete, and only the API
     * endpoint differs.
     */
    public void orderCancel(String orderId) {
        Api.orderCancel(orderId).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onNext(ResponseBean baseResponse) {
                        if (baseResponse.isSuccess()) {
                            getView().orderCommonOperateSuccess();
                        } else if (baseResponse.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                            ToastUtil.showToast(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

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
     * Confirms a cancellation for the order; the reply goes through the same three-way handling as
     * the other actions.
     */
    public void orderConfirmCancel(String orderId) {
        Api.orderConfirmCancel(orderId).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onNext(ResponseBean baseResponse) {
                        if (baseResponse.isSuccess()) {
                            getView().orderCommonOperateSuccess();
                        } else if (baseResponse.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                            ToastUtil.showToast(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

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
     * Confirms receipt of the order, with the same success, 401 and toast handling as the other
     * actions.
     */
    public void orderConfirmReceived(String orderId) {
        Api.orderConfirmReceived(orderId).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onNext(ResponseBean baseResponse) {
                        if (baseResponse.isSuccess()) {
                            getView().orderCommonOperateSuccess();
                        } else if (baseResponse.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                            ToastUtil.showToast(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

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
     * Refuses the order by id; success is also reported through orderCommonOperateSuccess.
     */
    public void orderRefuse(String orderId) {
        Api.orderRefuse(orderId).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onNext(ResponseBean baseResponse) {
                        if (baseResponse.isSuccess()) {
                            getView().orderCommonOperateSuccess();
                        } else if (baseResponse.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                            ToastUtil.showToast(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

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
     * Approves the order under review with the addressee's name, phone and address, all forwarded
     * to the API unchanged. Success uses the same common callback as the order actions.
     */
    public void orderSubmit(String orderId, String name, String phone, String address) {
        // The four strings are passed in the order id, name, phone, address, and since all are
        // plain Strings, two swapped arguments would not be caught here.
        Api.orderSubmit(orderId, name, phone, address).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onNext(ResponseBean baseResponse) {
                        if (baseResponse.isSuccess()) {
                            getView().orderCommonOperateSuccess();
                        } else if (baseResponse.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                            ToastUtil.showToast(baseResponse.getMessage());
                        }
                    }

                    // Nothing is done on a transport error, so a failed submit leaves the screen
                    // unchanged by this listener.
                    @Override
                    public void onError(Throwable t) {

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
