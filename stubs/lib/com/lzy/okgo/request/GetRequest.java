/*
 * Stand-in for OkGo (com.lzy.okgo.request.GetRequest), written for this app over OkHttp 3:
 * runs the GET in the background and reports to the callback on the main thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Builds the GET from the bare URL only, with no parameters, headers or cache mode, and reports
 * failures as a Response with a null body and no exception, unlike OkGo, whose Response also
 * carries the error.
 */
public class GetRequest<T> {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public void execute(Callback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            main.post(() -> callback.onError(new Response<>(null)));
            return;
        }
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(new Response<>(null)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try (okhttp3.Response response = raw) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    T body = callback.convertResponse(response);
                    main.post(() -> callback.onSuccess(new Response<>(body)));
                } catch (Throwable e) {
                    main.post(() -> callback.onError(new Response<>(null)));
                }
            }
        });
    }
}
