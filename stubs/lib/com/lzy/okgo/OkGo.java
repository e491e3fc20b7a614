/*
 * Stand-in for OkGo (com.lzy.okgo.OkGo), written for this app over OkHttp 3: only GET.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

public final class OkGo {

    private OkGo() {
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
