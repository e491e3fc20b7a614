/*
 * A countdown bound to one TextView: while it runs, the view is disabled and shows the seconds
 * left; at the end it is enabled again with its label restored.
 */
package com.dalvidor.lionshield.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时，60秒内按钮不可点
 */
public class TimeCount extends CountDownTimer {

    private TextView textView;

    public TimeCount(TextView textView) {
        // 60000 ms in total, with a tick every 1000 ms.
        super(60000, 1000);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division truncates, so 59400 ms left shows as 59.
        textView.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText("获取验证码");
    }
}
