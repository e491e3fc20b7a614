package com.dalvidor.lionshield.server;

import java.time.LocalDateTime;

/**
 * Orders for the after-sale tests, each test its own, put into the server stand-in as the order
 * flow leaves them (code 5: 已完成).
 */
public final class AfterSaleState {

    /** Ids far above the seeded and submitted orders. */
    private static int lastId = 9000;

    private AfterSaleState() {
    }

    /** An order of this user in this status, with these goods ids and counts in turn; gives id and number. */
    public static String[] order(Server s, String phone, int code, Object... goodsAndCounts) {
        synchronized (s) {
            Seed.User u = s.data.userByPhone(phone);
            Orders.Order o = new Orders.Order();
            o.id = ++lastId;
            o.user = u.id;
            o.code = code;
            o.electrician = "electric".equals(u.role) ? u.id : 3;
            Catalogue.Sum sum = s.catalogue.new Sum();
            for (int i = 0; i < goodsAndCounts.length; i += 2) {
                Catalogue.Goods g = s.catalogue.goods((String) goodsAndCounts[i]);
                Orders.Line l = new Orders.Line();
                l.goodsId = g.id;
                l.title = g.title;
                l.pic = g.pic();
                l.price = Catalogue.price(g, u.role);
                l.count = (Integer) goodsAndCounts[i + 1];
                sum.add(g, l.count);
                o.lines.add(l);
            }
            o.count = sum.count;
            o.totalPrice = sum.total;
            o.traderPrice = sum.trader;
            o.agentPrice = sum.agent;
            o.grants = sum.subsidy;
            o.payPrice = "trader".equals(u.role) ? sum.trader : "agent".equals(u.role) ? sum.agent : sum.total;
            String now = Orders.TIME.format(LocalDateTime.now());
            o.times.put("placeTime", now);
            o.times.put("finishTime", now);
            o.number = "LS" + now.replaceAll("\\D", "").substring(0, 8) + o.id;
            o.addressee = u.name;
            o.addresseePhone = u.phone;
            o.address = "广东省深圳市南山区测试路1号";
            s.orders.list.add(o);
            return new String[]{String.valueOf(o.id), o.number};
        }
    }
}
