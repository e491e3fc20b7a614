/*
 * Callbacks that MySubscriber forwards: the Disposable, each result, errors, and the loading
 * dialog when one is shown.
 */
package com.dalvidor.lionshield.mvp;

import android.app.Dialog;

import io.reactivex.disposables.Disposable;

public interface SubscriberListener<T> {
    /**
     * 订阅成功
     * @param d
     */
    void onSubscribe(Disposable d);
    
    //成功
    void onNext(T t);
    void onError(Throwable e);
    void onDialog(Dialog progressDialog);
}
