/*
 * Unchecked exception carrying a string error code alongside the detail message, which goes to
 * RuntimeException; the code can be replaced later.
 */
package com.dalvidor.lionshield.mvp;

public class ApiException extends RuntimeException{
    private String mErrorCode;
    public ApiException(String errorCode,String detailMsg){
        super(detailMsg);
        this.mErrorCode=errorCode;
    }

    public String getmErrorCode() {
        return mErrorCode;
    }

    public void setmErrorCode(String mErrorCode) {
        this.mErrorCode = mErrorCode;
    }
}
