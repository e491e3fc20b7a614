/*
 * Confirms a submitted after-sales request and shows a contact phone number fetched from the
 * server when the screen is set up. A successful response fills the phone label, a 401 response
 * opens LoginActivity, and any other failure shows the server message as a toast if there is one.
 * The "my after-sales" label opens AfterSaleActivity and finishes this screen.
 */
package com.dalvidor.lionshield.ui.aftersale;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.SuperiorPhoneBean;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.utils.ToastUtil;
import com.dalvidor.lionshield.widget.TitleLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class AfterSaleApplySuccessActivity extends BaseActivity {


    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tv_after_sale_phone)
    TextView tvAfterSalePhone;
    @BindView(R.id.tv_myAfterSale)
    TextView tvMyAfterSale;

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("售后申请");
        getPhone();
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_after_sale_apply_success;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.tv_myAfterSale)
    public void onViewClicked() {
        // Finishing here means going back from the after-sales list does not return to this
        // confirmation.
        openAct(AfterSaleActivity.class);
        finish();
    }


    public void getPhone() {
        // The listener's onError does nothing, so when the request fails the phone label keeps the
        // text from the layout.
        Api.superiorPhone()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new SubscriberListener<SuperiorPhoneBean>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(SuperiorPhoneBean phoneBean) {
                        if (phoneBean.isSuccess()) {
                            // A result of "12345" makes the label read "售后电话：12345（上一级电话）",
                            // meaning the after-sales phone is the superior's number.
                            tvAfterSalePhone.setText("售后电话：" + phoneBean.getResult() + "（上一级电话）");
                        } else {
                            if (phoneBean.is401()) {
                                // This activity is not finished here, so it stays beneath the
                                // login screen.
                                openAct(LoginActivity.class);
                            } else {
                                // A null or empty message shows no toast, and the label keeps its
                                // layout text.
                                if (!TextUtils.isEmpty(phoneBean.getMessage()))
                                    ToastUtil.showToast(phoneBean.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }
                }, true));
    }

}
