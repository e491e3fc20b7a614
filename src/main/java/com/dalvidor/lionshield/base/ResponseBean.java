package com.dalvidor.lionshield.base;

/**
 * The server's reply envelope: a code, a message and the result of type T.
 */
public class ResponseBean<T> {

    private int code;
    private String message;
    private T result;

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

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
