/*
 * Loads an install-subsidy summary and a paged list of subsidy entries for InstallGrantView.
 * myInstallSubsidy is a one-shot request wrapped in MySubscriber. getRefreshData and getMoreData
 * instead subscribe a plain Observer, so they drive the refresh indicator and turn exceptions into
 * toasts themselves. The two list methods share mCurrentPage: a refresh resets it to 1, each
 * load-more advances it by one, and a failed load-more steps it back. Every reply is sorted into
 * success, a 401 that calls loginAgain, or a toast of the server's message.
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
import com.dalvidor.lionshield.mvp.model.InstallGrantBean;
import com.dalvidor.lionshield.mvp.model.InstallGrantListBean;
import com.dalvidor.lionshield.mvp.view.InstallGrantView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

/**
 * 功能: 安装补助相关业务
 */
public class InstallGrantPre extends BasePresenter<InstallGrantView> {

    /**
     * Page number of the most recent list request, starting at Java's default 0. Example: a
     * refresh sets 1 and two load-mores make it 3. A failed third load-more goes to 4 and back to
     * 3, so the next load-more asks for page 4 again.
     */
    private int mCurrentPage;

    /**
     * Sent with every list request after the page number. Nothing in this class writes it, so each
     * request carries its initial value 0.
     */
    private int type;

    /**
     * 功能: 我的安装补助
     */
    public void myInstallSubsidy() {
        Api.myInstallSubsidy()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<InstallGrantBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<InstallGrantBean> responseBean) {
                        if (responseBean.isSuccess()) {
                            // The summary hands the view the unwrapped result, while the list
                            // paths pass result.getData().
                            getView().getInstallGrantSuccess(responseBean.getResult());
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

    /**
     * 功能: 安装补助列表
     */
    public void getRefreshData() {
        // Resetting before the call makes every refresh ask for page 1, however far earlier
        // load-mores went.
        mCurrentPage = 1;
        Api.installSubsidyDetail(mCurrentPage, type)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<InstallGrantListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The indicator turns on as soon as the request is subscribed; onError or
                        // onComplete, whichever ends the stream, turns it off.
                        getView().showRefreshView(true);
                    }

                    @Override
                    public void onNext(ResponseBean<InstallGrantListBean> responseBean) {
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
                        // An error ends the stream without onComplete, so the indicator is cleared
                        // here as well, but only while a view is still attached.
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
                            // The instanceof chain stops at the first matching type, and any
                            // exception type not listed above ends here with the generic network
                            // toast.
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
        // The page advances before the request. Called with no prior refresh, the counter goes
        // from 0 to 1 and page 1 is fetched.
        mCurrentPage++;
        Api.installSubsidyDetail(mCurrentPage, type)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<InstallGrantListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<InstallGrantListBean> responseBean) {
                        if (responseBean.isSuccess()) {
                            getView().getMoreDataSuccess(responseBean.getResult().getData());
                        } else {
                            // 这一页没来：下次加载更多再要这一页
                            mCurrentPage--;
                            // The view is told the page failed for every non-success reply, 401
                            // included, before loginAgain or the toast runs.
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
                        // The rollback above runs even when no view is attached, which keeps the
                        // counter right for a later load-more; only the view call is guarded.
                        if (isViewAttached()) {
                            getView().getMoreDataFail();
                        }
                        // Unlike the refresh path, every exception type gets this one generic
                        // toast.
                        ToastUtil.showToast("网络错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
