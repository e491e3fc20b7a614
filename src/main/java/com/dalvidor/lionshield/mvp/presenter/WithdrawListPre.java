/*
 * Pages through the withdrawal history for a WithdrawListView, with pull-to-refresh and load-more.
 * A refresh sets mCurrentPage to 1, shows the refresh indicator while the request runs, and on
 * failure toasts a message chosen by exception type. Load-more raises the counter by one and
 * lowers it on any failure, so the same page is asked for next time. Both share mCurrentPage, so a
 * refresh restarts paging at the first page.
 */
package com.dalvidor.lionshield.mvp.presenter;

import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.model.WithdrawListBean;
import com.dalvidor.lionshield.mvp.view.WithdrawListView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

public class WithdrawListPre extends BasePresenter<WithdrawListView> {
    /**
     * Page number sent to Api.drawithDetail. It starts at 0, so a load-more before any refresh
     * asks for page 1. Example: refresh gives 1, two load-mores give 3, and a third that fails
     * goes to 4 and back to 3.
     */
    private int mCurrentPage;

    /**
     * 下拉刷新 mCurrentPage = 1
     */
    public void getRefreshData() {
        mCurrentPage = 1;
        Api.drawithDetail(mCurrentPage)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<WithdrawListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shown as soon as the request is subscribed, then hidden in onError or
                        // onComplete.
                        getView().showRefreshView(true);
                    }

                    @Override
                    public void onNext(ResponseBean<WithdrawListBean> responseBean) {
                        if (responseBean.isSuccess()) {
                            // Entries come from getResult().getData(). For a 401 or a server
                            // message the indicator is still hidden later by onComplete.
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
                        // Each known exception type gets its own toast. Parse failures from Gson,
                        // org.json and android.net share one message, and the rest fall back to
                        // the generic network message.
                        if (e instanceof SocketTimeoutException) {//请求超时
                            ToastUtil.showToast("连接超时，请检查您的网络状态");
                        } else if (e instanceof ConnectException) {//网络中断
                            ToastUtil.showToast("网络中断，请检查您的网络状态");
                        } else if (e instanceof IllegalStateException) {//状态异常
                            ToastUtil.showToast("无效状态异常");
                        } else if (e instanceof JsonParseException
                                || e instanceof JSONException
                                || e instanceof ParseException) {//解析错误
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
     * 上拉加载 mCurrentPage++
     */
    public void getMoreData() {
        // Incremented before the request so it carries the next page number.
        mCurrentPage++;
        Api.drawithDetail(mCurrentPage)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<WithdrawListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<WithdrawListBean> responseBean) {
                        if (responseBean.isSuccess()) {
                            getView().getMoreDataSuccess(responseBean.getResult().getData());
                        } else {
                            // 这一页没来：下次加载更多再要这一页
                            mCurrentPage--;
                            // The step back happens before the fail callback, which runs for a 401
                            // too, ahead of loginAgain.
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
                        // The fail callback runs only while the view is attached. The toast below
                        // always shows the generic message, whatever the exception type.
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
