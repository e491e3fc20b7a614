/*
 * Loads series categories for a SeriesView: one request for the top-level categories, and a paged
 * list of second-level entries for a chosen category id. getRefreshData resets the shared
 * mCurrentPage to 1 and drives the refresh indicator. getMoreData raises mCurrentPage and lowers
 * it again when a page fails. mCurrentPage does not record which category it counts, so a
 * load-more for a new categoryId continues from the old counter unless getRefreshData runs first.
 * In every listener a success goes to the view, a 401 calls loginAgain, and any other non-empty
 * server message is toasted.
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
import com.dalvidor.lionshield.mvp.model.SeriesParentBean;
import com.dalvidor.lionshield.mvp.model.SeriesSecondBean;
import com.dalvidor.lionshield.mvp.view.SeriesView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

public class SeriesPre extends BasePresenter<SeriesView> {
    /**
     * Last page number requested for the second-level list. It is 0 until the first call, set to 1
     * by a refresh and moved by load-more. Example: refresh gives 1, load more gives 2, that page
     * fails and it drops back to 1, so the next load more asks for 2 again.
     */
    private int mCurrentPage;

    public void categoryParent() {
        // Fetches the top-level categories. The flag given to MySubscriber is false here, while
        // every call in the user-info and withdraw presenters passes true.
        Api.categoryParent()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<SeriesParentBean>>() {
                    @Override
                    public void onNext(ResponseBean<SeriesParentBean> responseBean) {
                        // Only a success reaches the view with data; a non-success response with
                        // an empty message is dropped without any feedback.
                        if (responseBean.isSuccess()) {
                            getView().getCategoryParentSuccess(responseBean.getResult().getData());
                        } else if (responseBean.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(responseBean.getMessage())) {
                            ToastUtil.showToast(responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // This listener adds no reaction to a failed request, so the view gets no
                    // callback for it.
                    @Override
                    public void onError(Throwable e) {

                    }
                }, false));
    }

    /**
     * 下拉刷新 mCurrentPage = 1
     */
    public void getRefreshData(String categoryId) {
        mCurrentPage = 1;
        // The request always goes out for page 1, however far load-more had advanced.
        Api.categorySecond(mCurrentPage, categoryId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<SeriesSecondBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The indicator is shown at subscription, before any response arrives, and
                        // is hidden again by onError or onComplete.
                        if (isViewAttached()) {
                            getView().showRefreshView(true);
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<SeriesSecondBean> responseBean) {
                        if (responseBean.isSuccess()) {
                            // The view gets getResult().getData(). Hiding the indicator is left to
                            // onComplete, which follows a successful onNext.
                            getView().getRefreshDataSuccess(responseBean.getResult().getData());
                        } else if (responseBean.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(responseBean.getMessage())) {
                            ToastUtil.showToast(responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showRefreshView(false);
                        }
                        // Exceptions are matched by type in this order, and each gets its own
                        // toast; any type not listed falls through to the generic network message.
                        if (e instanceof SocketTimeoutException) {//请求超时
                            ToastUtil.showToast("连接超时，请检查您的网络状态");
                        } else if (e instanceof ConnectException) {//网络中断
                            ToastUtil.showToast("网络中断，请检查您的网络状态");
                        } else if (e instanceof IllegalStateException) {//状态异常
                            ToastUtil.showToast("无效状态异常");
                        } else if (e instanceof JsonParseException
                                || e instanceof JSONException
                                || e instanceof ParseException) {//解析错误
                            // Parse failures from Gson, org.json and android.net share this one
                            // message.
                            ToastUtil.showToast("参数解析错误");
                        } else {
                            ToastUtil.showToast("网络错误");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs after a stream that ended without error, so the indicator is hidden
                        // exactly once, whether by onError or here.
                        if (isViewAttached()) {
                            getView().showRefreshView(false);
                        }
                    }
                });
    }

    /**
     * 上拉加载 mCurrentPage++
     */
    public void getMoreData(String categoryId) {
        // Incremented before the request so it carries the next page number. If no refresh has run
        // yet, the counter goes from 0 to 1.
        mCurrentPage++;
        Api.categorySecond(mCurrentPage, categoryId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<SeriesSecondBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<SeriesSecondBean> responseBean) {
                        if (responseBean.isSuccess()) {
                            // On success the raised counter is kept, so the next load-more asks
                            // for the page after this one.
                            getView().getMoreDataSuccess(responseBean.getResult().getData());
                        } else {
                            // 这一页没来：下次加载更多再要这一页
                            mCurrentPage--;
                            // The counter is stepped back before the view hears of the failure.
                            // The fail callback runs for a 401 too, ahead of loginAgain or the
                            // toast.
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
                        // After the step back, the fail callback runs only while the view is
                        // attached. The toast always shows the generic message, unlike the typed
                        // messages used on refresh.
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
}
