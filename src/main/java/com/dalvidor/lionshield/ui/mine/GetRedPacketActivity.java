/*
 * Dialog-styled screen that shows a red packet amount and lets the user open it with a server
 * call. initView() sizes the window and reads the packet id and amount from the intent. A tap on
 * the open button runs openRed(), and the response decides the next step: on success the view
 * switches to the opened state, on a 401 the login screen opens, and on any other result the
 * server message is shown. The OK and cancel taps only close the screen.
 */
package com.dalvidor.lionshield.ui.mine;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseDialogActivity;
import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.ui.common.LoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class GetRedPacketActivity extends BaseDialogActivity {

    @BindView(R.id.tv_openRedPacket)
    TextView tvOpenRedPacket;
    @BindView(R.id.tv_redPacketMoney)
    TextView tvRedPacketMoney;
    @BindView(R.id.ll_redPacket_money)
    LinearLayout llRedPacketMoney;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_bg)
    FrameLayout llBg;
    /**
     * Packet id taken from the "id" intent extra and sent to Api.openRed; it is null when the
     * caller passes no such extra.
     */
    private String id;



    @Override
    protected int getLayoutRes() {
        return R.layout.activity_get_red_packet;
    }

    @Override
    public void initView() {
        super.initView();
        // Full width and content height, centred, so the screen sits in the middle like a dialog
        // instead of filling the display.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        id = getIntent().getStringExtra("id");
        // The amount text is displayed exactly as received; no formatting or parsing is done here.
        String money = getIntent().getStringExtra("money");
        tvRedPacketMoney.setText(money);

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; openRed() calls Api directly.
        return null;
    }


    @OnClick({R.id.tv_openRedPacket, R.id.tv_ok, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_openRedPacket:
                openRed();
                break;
            // OK and cancel both just close the screen; neither one sends a request.
            case R.id.tv_ok:
                finish();
                break;
            case R.id.iv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Calls the open-packet endpoint with the stored id. The subscription is made on the main
     * thread, so the view updates in onNext touch views from there.
     */
    private void openRed() {
        Api.openRed(id)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean response) {
                        // Swaps the background and replaces the open button with the amount row
                        // and OK button, which is the opened state.
                        if (response.isSuccess()) {
                            llBg.setBackgroundResource(R.drawable.icon118);
                            tvOpenRedPacket.setVisibility(View.GONE);
                            llRedPacketMoney.setVisibility(View.VISIBLE);
                            tvOk.setVisibility(View.VISIBLE);
                        } else if (response.is401()) {
                            openAct(LoginActivity.class);
                        } else {
                            // A blank server message produces no toast.
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                showToast(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onDialog(Dialog dialog) {


                    }
                }, true));
    }
}
