/*
 * RxJava Observer that wraps a SubscriberListener and optionally shows a loading dialog for the
 * life of a request. The constructor shows the dialog when asked and hands it to the listener
 * through onDialog; onSubscribe and onNext are forwarded unchanged. onError maps common network
 * and parsing failures to toasts before forwarding, and both onError and onComplete dismiss the
 * dialog if it is showing. A null listener only loses the callbacks; toasts and dialog handling
 * still happen.
 */
package com.dalvidor.lionshield.mvp;

import android.app.Dialog;

import com.google.gson.JsonParseException;
import com.dalvidor.lionshield.App;
import com.dalvidor.lionshield.utils.LogUtil;
import com.dalvidor.lionshield.utils.ToastUtil;
import com.dalvidor.lionshield.widget.LoadingDialogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.json.JSONException;

public class MySubscriber<T> implements Observer<T> {

    private SubscriberListener<T> subscriberListener;//回调接口
    private boolean isShowDialog;//是否显示ProgressDialog；
    private Dialog loadingDialog;

    //isShowDialog为true时显示加载对话框
    public MySubscriber(SubscriberListener<T> subscriberListener, boolean isShowDialog) {
        this.subscriberListener = subscriberListener;
        this.isShowDialog = isShowDialog;
        // A dialog is fetched even when isShowDialog is false, and onError and onComplete dismiss
        // it whenever it is showing, whoever showed it.
        loadingDialog = LoadingDialogUtil.getInstance(App.getContext());
        //初始化dialog
        if (loadingDialog != null && isShowDialog) {
            // Any exception from show() is printed and swallowed, so the request proceeds and
            // onDialog is still called.
            try {
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (subscriberListener != null) {
                subscriberListener.onDialog(loadingDialog);
            }
        }
    }

    /**
     * 出错时提示错误信息，交给回调处理，并隐藏ProgressDialog
     * */
    @Override
    public void onError(Throwable e) {
        // Timeouts and connection failures get their own toasts, IllegalStateException another,
        // parse errors are forwarded without a toast, and anything else gets a generic network
        // toast.
        if (e instanceof SocketTimeoutException) {
            ToastUtil.showToast("连接超时，请检查您的网络状态");
            if (subscriberListener != null) {
                subscriberListener.onError(e);
            }
        } else if (e instanceof ConnectException) {
            ToastUtil.showToast("网络中断，请检查您的网络状态");
            if (subscriberListener != null) {
                subscriberListener.onError(e);
            }
        } else if (e instanceof IllegalStateException) {
            ToastUtil.showToast("无效状态异常");
            if (subscriberListener != null) {
                subscriberListener.onError(e);
            }
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            if (subscriberListener != null) {
                subscriberListener.onError(e);
            }
        } else {
            // A null throwable is only logged and never reaches the listener.
            if (e == null) {

                LogUtil.i("MySubscriber", "e=====");
            } else {
                ToastUtil.showToast("网络错误");
                if (subscriberListener != null) {
                    subscriberListener.onError(e);
                }
            }
        }
        // onError and onComplete are mutually exclusive terminal events, so the dialog must be
        // dismissed here as well; the listener's onError runs while it is still open.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * 完成，隐藏ProgressDialog
     */
    @Override
    public void onComplete() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 订阅开始时将Disposable交给回调
     * @param d
     */
    @Override
    public void onSubscribe(Disposable d) {
        if (subscriberListener != null) {
            subscriberListener.onSubscribe(d);
        }
    }

    /**
     * 将onNext方法中的返回结果交给Activity或Fragment自己处理
     *
     * @param t 创建Subscriber时的泛型类型
     */
    @Override
    public void onNext(T t) {
        // Each emitted item goes straight to the listener, on whatever thread the Observable
        // delivers it.
        if (subscriberListener != null) {
            subscriberListener.onNext(t);
        }
    }
}
