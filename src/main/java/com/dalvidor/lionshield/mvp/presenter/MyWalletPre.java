/*
 * Fetches the wallet's install-subsidy summary, pages through its detail records, and cashes a
 * record into the wallet, handing each outcome to the attached MyWalletView. The two list calls
 * share mCurrentPage: getRefreshData resets it to 1 and getMoreData advances it, so a refresh has
 * to come first for later pages to follow on from the list on screen. Each server reply is sorted
 * the same way. Success goes to a view callback, a 401 asks the view to log in again, and any
 * other reply shows its message as a toast when it has one.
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
import com.dalvidor.lionshield.mvp.view.MyWalletView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

public class MyWalletPre extends BasePresenter<MyWalletView> {
    /**
     * Page number of the last detail request, shared by both list calls; it starts at Java's
     * default 0, so a getMoreData call made before any refresh asks for page 1.
     */
    private int mCurrentPage;


    /**
     * Requests the subsidy summary and passes only the unwrapped getResult() to the view, not the
     * whole response.
     */
    public void myInstallSubsidy() {
        Api.myInstallSubsidy().subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<InstallGrantBean>>() {
                    @Override
                    public void onNext(ResponseBean<InstallGrantBean> baseResponse) {
                        // The branches are exclusive and checked in order, so the 401 test is
                        // reached only when the reply is not a success, and a failed reply with a
                        // null or empty message gives no feedback at all.
                        if (baseResponse.isSuccess()) {
                            getView().getInstallGrantSuccess(baseResponse.getResult());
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
     * Reloads the detail list of the given type from page 1, showing the refresh indicator on
     * subscription and hiding it when the call completes or fails.
     */
    public void getRefreshData(int type) {
        mCurrentPage = 1;
        Api.installSubsidyDetail(mCurrentPage, type).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<InstallGrantListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getView().showRefreshView(true);
                    }

                    @Override
                    public void onNext(ResponseBean<InstallGrantListBean> baseResponse) {
                        // A non-success reply leaves the indicator up here; hiding it is left to
                        // onComplete or onError.
                        if (baseResponse.isSuccess()) {
                            getView().getRefreshDataSuccess(baseResponse.getResult().getData());
                        } else if (baseResponse.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                            ToastUtil.showToast(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showRefreshView(false);
                        }
                        // The toast is picked by exception class in this order; for example a
                        // SocketTimeoutException gets the timeout message, and any class not
                        // listed falls through to the generic network message.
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
                        if (isViewAttached()) {
                            getView().showRefreshView(false);
                        }
                    }
                });
    }

    /**
     * Loads the next page for the same type. After a refresh, two calls request pages 2 and then
     * 3. The counter is advanced before sending and taken back when the page does not come.
     */
    public void getMoreData(int type) {
        // With the counter at 1 after a refresh, a failed request for page 2 puts it back to 1, so
        // the retry asks for page 2 again rather than skipping to 3.
        ++mCurrentPage;
        Api.installSubsidyDetail(mCurrentPage, type).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<InstallGrantListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBean<InstallGrantListBean> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            getView().getMoreDataSuccess(baseResponse.getResult().getData());
                        } else {
                            // 这一页没来：下次加载更多再要这一页
                            mCurrentPage--;
                            // The view is told load-more failed before any login prompt or toast,
                            // so it ends its loading state even on a 401.
                            getView().getMoreDataFail();
                            if (baseResponse.is401()) {
                                getView().loginAgain();
                            } else if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                                ToastUtil.showToast(baseResponse.getMessage());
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
                        // Unlike refresh, every load-more error shows the same generic message
                        // whatever the exception type.
                        ToastUtil.showToast("网络错误");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Moves the record id (amount, of the given type) into the wallet. On success the whole
     * response goes to the view.
     */
    public void cashFranchise(String id, String amount, int type) {
        Api.cashFranchise(id, amount, type).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onNext(ResponseBean baseResponse) {
                        if (baseResponse.isSuccess()) {
                            getView().cashFranchiseSuccess(baseResponse);
                        } else if (baseResponse.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                            ToastUtil.showToast(baseResponse.getMessage());
                        }
                    }

                    // This listener does nothing on a transport error, so the view gets no
                    // cashFranchiseSuccess and no toast from it.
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
