/*
 * Runs the order list screen by paging through orders filtered by state and user id and sending
 * four per-order actions to the API: delete, cancel, confirm cancel and confirm received. The
 * results are reported to OrderListView. The two list calls share mCurrentPage, which
 * getRefreshData resets to 1 and getMoreData steps forward, then steps back when a page fails.
 * List calls use plain Observers that drive the refresh indicator and load-more state themselves,
 * whereas the actions go through MySubscriber with listeners that act only in onNext. A 401 asks
 * the view to log in again, and other failures toast the server's message when one is present.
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
import com.dalvidor.lionshield.mvp.model.OrderListBean;
import com.dalvidor.lionshield.mvp.view.OrderListView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

public class OrderListPre extends BasePresenter<OrderListView> {
    /**
     * Page of the last list request; Java's default 0 means a load-more before any refresh asks
     * for page 1, and a failed one returns the counter to 0.
     */
    private int mCurrentPage;

    /**
     * Loads page 1 of the list filtered by state and userId. The refresh indicator is shown on
     * subscription and hidden once the request completes or fails.
     */
    public void getRefreshData(String state, String userId) {
        mCurrentPage = 1;
        Api.orderList(mCurrentPage, state,userId).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<OrderListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Checked against isViewAttached before touching the view, the same guard
                        // used by onError and onComplete.
                        if (isViewAttached()) {
                            getView().showRefreshView(true);
                        }
                    }

                    // A non-success reply leaves the indicator visible until onComplete or onError
                    // hides it.
                    @Override
                    public void onNext(ResponseBean<OrderListBean> baseResponse) {
                        // The reply is unwrapped twice, getResult then getData, and only that
                        // inner data reaches the view.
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
                        // Exceptions not listed fall to the generic message; for example an
                        // UnknownHostException is not a ConnectException, so it gets the generic
                        // network text.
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
                        // Hides the indicator on normal completion, whichever onNext branch ran
                        // before it.
                        if (isViewAttached()) {
                            getView().showRefreshView(false);
                        }
                    }
                });
    }

    /**
     * Loads the next page. The same state and userId must be passed as in the last refresh, or
     * later pages come from a different list than the one on screen. After a refresh, two calls
     * request pages 2 and then 3; a page that does not come is asked again by the next call.
     */
    public void getMoreData(String state, String userId) {
        // For example, with the counter at 3 after two load-mores, a failed request for page 4
        // returns it to 3, so the next call asks for page 4 again.
        ++mCurrentPage;
        Api.orderList(mCurrentPage, state,userId).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<OrderListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBean<OrderListBean> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            // On success the counter stays advanced, so the next call asks for the
                            // following page.
                            getView().getMoreDataSuccess(baseResponse.getResult().getData());
                        } else {
                            // 这一页没来：下次加载更多再要这一页
                            mCurrentPage--;
                            // Failure is reported before the 401 or toast branch, so the view ends
                            // its load-more state even when a login prompt follows.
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
                        // Always the generic message; load-more does not sort errors by type as
                        // refresh does.
                        ToastUtil.showToast("网络错误");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The list is not reloaded here, so it is up to the view to decide what follows in
     * orderCommonOperateSuccess.
     */
    public void orderDelete(String orderId) {
        Api.orderDelete(orderId).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onNext(ResponseBean baseResponse) {
                        if (baseResponse.isSuccess()) {
                            getView().orderCommonOperateSuccess();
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
     * Cancels the order by id; success uses the same argument-free callback, so the view gets no
     * hint of which row or action it was.
     */
    public void orderCancel(String orderId) {
        Api.orderCancel(orderId).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onNext(ResponseBean baseResponse) {
                        if (baseResponse.isSuccess()) {
                            getView().orderCommonOperateSuccess();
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
     * Confirms a cancellation; a 401 prompts login and shows no toast, even when the reply has a
     * message.
     */
    public void orderConfirmCancel(String orderId) {
        Api.orderConfirmCancel(orderId).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onNext(ResponseBean baseResponse) {
                        if (baseResponse.isSuccess()) {
                            getView().orderCommonOperateSuccess();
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
     * Confirms receipt of the order; a failed reply whose message is null or empty, both of which
     * TextUtils.isEmpty treats as empty, gives no feedback from this listener.
     */
    public void orderConfirmReceived(String orderId) {
        Api.orderConfirmReceived(orderId).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onNext(ResponseBean baseResponse) {
                        if (baseResponse.isSuccess()) {
                            getView().orderCommonOperateSuccess();
                        } else if (baseResponse.is401()) {
                            getView().loginAgain();
                        } else if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                            ToastUtil.showToast(baseResponse.getMessage());
                        }
                    }

                    // Empty, so transport errors on this action reach neither the view nor a toast
                    // from this listener.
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
