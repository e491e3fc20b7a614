/*
 * Loads a paged list of messages for MessageCentralView, with a status value the caller passes to
 * each request. getRefreshData and getMoreData both subscribe a plain Observer, so they drive the
 * refresh indicator and error toasts themselves. They share mCurrentPage: a refresh resets it to
 * 1, a load-more advances it, and a failed load-more steps it back.
 */
package com.dalvidor.lionshield.mvp.presenter;

import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.model.MessageCentralBean;
import com.dalvidor.lionshield.mvp.view.MessageCentralView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

/**
 * 功能: 消息中心相关业务
 */
public class MessageCentralPre extends BasePresenter<MessageCentralView> {

    /**
     * Shared by both methods for every status; it does not record which status the last refresh
     * used.
     */
    private int mCurrentPage;

    /**
     * 功能: 消息中心
     */
    public void getRefreshData(int status) {
        // Pair each getMoreData call with the same status as the refresh it continues. After
        // refreshing with status A, a load-more with status B asks for page 2 of B.
        mCurrentPage = 1;
        Api.getMsg(mCurrentPage, status)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<MessageCentralBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The indicator goes on at subscription and off in onError or onComplete,
                        // whichever ends the stream.
                        getView().showRefreshView(true);
                    }

                    @Override
                    public void onNext(ResponseBean<MessageCentralBean> responseBean) {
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
                        // Guarded because no view may be attached when the error arrives. The
                        // toast picks the first matching exception type and falls back to a
                        // generic network message.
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

    public void getMoreData(int status) {
        // Advance before asking; with no earlier refresh this moves 0 to 1 and fetches page 1.
        mCurrentPage++;
        Api.getMsg(mCurrentPage, status)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<MessageCentralBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<MessageCentralBean> responseBean) {
                        if (responseBean.isSuccess()) {
                            // Later pages go to getMoreDataSuccess, a separate callback from the
                            // one the refresh uses.
                            getView().getMoreDataSuccess(responseBean.getResult().getData());
                        } else {
                            // 这一页没来：下次加载更多再要这一页
                            mCurrentPage--;
                            // Reported for every non-success reply, 401 included, before
                            // loginAgain or the toast.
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
                        // The rollback above always runs, and only the view call waits on an
                        // attached view. Every exception gets the same generic toast.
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
