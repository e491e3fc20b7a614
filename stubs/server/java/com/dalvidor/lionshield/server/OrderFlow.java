// Stand-in for the app's server, which can't be had here: its order calls, computed from the
// in-memory state.
package com.dalvidor.lionshield.server;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.dalvidor.lionshield.server.Server.map;
import static com.dalvidor.lionshield.server.Server.ok;

/**
 * The OrderFlow area: order lists by status, detail, delete, cancel, agree to cancel, receive, refuse, approve, shipping address and logistics, on the orders of {@link Orders} (issue 9).
 * The buyer is the order's user; the superior who handles it is the buyer's superior. A user sees
 * his own orders and his direct subordinates' (a subordinate's list: anyone of his team, two
 * levels down). statusCode is the order's code. Seed key "orderFlow": the order tests' own team.
 */
class OrderFlow {
    static final int PAGE = 10;

    /** 订单测试用的用户，加入用户表 */
    static class Data {
        List<Seed.User> users = new ArrayList<>();
    }

    /** One order action: checks the order and the caller, changes it and gives the reply message. */
    private interface Act {
        String run(Server.Req r, Seed.User me, Orders.Order o);
    }

    /** 各用户从自己列表中删除的订单id */
    final Map<Integer, Set<Integer>> deleted = new HashMap<>();
    private final Server s;

    OrderFlow(Server s) {
        this.s = s;
        Data d = s.seed("orderFlow", Data.class);
        if (d != null) s.data.users.addAll(d.users);
        // 按标签页的state分页；带userId时是该下级自己的订单
        s.on("orderList", r -> {
            Seed.User me = r.need(), of = r.p("userId").isEmpty() ? me : s.data.user(r.i("userId", 0));
            if (of == null || of != me && !under(me, of)) throw new Server.Fail("该用户不是您的下级");
            List<Object> rows = new ArrayList<>();
            for (int i = s.orders.list.size() - 1; i >= 0; i--) {
                Orders.Order o = s.orders.list.get(i);
                boolean listed = o.user == of.id || of == me && handler(o) == me.id;
                if (listed && !deleted(me, o) && (r.p("state").isEmpty() || tab(o, of) == r.i("state", -1))) rows.add(row(me, o));
            }
            return ok(map("data", Catalogue.page(rows, r.i("page", 1), PAGE)));
        });
        s.on("orderDetail", r -> {
            Seed.User me = r.need();
            Orders.Order o = visible(me, r.p("orderId"));
            Seed.User buyer = s.data.user(o.user), el = s.data.user(o.electrician);
            String payType = s.payment.payTypes.get(o.id);
            Map<String, Object> detail = map("orderNum", o.number, "orderTypeCode", String.valueOf(o.type),
                    "payType", payType != null ? payType : o.times.containsKey("payTime") ? "0" : "",
                    "userName", buyer.name, "linkName", el == null ? "" : el.name, "franchiseFundStatus", el == null ? "" : el.franchise,
                    "addressee", o.addressee, "addresseePhone", o.addresseePhone, "address", o.address,
                    "electricName", el == null ? "" : el.name, "electricPhone", el == null ? "" : el.phone,
                    "electricAddress", el == null ? "" : str(el.province) + str(el.city) + str(el.area) + str(el.shopAddress),
                    "count", String.valueOf(o.count), "totalPrice", Catalogue.money(o.totalPrice),
                    "traderPrice", Catalogue.money(o.traderPrice), "agentPrice", Catalogue.money(o.agentPrice),
                    "grants", Catalogue.money(o.grants), "replacementAmount", o.replacementAmount, "comment", o.comment);
            for (String t : new String[]{"placeTime", "payTime", "cancelTime", "sendTime", "finishTime"}) detail.put(t, o.times.get(t));
            boolean shipped = !o.traces.isEmpty();
            return ok(map("userType", "agent".equals(me.role) ? 1 : "trader".equals(me.role) ? 2 : 3,
                    "shippingState", shipped ? o.shipper + (o.code == 5 ? " 已签收" : " 运输中") : o.status(),
                    "shippingAddress", shipped ? o.traces.get(o.traces.size() - 1).AcceptStation : "未有地址信息",
                    "showTraderPrice", showTraderPrice(me, o), "orderDetail", detail, "categorys", categorys(o), "process", process(o)));
        });
        on("orderDelete", (r, me, o) -> {
            party(me, o);
            state(o, "删除", 1, 7);
            deleted.computeIfAbsent(me.id, k -> new HashSet<>()).add(o.id);
            return "删除成功";
        });
        // 待付款的订单直接取消，其余的等上级同意
        on("orderCancel", (r, me, o) -> {
            if (o.user != me.id) throw new Server.Fail("只有下单人可以申请取消");
            state(o, "申请取消", 2, 3, 8);
            if (o.code == 8) return cancelled(o);
            o.code = 6;
            return "已申请取消";
        });
        on("orderConfirmCancel", (r, me, o) -> {
            handling(me, o, "同意取消");
            state(o, "同意取消", 6);
            return cancelled(o);
        });
        // 电工的订单由其上级确认收货，其余由下单人确认
        on("orderConfirmReceived", (r, me, o) -> {
            boolean byElectric = "electric".equals(s.data.user(o.user).role);
            if (byElectric ? handler(o) != me.id : o.user != me.id) throw new Server.Fail("您不能确认收货该订单");
            state(o, "确认收货", 4);
            o.code = 5;
            o.times.put("finishTime", Orders.TIME.format(LocalDateTime.now()));
            return "已确认收货";
        });
        on("orderRefuse", (r, me, o) -> {
            handling(me, o, "拒绝");
            state(o, "拒绝", 0);
            o.code = 1;
            return "已拒绝该订单";
        });
        // 经销商审核通过下级的订单（代理商以付款通过），收货信息随之确定
        on("orderSubmit", (r, me, o) -> {
            handling(me, o, "审核");
            if (!"trader".equals(me.role)) throw new Server.Fail("只有经销商可以审核订单");
            state(o, "审核", 0);
            to(o, r.p("name"), r.p("phone"), r.p("address"));
            o.code = 2;
            return "审核通过";
        });
        on("updateOrderAddress", (r, me, o) -> {
            party(me, o);
            // 代理商在已完成时也可改（应用只在那时给他修改地址）
            if (!"agent".equals(me.role) || o.code != 5) state(o, "修改收货地址", 0, 2, 3, 8);
            Map<String, String> in = s.gson.fromJson(r.p("address"), new TypeToken<Map<String, String>>() {}.getType());
            if (in == null) throw new Server.Fail(400, "请选择地址");
            to(o, in.get("addressee"), in.get("addresseephone"), in.get("address"));
            return "修改成功";
        });
        // 快递：回复即LogisticsBean，不套信封；轨迹新的在前
        s.on("kuaidi", r -> {
            Seed.User me = r.user();
            if (me == null) return map("status", "401", "message", "请先登录");
            Orders.Order o;
            try {
                o = visible(me, r.p("orderId"));
            } catch (Server.Fail f) {
                return map("status", "fail", "message", f.getMessage());
            }
            if (o.logisticCode == null) return map("status", "fail", "message", "暂无物流信息");
            List<Object> traces = new ArrayList<>();
            for (int i = o.traces.size() - 1; i >= 0; i--) traces.add(o.traces.get(i));
            return map("status", "success", "message", "成功", "shippingName", o.shipper,
                    "result", map("LogisticCode", o.logisticCode, "ShipperCode", o.shipperCode,
                            "State", o.code == 5 ? "3" : "2", "Success", true, "Traces", traces));
        });
    }

