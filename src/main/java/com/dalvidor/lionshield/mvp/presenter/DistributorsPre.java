/*
 * Loads a keyword-filtered, paged list of distributors for a DistributorsView. One method restarts
 * at page 1 and the other fetches the next page. Both share mCurrentPage: getRefreshData sets it
 * to 1, and getMoreData increments it before the request and decrements it again when the page
 * does not arrive, so the next load-more retries that same page. Both subscribe with a plain
 * RxJava Observer rather than MySubscriber and handle errors themselves. The refresh path maps
 * exception types to specific toasts, while the load-more path shows one generic message.
 */
package com.dalvidor.lionshield.mvp.presenter;

import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.model.DistributorsListBean;
import com.dalvidor.lionshield.mvp.view.DistributorsView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

public class DistributorsPre extends BasePresenter<DistributorsView> {


    /**
     * Number of the page most recently requested. It starts at 0, so getMoreData before any
     * refresh requests page 1. After a refresh and two successful load-mores its value is 3.
     */
    private int mCurrentPage;

    //获取列表数据
    public void getRefreshData(String keyWord) {
        // Resetting before the call means a refresh always asks for page 1, however far earlier
        // load-mores had gone.
        mCurrentPage = 1;
        Api.distributors(mCurrentPage, keyWord)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<DistributorsListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The refresh indicator is switched on at subscription and switched off in
                        // onError or onComplete, whichever ends the stream.
                        getView().showRefreshView(true);
                    }

                    @Override
                    public void onNext(ResponseBean<DistributorsListBean> response) {
                        if (response.isSuccess()) {
                            // Only getResult().getData() is handed on, not the surrounding
                            // DistributorsListBean.
                            getView().getRefreshDataSuccess(response.getResult().getData());
                        } else if (response.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            ToastUtil.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The indicator is hidden before the toast, and only while a view is still
                        // attached.
                        if (isViewAttached()) {
                            getView().showRefreshView(false);
                        }
                        // The checks run from specific to general. A SocketTimeoutException shows
                        // the timeout toast, a ConnectException shows the disconnection toast, and
                        // any type not listed falls through to the generic network-error toast.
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

    //更多数据
    public void getMoreData(String keyWord) {
        // The increment comes before the request, so the call asks for the page after the last
        // one; right after a refresh, 1 becomes 2.
        mCurrentPage++;
        Api.distributors(mCurrentPage, keyWord)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<DistributorsListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<DistributorsListBean> bean) {
                        // Load-more never touches the refresh indicator; the view learns the
                        // outcome only through getMoreDataSuccess or getMoreDataFail.
                        if (bean.isSuccess()) {
                            getView().getMoreDataSuccess(bean.getResult().getData());
                        } else {
                            // 这一页没来：下次加载更多再要这一页
                            mCurrentPage--;
                            // getMoreDataFail is sent before the 401 and message checks, so the
                            // view hears of every failed reply, even one that shows no toast.
                            getView().getMoreDataFail();
                            // A 401 takes precedence over the message, so a login prompt is never
                            // paired with a toast here.
                            if (bean.is401()) {
                                getView().loginAgain();
                            } else if (!TextUtils.isEmpty(bean.getMessage())) {
                                ToastUtil.showToast(bean.getMessage());
                            }
                        }
                    }

                    // Every error type gets the same generic toast here, unlike the per-type
                    // messages in getRefreshData.
                    @Override
                    public void onError(Throwable e) {
                        // 网络错误：下次加载更多再要这一页
                        mCurrentPage--;
                        if (isViewAttached()) {
                            getView().getMoreDataFail();
                        }
                        ToastUtil.showToast("网络错误");
                    }

                    // Nothing to clear on completion, since this path shows no refresh indicator.
                    @Override
                    public void onComplete() {

                    }
                });

    }

}
