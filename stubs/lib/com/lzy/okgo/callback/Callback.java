/*
 * Stand-in for OkGo (com.lzy.okgo.callback.Callback), written for this app: turns the OkHttp
 * response into T and is told the result on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {

    /**
     * Runs in the background.
     */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    /**
     * Network failure or a non-2xx status; the response has no body.
     */
    void onError(Response<T> response);
}
