/*
 * Carries five String fields (code, message, extras key, push identifier and push type), each set
 * and read through plain accessors with no validation or defaults.
 */
package com.dalvidor.lionshield.mvp.model;

public class JPushBean {

    private String code;
    /**
     * The underscore in this name carries into getMessage_extras_key and setMessage_extras_key, so
     * renaming the field means renaming both accessors and their callers.
     */
    private String message_extras_key;
    private String msg;
    private String pushIdentifier;
    private String pushType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage_extras_key() {
        return message_extras_key;
    }

    public void setMessage_extras_key(String message_extras_key) {
        this.message_extras_key = message_extras_key;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPushIdentifier() {
        return pushIdentifier;
    }

    public void setPushIdentifier(String pushIdentifier) {
        this.pushIdentifier = pushIdentifier;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }
}
