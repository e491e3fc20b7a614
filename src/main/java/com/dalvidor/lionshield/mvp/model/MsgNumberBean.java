package com.dalvidor.lionshield.mvp.model;

/**
 * Unread message count. This reply has its own envelope: status is "success" when it worked.
 */
public class MsgNumberBean {

    private String status;
    private int result;

    public String getStatus() {
        return status;
    }

    public int getResult() {
        return result;
    }
}
