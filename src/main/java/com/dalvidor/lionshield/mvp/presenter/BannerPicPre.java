/*
 * Presenter that loads picture lists by type, and a single banner's details, through Api and hands
 * them to BannerPicView. bannerPic picks the view callback from the type string it was called
 * with. It reports failures through getBannerPicError, both on transport errors and on replies
 * that are neither a success nor a 401. bannerPicDetails follows the plain success, 401, toast
 * pattern and stays silent on errors.
 */
package com.dalvidor.lionshield.mvp.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.base.ResponseListBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.BannerPicBean;
import com.dalvidor.lionshield.mvp.model.BannerPicDetailBean;
import com.dalvidor.lionshield.mvp.view.BannerPicView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class BannerPicPre extends BasePresenter<BannerPicView> {

    /**
     * 获取图片（"0" 欢迎页，"1" 轮播图，"2" 首页图）
     */
    public void bannerPic(final String type) {
        // Unlike the other request in this presenter, this one gives MySubscriber false as its
        // second argument.
        Api.bannerPic(type).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber(new SubscriberListener<ResponseListBean<BannerPicBean>>() {
            @Override
            public void onError(Throwable e) {
                // Transport errors go straight to getBannerPicError with no toast, so the view
                // decides what to show.
                getView().getBannerPicError();
            }

            @Override
            public void onNext(ResponseListBean<BannerPicBean> bean) {
                if (bean.isSuccess()) {
                    // The type captured from the call picks the callback; for example "1" goes to
                    // getBannerPicSuccess. A type outside "0", "1" and "2" matches no case, so a
                    // successful reply is dropped without any view call, and a null type would
                    // throw in the string switch.
                    switch (type) {
                        case "0":
                            getView().getWelcomeImageSuccess(bean.getResult());
                            break;
                        case "1":
                            getView().getBannerPicSuccess(bean.getResult());
                            break;
                        case "2":
                            getView().getHomeImageSuccess(bean.getResult());
                            break;
                    }
                } else if (bean.is401()) {
                    getView().loginAgain();
                } else {
                    if (!TextUtils.isEmpty(bean.getMessage())) {
                        ToastUtil.showToast(bean.getMessage());
                    }
                    // The error callback runs after any toast, so the view learns of a failed
                    // reply even when its message is empty. A 401 skips this callback and only
                    // asks for a new login.
                    getView().getBannerPicError();
                }
            }

            @Override
            public void onDialog(Dialog dialog) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        }, false));
    }

    /**
     * 广告图详情
     *
     * @param bannerId
     */
    public void bannerPicDetails(String bannerId) {
        Api.bannerPicDetails(bannerId).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber(new SubscriberListener<ResponseBean<BannerPicDetailBean>>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBean<BannerPicDetailBean> bean) {
                if (bean.isSuccess()) {
                    getView().getBannerPicDetailsSuccess(bean.getResult());
                } else if (bean.is401()) {
                    getView().loginAgain();
                } else {
                    if (!TextUtils.isEmpty(bean.getMessage())) {
                        ToastUtil.showToast(bean.getMessage());
                    }
                }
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
