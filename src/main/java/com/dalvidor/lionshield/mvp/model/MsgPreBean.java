/*
 * Holds the latest message of three kinds. All three nested types share one shape, because
 * SendGoodsBean and SystemBean extend NewOrderBean without adding anything, so the same content
 * and create_time getters work on each.
 */
package com.dalvidor.lionshield.mvp.model;

/**
 * Latest message of each kind. A kind with no message stays null.
 */
public class MsgPreBean {

    private SystemBean system;
    private NewOrderBean newOrder;
    private SendGoodsBean sendGoods;

    public SystemBean getSystem() {
        return system;
    }

    public NewOrderBean getNewOrder() {
        return newOrder;
    }

    public SendGoodsBean getSendGoods() {
        return sendGoods;
    }

    public static class NewOrderBean {

        private String content;
        /**
         * Text; not parsed here.
         */
        private String create_time;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }

    public static class SendGoodsBean extends NewOrderBean {
    }

    public static class SystemBean extends NewOrderBean {
    }
}
