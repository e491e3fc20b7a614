/*
 * Presenter that loads the second-level categories under a given parent category and gives the
 * list to the view. It uses the shared reply order: success goes to the view, 401 asks the user to
 * log in again, and any other reply shows its non-empty message.
 */
package com.dalvidor.lionshield.mvp.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseListBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.PlaceOrderSeriesBean;
import com.dalvidor.lionshield.mvp.view.PlaceOrderSeriesView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class PlaceOrderSeriesPre extends BasePresenter<PlaceOrderSeriesView> {

    /**
     * 订货分类二级目录
     * @param id 父级id
     */
    public void getPlaceOrderSeries(String id) {
        // id is the parent category id, passed to Api unchanged. The false flag matches the other
        // read-only loads.
        Api.findCategory2(id)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new SubscriberListener<ResponseListBean<PlaceOrderSeriesBean>>() {
                    @Override
                    public void onNext(ResponseListBean<PlaceOrderSeriesBean> bean) {
                        // Unlike the other presenters' handlers, this one returns before any
                        // getView() call, so a reply that arrives after the page is gone is
                        // dropped, including the toast.
                        if (!isViewAttached()) return;// 页面已销毁，丢弃回复
                        if (bean.isSuccess()) {
                            getView().getPlaceOrderSeriesSuccess(bean.getResult());
                        } else if (bean.is401()) {
                            getView().loginAgain();
                        } else {
                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                ToastUtil.showToast(bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onDialog(Dialog customerDialog) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                }, false));
    }
}
