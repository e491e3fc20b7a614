/*
 * Presenter for an address list that pages through Api.addressDisplay, and also deletes addresses,
 * sets a default address and updates an order's address. The two list methods share mCurrentPage:
 * getRefreshData resets it to 1, and getMoreData steps it forward and undoes the step when a page
 * fails. Refresh must therefore run before load-more for load-more to start at page 2. Paging uses
 * plain Observers that drive the view's refresh indicator and toast network errors. The one-off
 * actions use MySubscriber and follow the success, 401, message-toast pattern.
 */
package com.dalvidor.lionshield.mvp.presenter;

import android.app.Dialog;
import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.AddressListBean;
import com.dalvidor.lionshield.mvp.view.AddressManageView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

public class AddressManagePre extends BasePresenter<AddressManageView> {

    /**
     * Holds the last page requested. It starts at 0, so calling getMoreData before any refresh
     * asks for page 1.
     */
    private int mCurrentPage;

    /**
     * 刷新
     */
    public void getRefreshData() {
        mCurrentPage = 1;
        // The refresh indicator is turned on in onSubscribe and turned off in both onError and
        // onComplete, each time only if the view is still attached.
        Api.addressDisplay(mCurrentPage).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBean<AddressListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                getView().showRefreshView(true);
            }

            @Override
            public void onNext(ResponseBean<AddressListBean> listBean) {
                if (listBean.isSuccess()) {
                    // On a success reply getResult() must not be null, since getData() is called
                    // on it directly.
                    getView().getRefreshDataSuccess(listBean.getResult().getData());
                } else if (listBean.is401()) {
                    getView().loginAgain();
                } else {
                    if (!TextUtils.isEmpty(listBean.getMessage())) {
                        ToastUtil.showToast(listBean.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    getView().showRefreshView(false);
                }
                // Error types are tested in order and the first match picks the toast: a timeout,
                // a lost connection, an illegal state, any of three parse exception types, and
                // everything else as a general network error.
                if (e instanceof SocketTimeoutException) {
                    ToastUtil.showToast("连接超时，请检查您的网络状态");
                } else if (e instanceof ConnectException) {
                    ToastUtil.showToast("网络中断，请检查您的网络状态");
                } else if (e instanceof IllegalStateException) {
                    ToastUtil.showToast("无效状态异常");
                } else if (e instanceof JsonParseException
                        || e instanceof JSONException
                        || e instanceof ParseException) {
                    ToastUtil.showToast("参数解析错误");
                } else {
                    ToastUtil.showToast("网络错误");
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().showRefreshView(false);
                }
            }
        });
    }

    /**
     * 加载更多
     */
    public void getMoreData() {
        // The page is incremented before the request is sent, and taken back if it fails.
        mCurrentPage = mCurrentPage + 1;
        // Example: after a refresh the page is 1, so this call requests page 2. If that page
        // fails, the decrement returns the counter to 1 and the next call asks for page 2 again.
        Api.addressDisplay(mCurrentPage).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBean<AddressListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBean<AddressListBean> listBean) {
                // Unlike refresh, any non-success reply here, including a 401, both rolls the page
                // back and calls getMoreDataFail before the login or toast handling.
                if (listBean.isSuccess()) {
                    getView().getMoreDataSuccess(listBean.getResult().getData());
                } else {
                    // 这一页没来：下次加载更多再要这一页
                    mCurrentPage--;
                    getView().getMoreDataFail();
                    // A 401 still triggers loginAgain after the failure callback, so the view
                    // receives both calls.
                    if (listBean.is401()) {
                        getView().loginAgain();
                    } else if (!TextUtils.isEmpty(listBean.getMessage())) {
                        ToastUtil.showToast(listBean.getMessage());
                    }
                }
            }

            // Only a generic message is shown here, without the exception-type checks that refresh
            // uses.
            @Override
            public void onError(Throwable e) {
                // 网络错误：下次加载更多再要这一页
                mCurrentPage--;
                if (isViewAttached()) {
                    getView().getMoreDataFail();
                }
                ToastUtil.showToast("网络错误");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 删除地址
     *
     * @param addressId
     */

    public void addressDelete(String addressId) {
        // Same delete flow as in AddOrEditAddsPre. The list is not reloaded here, so the view must
        // refresh or drop the entry itself when deleteAddressSuccess is called.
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
                    if (!TextUtils.isEmpty(bean.getMessage())) {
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
     * 设置为默认地址
     *
     * @param addressId
     */

    public void addressUpdateDef(String addressId) {
        // Only the address id is sent, and success passes the raw reply to updateDefSuccess
        // without reloading the list.
        Api.addressUpdateDef(addressId).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber(new SubscriberListener<ResponseBean>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBean bean) {
                if (bean.isSuccess()) {
                    getView().updateDefSuccess(bean);
                } else if (bean.is401()) {
                    getView().loginAgain();
                } else {
                    if (!TextUtils.isEmpty(bean.getMessage())) {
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
     * 方法说明：为订单更新地址
     *
     * @param orderId orderId
     * @param address 收货人、电话、地址的JSON
     */
    public void updateOrderAddress(String orderId, String address) {
        // Sets the order's addressee, phone and address from the JSON, sent as given.
        Api.updateOrderAddress(orderId, address).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber(new SubscriberListener<ResponseBean>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBean bean) {
                // Success is reported through the view's updateOrderAddress, which shares this
                // presenter method's name but receives the server reply rather than the address.
                if (bean.isSuccess()) {
                    getView().updateOrderAddress(bean);
                } else if (bean.is401()) {
                    getView().loginAgain();
                } else {
                    if (!TextUtils.isEmpty(bean.getMessage())) {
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
