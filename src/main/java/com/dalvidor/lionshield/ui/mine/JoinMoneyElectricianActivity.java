/*
 * Shows an electrician's franchise-fee amount and whether it has been paid, reloading both from
 * the API every time the screen resumes. A successful response toggles between a pay view and an
 * already-paid view. A 401 sends the user to login, and other failures show the server message as
 * a toast. Tapping the pay view opens the payment screen, and coming back from it refreshes the
 * paid state through onResume.
 */
package com.dalvidor.lionshield.ui.mine;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.FranchiseFundBean;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.widget.TitleLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 电工加盟金界面
 */
public class JoinMoneyElectricianActivity extends BaseActivity {
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tv_joinMoney)
    TextView tvJoinMoney;
    @BindView(R.id.tv_pay_join_money)
    TextView tvPayJoinMoney;
    @BindView(R.id.tv_had_pay_join_money)
    TextView tvHadPayJoinMoney;

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("我的加盟金");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched here instead of in initView so the status is current after returning from the
        // payment screen.
        getFranchiseFund();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter; the network call is made from the activity itself.
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_join_money_electrician;
    }


    @OnClick(R.id.tv_pay_join_money)
    public void onViewClicked() {
        openAct(ElectricianPayJoinMoneyActivity.class);
    }

    //获取加盟金金额
    private void getFranchiseFund() {

        Api.getFranchiseFund().subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResponseBean<FranchiseFundBean>>(new SubscriberListener<ResponseBean<FranchiseFundBean>>() {
                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<FranchiseFundBean> responseBean) {
                        if (responseBean.isSuccess()) {
                            // The amount is set before the status check, so it shows whether or
                            // not the fee is paid.
                            tvJoinMoney.setText(responseBean.getResult().getFranchiseFund());
                            // Any status other than "0" counts as paid, so exactly one of the pay
                            // and already-paid views is visible.
                            if (responseBean.getResult().getStatus().equals("0")) {//未支付
                                tvPayJoinMoney.setVisibility(View.VISIBLE);
                                tvHadPayJoinMoney.setVisibility(View.GONE);
                            } else {
                                tvPayJoinMoney.setVisibility(View.GONE);
                                tvHadPayJoinMoney.setVisibility(View.VISIBLE);
                            }
                        } else if (responseBean.is401()) {
                            openAct(LoginActivity.class);
                        } else {
                            // Failures that are neither success nor 401 show a toast only when the
                            // server sent a non-empty message.
                            if (!TextUtils.isEmpty(responseBean.getMessage())) {
                                showToast(responseBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onDialog(Dialog d) {

                    }
                }, true));
    }


}
