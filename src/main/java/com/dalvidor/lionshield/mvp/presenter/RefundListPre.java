/*
 * Loads a paged list of refunds filtered by a status string, and deletes single refunds, reporting
 * the results to a RefundListView. getRefreshData and getMoreData share mCurrentPage. Refresh
 * resets it to 1 and fetches that page. Load-more bumps it first and steps it back when the page
 * does not arrive, so the next load-more asks for the same page again. Each reply is handled one
 * of three ways: a success hands data to the view, a 401 calls loginAgain, and anything else shows
 * the server message if there is one.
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
import com.dalvidor.lionshield.mvp.model.RefundListBean;
import com.dalvidor.lionshield.mvp.view.RefundListView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

public class RefundListPre extends BasePresenter<RefundListView> {

    /**
     * Number of the last requested page, counted from 1. It starts at 0, so a getMoreData call
     * made before any refresh asks for page 1.
     */
    private int mCurrentPage;

    public void getRefreshData(String status){
        // After this reset, the next getMoreData asks for page 2, whatever page the list had
        // reached before.
        mCurrentPage =1;
        Api.refundList(mCurrentPage,status).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<RefundListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The refresh indicator is turned on only while a view is attached.
                        // onError or onComplete turns it off again, and one of them ends each
                        // subscription.
                        if(isViewAttached()) {
                            getView().showRefreshView(true);
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<RefundListBean> refundListBeanResponseBean) {
                        if (refundListBeanResponseBean.isSuccess()){
                            // Passes getResult().getData(), the list inside the page wrapper,
                            // rather than the whole response.
                            getView().getRefreshDataSuccess(refundListBeanResponseBean.getResult().getData());
                        }else if (refundListBeanResponseBean.is401()) {
                            getView().loginAgain();
                        } else {
                            // TextUtils.isEmpty is true for both null and "", so a failed reply
                            // with no message shows nothing.
                            if (!TextUtils.isEmpty(refundListBeanResponseBean.getMessage())) {
                                ToastUtil.showToast(refundListBeanResponseBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava, onComplete does not run after onError, so the indicator has
                        // to be hidden here as well.
                        if(isViewAttached()) {
                            getView().showRefreshView(false);
                        }
                        // Each exception type gets its own fixed message. The checks use
                        // instanceof, so a subclass gets its parent's message, and any type not
                        // listed falls through to the last, generic message.
                        if (e instanceof SocketTimeoutException) {
                            ToastUtil.showToast("连接超时，请检查您的网络状态");
                        } else if (e instanceof ConnectException) {
                            ToastUtil.showToast("网络中断，请检查您的网络状态");
                        } else if (e instanceof IllegalStateException) {
                            ToastUtil.showToast("无效状态异常");
                        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
                            ToastUtil.showToast("参数解析错误");
                        } else {
                            ToastUtil.showToast("网络错误");
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(isViewAttached()) {
                            getView().showRefreshView(false);
                        }
                    }
                });
    }

    public void getMoreData(String status){
        // Incremented before the request. After a refresh (page 1) this call asks for page 2, and
        // if that fails, the rollback in onNext or onError returns it to 1.
        mCurrentPage++;
        Api.refundList(mCurrentPage,status).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<RefundListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<RefundListBean> refundListBeanResponseBean) {
                        if (refundListBeanResponseBean.isSuccess()) {
                            getView().getMoreDataSuccess(refundListBeanResponseBean.getResult().getData());
                        } else {
                            // 这一页没来：下次加载更多再要这一页
                            mCurrentPage--;
                            // The view gets getMoreDataFail for every reply that is not a success,
                            // a 401 included, and it comes before loginAgain or the toast.
                            getView().getMoreDataFail();
                            if (refundListBeanResponseBean.is401()) {
                                getView().loginAgain();
                            } else if (!TextUtils.isEmpty(refundListBeanResponseBean.getMessage())) {
                                ToastUtil.showToast(refundListBeanResponseBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 网络错误：下次加载更多再要这一页
                        mCurrentPage--;
                        if (isViewAttached()) {
                            getView().getMoreDataFail();
                        }
                        // Every request error shows the same generic message here, without the
                        // per-type split used in getRefreshData.
                        ToastUtil.showToast("网络错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * id goes to Api.refundDel unchanged. onError below is empty, so this listener does nothing
     * when the request fails.
     */
    public void refundDel(String id){
        Api.refundDel(id).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }

                    @Override
                    public void onNext(ResponseBean responseBean) {
                        if (responseBean.isSuccess()){
                            // refundDeleteSuccess receives no id, so the view has to keep track of
                            // which refund it asked to delete.
                            getView().refundDeleteSuccess();
                        }else if (responseBean.is401()){
                            getView().loginAgain();
                        }else {
                            if (!TextUtils.isEmpty(responseBean.getMessage())) {
                                ToastUtil.showToast(responseBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                },true));
    }


}
