/*
 * Presenter that fetches articles and version-update data through Api and routes each reply to the
 * attached AboutUsView. Both methods share one pattern. A success reply passes its result to the
 * view, a 401 reply asks the view to log in again, and any other reply shows its message as a
 * toast when that message is non-empty. Transport errors reach an empty onError, so the view hears
 * nothing about them.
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
import com.dalvidor.lionshield.mvp.model.ArticleBean;
import com.dalvidor.lionshield.mvp.view.AboutUsView;
import com.dalvidor.lionshield.update.MyUpdateBean;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class AboutUsPre extends BasePresenter<AboutUsView> {

    /**
     * 查看文章
     */
    public void article(final String articleName) {
        // The articleName is passed to Api as received, and MySubscriber wraps the listener with
        // true as its second argument.
        Api.article(articleName).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber(new SubscriberListener<ResponseListBean<ArticleBean>>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseListBean<ArticleBean> bean) {
                // The branches are checked in order, so a reply counts as 401 only when it is not
                // a success. An empty or null message gives no toast and no view call.
                if (bean.isSuccess()) {
                    getView().getArticleSuccess(bean.getResult());
                } else if (bean.is401()) {
                    getView().loginAgain();
                } else {
                    if (!TextUtils.isEmpty(bean.getMessage())){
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

    /**
     * 检查更新
     */
    public void updateVersion() {
        // Same flow as article, except the result is a single MyUpdateBean handed to
        // upDateSuccess.
        Api.updateVersion().subscribeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber(new SubscriberListener<ResponseBean<MyUpdateBean>>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBean<MyUpdateBean> bean) {
                if (bean.isSuccess()) {
                    getView().upDateSuccess(bean.getResult());
                } else if (bean.is401()) {
                    getView().loginAgain();
                } else {
                    if (!TextUtils.isEmpty(bean.getMessage())){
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
