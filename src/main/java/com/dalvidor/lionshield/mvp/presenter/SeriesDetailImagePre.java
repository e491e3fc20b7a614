/*
 * Fetches the details of one category by id and passes the resulting SeriesDetailBean to a
 * SeriesDetailImageView. A success hands over getResult, a 401 calls loginAgain, and any other
 * reply shows the server message when it is not empty. A failed request reaches an empty onError,
 * so the view gets no callback then.
 */
package com.dalvidor.lionshield.mvp.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.SeriesDetailBean;
import com.dalvidor.lionshield.mvp.view.SeriesDetailImageView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class SeriesDetailImagePre extends BasePresenter<SeriesDetailImageView> {

    public void findCategoryDetails(String categoryId){
        // categoryId is sent as given. MySubscriber gets false as its second argument here, where
        // the other presenter calls in these files pass true.
        Api.findCategoryDetails(categoryId).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<SeriesDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }

                    @Override
                    public void onNext(ResponseBean<SeriesDetailBean> seriesDetailBeanResponseBean) {
                        if (seriesDetailBeanResponseBean.isSuccess()){
                            // Only getResult goes to the view, not the whole response.
                            getView().getDetailImageSuccess(seriesDetailBeanResponseBean.getResult());
                        }else if (seriesDetailBeanResponseBean.is401()){
                            getView().loginAgain();
                        }else {
                            if (!TextUtils.isEmpty(seriesDetailBeanResponseBean.getMessage())) {
                                ToastUtil.showToast(seriesDetailBeanResponseBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                },false));
    }
}
