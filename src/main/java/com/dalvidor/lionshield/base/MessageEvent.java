/*
 * Plain holder for an event: a tag naming the kind of notification and up to three string
 * messages. The constructors fill the tag alone, the tag plus one message, or all four; fields not
 * passed stay null until set, so receivers should check the tag first and expect null for unset
 * messages.
 */
package com.dalvidor.lionshield.base;

public class MessageEvent {
    //消息通知标志
    private String eventTag;
    private String eventMsg;
    private String eventMsg2;
    private String eventMsg3;

    public MessageEvent(String eventTag) {
        this.eventTag = eventTag;
    }

    public MessageEvent(String eventTag, String eventMsg) {
        this.eventTag = eventTag;
        this.eventMsg = eventMsg;
    }

    public MessageEvent(String eventTag, String eventMsg, String eventMsg2, String eventMsg3) {
        this.eventTag = eventTag;
        this.eventMsg = eventMsg;
        this.eventMsg2 = eventMsg2;
        this.eventMsg3 = eventMsg3;
    }

    public void setEventTag(String eventTag) {
        this.eventTag = eventTag;
    }

    public String getEventTag() {
        return eventTag;
    }

    public String getEventMsg() {
        return eventMsg;
    }

    public void setEventMsg(String eventMsg) {
        this.eventMsg = eventMsg;
    }

    public String getEventMsg2() {
        return eventMsg2;
    }

    public void setEventMsg2(String eventMsg2) {
        this.eventMsg2 = eventMsg2;
    }

    public String getEventMsg3() {
        return eventMsg3;
    }

    public void setEventMsg3(String eventMsg3) {
        this.eventMsg3 = eventMsg3;
    }
}
