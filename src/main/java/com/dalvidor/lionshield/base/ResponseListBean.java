package com.dalvidor.lionshield.base;

import java.util.List;

/**
 * The server's reply envelope whose result is a list of T.
 */
public class ResponseListBean<T> {

    private int code;
    private String message;
    private List<T> result;

    //200成功
    public boolean isSuccess() {
        return code == 200;
    }

    //401未登录或登录已失效
    public boolean is401() {
        return code == 401;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<T> getResult() {
        return result;
    }

    public void setResult(List<T> result) {
        this.result = result;
    }
}
