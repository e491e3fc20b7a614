/*
 * Loads the wallet's total amount and its paged detail list for JoinMoneyListView. getWalletMoney
 * is a single request through MySubscriber, whose listener acts only on replies. getRefreshData
 * and getMoreData subscribe a plain Observer, so they manage the refresh indicator and error
 * toasts directly. The list methods share mCurrentPage: a refresh sets it to 1, each load-more
 * moves it forward by one, and it moves back when that page fails. Replies split into success, a
 * 401 that triggers loginAgain, or a toast of the server's message.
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
import com.dalvidor.lionshield.mvp.model.WalletDetailListBean;
import com.dalvidor.lionshield.mvp.model.WalletMoneyBean;
import com.dalvidor.lionshield.mvp.view.JoinMoneyListView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

/**
 * 功能: 加入资金列表相关业务
 */
public class JoinMoneyListPre extends BasePresenter<JoinMoneyListView> {

    /**
     * Last page asked for by a list request; it is 0 until the first call. Example: a refresh sets
     * 1 and a load-more sets 2. A failed load-more goes to 3 and back to 2, so the retry asks for
     * page 3.
     */
    private int mCurrentPage;
    
    /**
     * 功能: 钱包明细
     */
    public void getRefreshData() {
        // Only the page number goes to getWalletDetail, and a refresh always restarts at 1.
        mCurrentPage = 1;
        Api.getWalletDetail(mCurrentPage)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<WalletDetailListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The indicator goes on at subscription; whichever of onError or
                        // onComplete ends the stream turns it off.
                        getView().showRefreshView(true);
                    }

                    @Override
                    public void onNext(ResponseBean<WalletDetailListBean> responseBean) {
                        // A failed refresh still leaves the counter at 1, so the next load-more
                        // requests page 2.
                        if (responseBean.isSuccess()) {
                            getView().getRefreshDataSuccess(responseBean.getResult().getData());
                        } else if (responseBean.is401()) {
                            getView().loginAgain();
                        } else {
                            if (!TextUtils.isEmpty(responseBean.getMessage())) {
                                ToastUtil.showToast(responseBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The indicator is hidden only while a view is attached. The toast below
                        // is chosen by the first instanceof that matches, with a generic network
                        // message for every other type.
                        if (isViewAttached()) {
                            getView().showRefreshView(false);
                        }
                        //连接超时
                        if (e instanceof SocketTimeoutException) {
                            ToastUtil.showToast("连接超时，请检查您的网络状态");
                            //网络中断（failed to connect to。。。）
                        } else if (e instanceof ConnectException) {
                            ToastUtil.showToast("网络中断，请检查您的网络状态");
                            //非法状态异常
                        } else if (e instanceof IllegalStateException) {
                            ToastUtil.showToast("无效状态异常");
                            //Json解析异常
                        } else if (e instanceof JsonParseException || e instanceof JSONException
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

    public void getMoreData() {
        // Incrementing first makes the request name the next page; before any refresh this turns 0
        // into 1.
        mCurrentPage++;
        Api.getWalletDetail(mCurrentPage)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<WalletDetailListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<WalletDetailListBean> responseBean) {
                        if (responseBean.isSuccess()) {
                            getView().getMoreDataSuccess(responseBean.getResult().getData());
                        } else {
                            // 这一页没来：下次加载更多再要这一页
                            mCurrentPage--;
                            // Every non-success reply, 401 included, first reports the failed page
                            // to the view, then either asks for login or shows the message.
                            getView().getMoreDataFail();
                            if (responseBean.is401()) {
                                getView().loginAgain();
                            } else if (!TextUtils.isEmpty(responseBean.getMessage())) {
                                ToastUtil.showToast(responseBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 网络错误：下次加载更多再要这一页
                        mCurrentPage--;
                        // The counter has already been stepped back even when the view is
                        // detached; only the view callback depends on the check.
                        if (isViewAttached()) {
                            getView().getMoreDataFail();
                        }
                        // Load-more failures get one generic toast, whatever the exception type.
                        ToastUtil.showToast("网络错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 功能: 钱包总金额
     */
    public void getWalletMoney() {
        // This request does not touch the page counter, so it can run before or after the list
        // requests.
        Api.getWalletMoney()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<WalletMoneyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<WalletMoneyBean> responseBean) {
                        if (responseBean.isSuccess()) {
                            // The view receives the unwrapped WalletMoneyBean, not the
                            // ResponseBean around it.
                            getView().getWalletMoneySuccess(responseBean.getResult());
                        } else if (responseBean.is401()) {
                            getView().loginAgain();
                        } else {
                            if (!TextUtils.isEmpty(responseBean.getMessage())) {
                                ToastUtil.showToast(responseBean.getMessage());
                            }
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
