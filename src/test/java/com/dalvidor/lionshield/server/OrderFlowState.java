package com.dalvidor.lionshield.server;

import java.time.LocalDateTime;

/**
 * What the server stand-in holds for the order tests, and the steps taken outside the app (the
 * maker accepting and shipping an order).
 */
public final class OrderFlowState {

    private OrderFlowState() {
    }

    /** The order as "code addressee phone address", e.g. "6 张三 139… 广东…". */
    public static String order(Server s, String id) {
        synchronized (s) {
            Orders.Order o = s.orders.order(Integer.parseInt(id));
            return o.code + " " + o.addressee + " " + o.addresseePhone + " " + o.address;
        }
    }

    /** Puts the order at this code; at 4 (待收货) it is shipped with a courier and two traces. */
    public static void set(Server s, String id, int code) {
        synchronized (s) {
            Orders.Order o = s.orders.order(Integer.parseInt(id));
            o.code = code;
            if (code == 4) {
                o.shipper = "中通快递";
                o.shipperCode = "ZTO";
                o.logisticCode = "ZT" + id;
                o.times.put("sendTime", Orders.TIME.format(LocalDateTime.now().minusHours(5)));
                for (String station : new String[]{"佛山顺德营业点已揽收", "派送中"}) {
                    Orders.Trace t = new Orders.Trace();
                    t.AcceptStation = station;
                    t.AcceptTime = Orders.TIME.format(LocalDateTime.now().minusHours(5 - 4 * o.traces.size()));
                    o.traces.add(t);
                }
            }
        }
    }
}
