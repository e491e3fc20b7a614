/*
 * Shows a preview of three message categories (new orders, shipped orders, system) and opens the
 * full list for whichever row is tapped. initView sets the title and starts a single request in
 * getPreMessage. Its response handler does one of three things: it fills three time/detail text
 * pairs, opens the login screen on a 401, or shows the server's message. No presenter is involved:
 * the request goes straight through Api. Tapping a row passes a type code and title to
 * MessageCentralActivity.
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
import com.dalvidor.lionshield.mvp.model.MsgPreBean;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.utils.Regexp;
import com.dalvidor.lionshield.utils.ToastUtil;
import com.dalvidor.lionshield.widget.TitleLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class MessagePreActivity extends BaseActivity {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    /**
     * First preview pair; it is filled from the newOrder section, and its row (ll_msg1) opens type
     * 1.
     */
    @BindView(R.id.tv_message_time1)
    TextView tvMessageTime1;
    @BindView(R.id.tv_message_detail1)
    TextView tvMessageDetail1;
    /**
     * Second preview pair; it is filled from the sendGoods section, and its row (ll_msg2) opens
     * type 2.
     */
    @BindView(R.id.tv_message_time2)
    TextView tvMessageTime2;
    @BindView(R.id.tv_message_detail2)
    TextView tvMessageDetail2;
    /**
     * Third preview pair; it is filled from the system section, not a third order section, and its
     * row (ll_msg3) opens type 0.
     */
    @BindView(R.id.tv_message_time3)
    TextView tvMessageTime3;
    @BindView(R.id.tv_message_detail3)
    TextView tvMessageDetail3;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_message_pre;
    }

    /**
     * Returning null means this screen has no presenter, so getPreMessage calls Api directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("消息中心");
        // The previews are fetched only here, once per view setup; nothing else in this class
        // reloads them.
        getPreMessage();
    }

    /**
     * 消息中心预览
     */
    public void getPreMessage() {
        Api.getPreMessage()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResponseBean<MsgPreBean>>(new SubscriberListener<ResponseBean<MsgPreBean>>() {
                    @Override
                    public void onNext(ResponseBean<MsgPreBean> msgPreBeanResponseBean) {
                        // A successful response is expected to carry a result, since getResult()
                        // is dereferenced without a check. Each of its three sections may still be
                        // absent.
                        if (msgPreBeanResponseBean.isSuccess()) {
                            MsgPreBean.SystemBean system = msgPreBeanResponseBean.getResult().getSystem();
                            MsgPreBean.NewOrderBean newOrder = msgPreBeanResponseBean.getResult().getNewOrder();
                            MsgPreBean.SendGoodsBean sendGoods = msgPreBeanResponseBean.getResult().getSendGoods();
                            // A section is written only when present, so a missing section leaves
                            // that row showing whatever text it already had.
                            if (newOrder != null) {
                                tvMessageDetail1.setText(Regexp.checkNone(newOrder.getContent()));
                                tvMessageTime1.setText(Regexp.checkNone(newOrder.getCreate_time()));
                            }
                            if (system != null) {
                                tvMessageDetail3.setText(Regexp.checkNone(system.getContent()));
                                tvMessageTime3.setText(Regexp.checkNone(system.getCreate_time()));
                            }
                            if (sendGoods != null) {
                                tvMessageDetail2.setText(Regexp.checkNone(sendGoods.getContent()));
                                tvMessageTime2.setText(Regexp.checkNone(sendGoods.getCreate_time()));
                            }
                        } else if (msgPreBeanResponseBean.is401()) {
                            openAct(LoginActivity.class);
                        } else {
                            // Any other failure shows the server message only if it is non-empty,
                            // so a blank message fails silently.
                            if (!TextUtils.isEmpty(msgPreBeanResponseBean.getMessage())) {
                                ToastUtil.showToast(msgPreBeanResponseBean.getMessage());
                            }
                        }
                    }

                    // These callbacks are empty, so a transport error leaves the rows untouched
                    // and shows nothing.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onDialog(Dialog dialog) {

                    }
                }, true));
    }


    /**
     * The row-to-type mapping is not in order: ll_msg1 gives 1, ll_msg2 gives 2, and ll_msg3 gives
     * 0. For example, tapping ll_msg3 calls openActStr with "type" 0 and the system title, passed
     * as key/value pairs.
     */
    @OnClick({R.id.ll_msg1, R.id.ll_msg2, R.id.ll_msg3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_msg1:
                openActStr(MessageCentralActivity.class, "type", 1, "title", "新订单通知");
                break;
            case R.id.ll_msg2:
                openActStr(MessageCentralActivity.class, "type", 2, "title", "订单发货通知");
                break;
            case R.id.ll_msg3:
                openActStr(MessageCentralActivity.class, "type", 0, "title", "系统通知");
                break;
            default:
                break;
        }
    }
}
