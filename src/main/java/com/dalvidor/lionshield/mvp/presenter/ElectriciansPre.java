/*
 * Loads a keyword-filtered, paged list of electricians for an ElectriciansView, either from page 1
 * again or by appending the next page. mCurrentPage is the state the two methods share.
 * getRefreshData sets it to 1, while getMoreData raises it by one before the request and lowers it
 * again if the reply fails or errors, so the same page is asked for next time. Both methods
 * subscribe with a plain RxJava Observer and do their own error handling, with per-exception
 * toasts on refresh and one generic toast on load-more.
 */
package com.dalvidor.lionshield.mvp.presenter;

import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.model.ElectriciansListBean;
import com.dalvidor.lionshield.mvp.view.ElectriciansView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

public class ElectriciansPre extends BasePresenter<ElectriciansView> {


    /**
     * Page number of the latest request. Its initial value is 0, so a load-more with no prior
     * refresh asks for page 1; a refresh followed by one failed load-more leaves it at 1.
     */
    private int mCurrentPage;

    //获取列表数据
    public void getRefreshData(String keyWord) {
        // Setting 1 before the request makes every refresh start from the first page, whatever
        // page load-more had reached.
        mCurrentPage = 1;
        Api.electricians(mCurrentPage, keyWord)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<ElectriciansListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shows the refresh indicator as soon as the request is subscribed;
                        // onError or onComplete hides it again.
                        getView().showRefreshView(true);
                    }

                    @Override
                    public void onNext(ResponseBean<ElectriciansListBean> response) {
                        if (response.isSuccess()) {
                            // Only the data list inside the ElectriciansListBean is passed to the
                            // view.
                            getView().getRefreshDataSuccess(response.getResult().getData());
                        } else if (response.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            ToastUtil.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The isViewAttached guard keeps the indicator call from running once no
                        // view is attached.
                        if (isViewAttached()) {
                            getView().showRefreshView(false);
                        }
                        // A ConnectException, for example, skips the timeout branch and shows the
                        // disconnection toast. Exceptions of other types than those listed all end
                        // in the generic network-error toast.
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
        // Raise the page before requesting it: after a refresh the value goes from 1 to 2.
        mCurrentPage++;
        Api.electricians(mCurrentPage, keyWord)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<ElectriciansListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<ElectriciansListBean> bean) {
                        // On a failed reply, the decrement and getMoreDataFail run before the 401
                        // and message checks.
                        if (bean.isSuccess()) {
                            getView().getMoreDataSuccess(bean.getResult().getData());
                        } else {
                            // 这一页没来：下次加载更多再要这一页
                            mCurrentPage--;
                            // The view is told about the failure even when no toast follows
                            // because the message is empty.
                            getView().getMoreDataFail();
                            if (bean.is401()) {
                                getView().loginAgain();
                            } else if (!TextUtils.isEmpty(bean.getMessage())) {
                                ToastUtil.showToast(bean.getMessage());
                            }
                        }
                    }

                    // The page is rolled back here too, so a network error and a failed reply
                    // leave mCurrentPage at the same value.
                    @Override
                    public void onError(Throwable e) {
                        // 网络错误：下次加载更多再要这一页
                        mCurrentPage--;
                        if (isViewAttached()) {
                            getView().getMoreDataFail();
                        }
                        ToastUtil.showToast("网络错误");
                    }

                    // Left empty because load-more shows no indicator that would need hiding.
                    @Override
                    public void onComplete() {

                    }
                });

    }

}
