/*
 * Starts an Alipay payment off the main thread and reports the outcome through a listener. build()
 * creates a Builder for an Activity and seeds it with this class's orderInfo. Builder.pay() runs
 * the SDK call on a new thread and posts the returned map to mHandler, which turns the status into
 * a code and message for the listener. The Builder's handler is created when the Builder is
 * constructed, so it delivers results on the thread that constructed the Builder. The outer pay()
 * does nothing until build() has run.
 */
package com.dalvidor.lionshield.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPay {
    private String orderInfo = "";

    private Builder payData;



    /**
     * Each call replaces the stored Builder, so the outer pay() always acts on the most recent
     * one. The caller sets the real order string and the listener on the returned Builder.
     */
    public Builder build(Activity activity) {
        payData = new Builder(activity);
        payData.setOrderInfo(orderInfo);

        return payData;
    }

    public void pay() {
        if (payData != null) {
            payData.pay();
        }
    }
    public static class Builder {
        private static final int SDK_PAY_FLAG = 1;
        private Activity mActivity;
        private String orderInfo = "";
        private PayCallBackListener mPayCallBackListener;
        public interface PayCallBackListener {
            void onPayCallBack(int code, String status, String msg);
        }

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
            return this;
        }


        /**
         * This handler uses the Looper of the thread that creates the Builder, which must have
         * one. Results posted from the payment thread are then handled on that thread.
         */
        @SuppressLint("HandlerLeak")
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        @SuppressWarnings("unchecked")
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // Without a listener the outcome is dropped silently, so
                            // setPayCallBackListener must be called before the result arrives.
                            if (mPayCallBackListener != null) {
                                mPayCallBackListener.onPayCallBack(9000, "9000", "支付成功");
                            }
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            // 判断resultStatus 为"8000"则代表支付结果确认中
                            if (mPayCallBackListener != null) {
                                mPayCallBackListener.onPayCallBack(8000, "8000", "支付结果确认中");
                            }
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            if (mPayCallBackListener != null) {
                                // Every status other than the two above is reported as code 0.
                                mPayCallBackListener.onPayCallBack(0, "0", "支付失败");
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };

        public void pay() {
            // 支付请求需在子线程中执行，结果通过mHandler回到主线程
            final Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(mActivity);
                    // This call blocks until the payment flow ends, which is why it runs inside a
                    // Runnable on its own thread.
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Log.i("Alipay", orderInfo + "====" + result);

                    // The SDK_PAY_FLAG tag is what routes this result to the branch in
                    // handleMessage.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }

        public void setPayCallBackListener(PayCallBackListener payCallBackListener){
            mPayCallBackListener=payCallBackListener;
        }
    }


}