    private void on(String method, Act act) {
        s.on(method, r -> {
            Seed.User me = r.need();
            return Server.envelope(200, act.run(r, me, visible(me, r.p("orderId"))), null);
        });
    }

    /** The id of the superior who handles the order, 0 for none. */
    private int handler(Orders.Order o) {
        return s.data.user(o.user).superior;
    }

    /** u's superior is me, or u's superior's superior is me. */
    private boolean under(Seed.User me, Seed.User u) {
        Seed.User sup = s.data.user(u.superior);
        return u.superior == me.id || sup != null && sup.superior == me.id;
    }

    private boolean deleted(Seed.User me, Orders.Order o) {
        return deleted.getOrDefault(me.id, new HashSet<>()).contains(o.id);
    }

    /** The order, if the user bought it or it is his team's and he has not deleted it. */
    private Orders.Order visible(Seed.User me, String id) {
        Orders.Order o;
        try {
            o = s.orders.order(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            throw new Server.Fail("订单不存在");
        }
        if (o.user != me.id && !under(me, s.data.user(o.user)) || deleted(me, o)) throw new Server.Fail("订单不存在");
        return o;
    }

    private void party(Seed.User me, Orders.Order o) {
        if (o.user != me.id && handler(o) != me.id) throw new Server.Fail("您不能操作该订单");
    }

    private void handling(Seed.User me, Orders.Order o, String what) {
        if (handler(o) != me.id) throw new Server.Fail("只有下单人的上级可以" + what);
    }

    private static void state(Orders.Order o, String what, int... codes) {
        for (int c : codes) if (o.code == c) return;
        throw new Server.Fail("订单" + o.status() + "，不能" + what);
    }

    private static String cancelled(Orders.Order o) {
        o.code = 7;
        o.times.put("cancelTime", Orders.TIME.format(LocalDateTime.now()));
        return "订单已取消";
    }

    private static void to(Orders.Order o, String name, String phone, String address) {
        if (str(name).trim().isEmpty() || str(phone).trim().isEmpty() || str(address).trim().isEmpty()) {
            throw new Server.Fail(400, "请选择地址");
        }
        o.addressee = name;
        o.addresseePhone = phone;
        o.address = address;
    }

    /**
     * The tab (the state the list sends) an order shows under for its viewer: 0 新订单, to review
     * as the superior; 1 未接单: refused, cancelled, unpaid; 2 审核中: under review (the viewer's
     * own), awaiting acceptance, cancellation asked; 3 待发货, 4 待收货, 5 已完成.
     */
    private static int tab(Orders.Order o, Seed.User viewer) {
        switch (o.code) {
            case 0: return o.user == viewer.id ? 2 : 0;
            case 1: case 7: case 8: return 1;
            case 6: return 2;
            default: return o.code;
        }
    }

    /** "1" when an agent looks at a subordinate's order: the trader's price is what it costs. */
    private static String showTraderPrice(Seed.User me, Orders.Order o) {
        return "agent".equals(me.role) && o.user != me.id ? "1" : "0";
    }

    private Map<String, Object> row(Seed.User me, Orders.Order o) {
        Seed.User buyer = s.data.user(o.user), el = s.data.user(o.electrician);
        BigDecimal settle = "agent".equals(me.role) ? o.agentPrice : "trader".equals(me.role) ? o.traderPrice : o.totalPrice;
        return map("orderId", String.valueOf(o.id), "orderNum", o.number, "code", String.valueOf(o.code),
                "statusCode", String.valueOf(o.code), "status", o.status(), "msg", o.code == 6 ? buyer.name + "申请取消订单" : "",
                "orderTypeCode", String.valueOf(o.type), "refundType", s.afterSale.refundType(o),
                "franchiseFundStatus", el == null ? "" : el.franchise, "showTraderPrice", showTraderPrice(me, o),
                "linkName", el == null ? "" : el.name, "traderName", "trader".equals(buyer.role) && o.user != me.id ? buyer.name : "",
                "count", "共" + o.count + "件", "placeTime", o.times.get("placeTime"), "settleMoney", Catalogue.money(settle),
                "totalPrice", Catalogue.money(o.totalPrice), "traderPrice", Catalogue.money(o.traderPrice));
    }

    /** The goods by series, as settlement groups them, at the prices of the order. */
    private List<Object> categorys(Orders.Order o) {
        Map<String, List<Orders.Line>> bySeries = new LinkedHashMap<>();
        for (Orders.Line l : o.lines) bySeries.computeIfAbsent(s.catalogue.goods(l.goodsId).series, k -> new ArrayList<>()).add(l);
        List<Object> categorys = new ArrayList<>();
        for (Map.Entry<String, List<Orders.Line>> e : bySeries.entrySet()) {
            int n = 0;
            BigDecimal money = BigDecimal.ZERO;
            List<Object> goods = new ArrayList<>();
            for (Orders.Line l : e.getValue()) {
                n += l.count;
                money = money.add(l.price.multiply(BigDecimal.valueOf(l.count)));
                goods.add(map("goodsTitle", l.title, "goodsPrice", Catalogue.money(l.price), "goodsCount", String.valueOf(l.count),
                        "goodsPic", s.url(l.pic)));
            }
            categorys.add(map("nCategoryName", s.catalogue.series(e.getKey()).name, "number", "数量x" + n,
                    "minMoney", "￥" + Catalogue.money(money), "goods", goods));
        }
        return categorys;
    }

    /**
     * The steps 下单, 审核 (an agent's own order: 付款), 接单, 发货, 收货, each with its time where
     * known; status 2 done, 0 current, 1 to come. A refused, cancelled or cancelling order shows
     * 下单 and its status, 3 failed (0 while the cancellation waits).
     */
    private List<Object> process(Orders.Order o) {
        List<Object> steps = new ArrayList<>();
        steps.add(map("name", "下单", "title", o.times.get("placeTime"), "status", "2"));
        if (o.code == 1 || o.code == 6 || o.code == 7) {
            steps.add(map("name", o.status(), "title", str(o.times.get("cancelTime")), "status", o.code == 6 ? "0" : "3"));
            return steps;
        }
        String[] names = {"agent".equals(s.data.user(o.user).role) ? "付款" : "审核", "接单", "发货", "收货"};
        String[] times = {"", "payTime", "sendTime", "finishTime"};
        int at = o.code == 0 || o.code == 8 ? 1 : o.code;
        for (int i = 1; i <= 4; i++) {
            steps.add(map("name", names[i - 1], "title", str(o.times.get(times[i - 1])), "status", i < at ? "2" : i == at ? "0" : "1"));
        }
        return steps;
    }

    private static String str(String v) {
        return v == null ? "" : v;
    }
}
