/*
 * Presenter for a paged red-packet list filtered by type, with pull-to-refresh and load-more. Both
 * paths share mCurrentPage: refresh sets it to 1, and load-more raises it first, then sets it back
 * if the page fails. Refresh drives the view's refresh indicator from subscribe until complete or
 * error. Load-more tells the view of success or failure so it can stop its footer.
 */
package com.dalvidor.lionshield.mvp.presenter;

import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.model.RedPacketListBean;
import com.dalvidor.lionshield.mvp.view.RedPacketListView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

public class RedPacketListPre extends BasePresenter<RedPacketListView> {

    /**
     * Last page requested. It is 0 until getRefreshData runs, so calling getMoreData first asks
     * for page 1.
     */
    private int mCurrentPage;

    /**
     * 红包列表下拉刷新数据
     * @param type 红包类型
     */
    public void getRefreshData(int type) {
        // The page is reset before each refresh. The type is not stored, so the caller must pass
        // the same type to getMoreData for the pages to belong to one list.
        mCurrentPage = 1;
        Api.redList(mCurrentPage, type)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<RedPacketListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (isViewAttached()) {
                            getView().showRefreshView(true);
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<RedPacketListBean> bean) {
                        if (bean.isSuccess()) {
                            getView().getRefreshDataSuccess(bean.getResult().getData());
                        }
                        else if (bean.is401()) {
                            getView().loginAgain();
                        }
                        else {
                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                ToastUtil.showToast(bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // The indicator is hidden before any toast, so it clears whatever kind of
                        // error occurred.
                        if (isViewAttached()) {
                            getView().showRefreshView(false);
                        }
                        // Maps known exception types to specific toasts. These types are
                        // unrelated, so only one branch matches.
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
                            // Any error type not listed above still gets a generic toast, so no
                            // failure here ends silently.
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
     * 红包列表加载更多数据
     * @param type 红包类型
     */
    public void getMoreData(int type) {
        // Steps to the next page before the call. For example, after a refresh this asks for page
        // 2, and a failed reply or network error sets it back to 1.
        mCurrentPage ++;
        Api.redList(mCurrentPage, type)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<RedPacketListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBean<RedPacketListBean> bean) {
                        if (bean.isSuccess()) {
                            getView().getMoreDataSuccess(bean.getResult().getData());
                        } else {
                            // 这一页没来：下次加载更多再要这一页
                            mCurrentPage--;
                            // Called for every failed reply, 401 included, after the rollback and
                            // before the login or message handling.
                            getView().getMoreDataFail();
                            if (bean.is401()) {
                                getView().loginAgain();
                            } else if (!TextUtils.isEmpty(bean.getMessage())) {
                                ToastUtil.showToast(bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 网络错误：下次加载更多再要这一页
                        mCurrentPage--;
                        // The counter was already rolled back, so paging stays right even if no
                        // view is attached.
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
