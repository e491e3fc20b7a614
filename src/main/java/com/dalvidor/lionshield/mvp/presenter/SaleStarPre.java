package com.dalvidor.lionshield.mvp.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.SaleStarBean;
import com.dalvidor.lionshield.mvp.view.SaleStarView;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Loads the sales ranking for a period and a user type and passes the SaleStarBean to the view.
 */
public class SaleStarPre extends BasePresenter<SaleStarView> {

    /**
     * Both time and userType go to Api.salesStar unchanged, with no range check here. On success
     * only getResult is passed on, not the whole response.
     */
    public void salesStar(String time,String userType){
        Api.salesStar(time,userType).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new SubscriberListener<ResponseBean<SaleStarBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }

                    @Override
                    public void onNext(ResponseBean<SaleStarBean> responseBean) {
                        if (responseBean.isSuccess()){
                            getView().getSaleStarSuccess(responseBean.getResult());
                        }else if (responseBean.is401()){
                            // A 401 goes to loginAgain without showing a message.
                            getView().loginAgain();
                        }else {
                            if (!TextUtils.isEmpty(responseBean.getMessage())) {
                                ToastUtil.showToast(responseBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                },true));
    }
}
