// Stand-in for the app's server, which can't be had here: its orders calls, computed from the
// in-memory state.
package com.dalvidor.lionshield.server;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.dalvidor.lionshield.server.Server.map;
import static com.dalvidor.lionshield.server.Server.ok;

/**
 * The Orders area: orders: settlement, submit, payment, order lists and actions, logistics, sales stars (issues 7, 8, 9).
 * Seed key "orders": users of the shop tests, the red packet rule, the sales-star switch and one
 * order in each status.
 */
class Orders {
    /** 订单状态文字，下标即状态码code */
    static final String[] STATUS = {"待审核", "已拒绝", "待接单", "待发货", "待收货", "已完成", "申请取消中", "已取消", "待付款"};
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One ordered goods at the price the buyer pays. */
    static class Line {
        String goodsId, title, pic;
        BigDecimal price;
        int count;
    }

    static class Trace {
        String AcceptStation, AcceptTime;
    }

    /**
     * type 0 normal, 1 replacement (置换). electrician: the electrician's user id (an electrician's
     * own orders: himself), 0 for none. Prices are totals: totalPrice at the retail price,
     * traderPrice and agentPrice at their prices (replacement prices for type 1), grants the install
     * subsidy, payPrice what the buyer pays. times: placeTime, payTime, sendTime, finishTime,
     * cancelTime as set. shipper, shipperCode, logisticCode and traces once sent.
     */
    static class Order {
        int id, user, type, electrician, code, count;
        String number, addressee, addresseePhone, address, comment = "", replacementAmount = "";
        BigDecimal totalPrice, traderPrice, agentPrice, grants, payPrice;
        List<Line> lines = new ArrayList<>();
        Map<String, String> times = new LinkedHashMap<>();
        String shipper, shipperCode, logisticCode;
        List<Trace> traces = new ArrayList<>();

        String status() {
            return STATUS[code];
        }
    }

    /** A seeded order: goods id → count; times and traces in days/hours before the start. */
    static class SeedOrder {
        int id, user, type, electrician, code;
        Map<String, Integer> items, days;
        String[] to;
        String[] ship;
        List<Object[]> trace;
    }

    static class Data {
        /** 下单测试用的用户，加入用户表 */
        List<Seed.User> users = new ArrayList<>();
        /** 非代理商的订单应付不少于redMin时，得到应付×redRate的红包 */
        BigDecimal redMin = BigDecimal.ZERO, redRate = BigDecimal.ZERO;
        String saleStarSwitch = "1";
        List<SeedOrder> list = new ArrayList<>();
    }

    final List<Order> list = new ArrayList<>();
    final Data d;
    private final Server s;
    private int lastId;

    Orders(Server s) {
        this.s = s;
        Data seeded = s.seed("orders", Data.class);
        d = seeded == null ? new Data() : seeded;
        s.data.users.addAll(d.users);
        LocalDateTime now = LocalDateTime.now();
        for (SeedOrder so : d.list) {
            Order o = create(s.data.user(so.user), so.type, so.items);
            o.id = so.id;
            o.electrician = so.electrician;
            o.code = so.code;
            o.addressee = so.to[0];
            o.addresseePhone = so.to[1];
            o.address = so.to[2];
            for (Map.Entry<String, Integer> t : so.days.entrySet()) o.times.put(t.getKey(), TIME.format(now.minusDays(t.getValue())));
            o.number = number(o);
            if (so.ship != null) {
                o.shipper = so.ship[0];
                o.shipperCode = so.ship[1];
                o.logisticCode = so.ship[2];
                for (Object[] t : so.trace) {
                    Trace tr = new Trace();
                    tr.AcceptStation = (String) t[0];
                    tr.AcceptTime = TIME.format(now.minusHours(((Number) t[1]).longValue()));
                    o.traces.add(tr);
                }
            }
            list.add(o);
            lastId = Math.max(lastId, o.id);
        }
        // 结算：购物车各行的件数与各角色的金额，商品按系列分组
        s.on("settlement", r -> {
            Seed.User u = r.need();
            if (r.i("type", 0) == 1 && !"trader".equals(u.role) && !"agent".equals(u.role)) {
                throw new Server.Fail("只有经销商和代理商可以置换下单");
            }
            List<Catalogue.Line> lines = s.catalogue.lines(u.id);
            if (lines.isEmpty()) throw new Server.Fail("购物车是空的");
            Catalogue.Sum sum = s.catalogue.new Sum();
            Map<String, List<Catalogue.Line>> bySeries = new LinkedHashMap<>();
            for (Catalogue.Line l : lines) {
                Catalogue.Goods g = s.catalogue.goods(l.goods);
                sum.add(g, l.count);
                bySeries.computeIfAbsent(g.series, k -> new ArrayList<>()).add(l);
            }
            List<Object> categorys = new ArrayList<>();
            for (Map.Entry<String, List<Catalogue.Line>> e : bySeries.entrySet()) {
                List<Object> goods = new ArrayList<>();
                int n = 0;
                BigDecimal money = BigDecimal.ZERO;
                for (Catalogue.Line l : e.getValue()) {
                    Catalogue.Goods g = s.catalogue.goods(l.goods);
                    BigDecimal p = Catalogue.price(g, u.role);
                    n += l.count;
                    money = money.add(p.multiply(BigDecimal.valueOf(l.count)));
                    goods.add(map("shoppingcartId", String.valueOf(l.id), "title", g.title, "price", Catalogue.money(p),
                            "count", String.valueOf(l.count), "pic", s.url(g.pic())));
                }
                categorys.add(map("nCategoryName", s.catalogue.series(e.getKey()).name, "number", "数量x" + n,
                        "minMoney", "￥" + Catalogue.money(money), "goods", goods));
            }
            return ok(map("totalCount", String.valueOf(sum.count), "totalPrice", Catalogue.money(sum.total),
                    "traderPrice", Catalogue.money(sum.trader), "agentPrice", Catalogue.money(sum.agent),
                    "traderReplacementPrice", Catalogue.money(sum.traderSwap), "agentReplacementPrice", Catalogue.money(sum.agentSwap),
                    "subsidy", Catalogue.money(sum.subsidy), "categorys", categorys));
        });
        s.on("submitOrder", this::submit);
        s.on("salesStar", r -> {
            String role = r.p("userType").equals("1") ? "agent" : r.p("userType").equals("2") ? "trader" : "electric";
            LocalDateTime today = LocalDateTime.now();
            Map<Integer, BigDecimal> sums = new HashMap<>();
            for (Order o : list) {
                LocalDateTime at = LocalDateTime.parse(o.times.get("placeTime"), TIME);
                boolean in = r.p("time").equals("2") ? YearMonth.from(at).equals(YearMonth.from(today))
                        : at.toLocalDate().equals(today.toLocalDate());
                // 已拒绝、已取消、待付款的不计
                if (in && o.code != 1 && o.code != 7 && o.code != 8 && role.equals(s.data.user(o.user).role)) {
                    sums.merge(o.user, o.payPrice, BigDecimal::add);
                }
            }
            List<Map.Entry<Integer, BigDecimal>> ranked = new ArrayList<>(sums.entrySet());
            ranked.sort((a, b) -> b.getValue().compareTo(a.getValue()));
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<Integer, BigDecimal> e : ranked) {
                Seed.User u = s.data.user(e.getKey());
                rows.add(map("nick_name", u.name, "shopName", u.shopName, "avatarUrl", s.url(u.avatar), "province", u.province,
                        "city", u.city, "country", u.area, "paymentPrice", "￥" + Catalogue.money(e.getValue())));
            }
            return ok(map("result", rows, "saleStarSwitch", d.saleStarSwitch));
        });
    }

    /**
     * Creates an order from the cart lines named in cartIds and empties them. An electrician
     * whose franchise fund is unpaid gets isPay 1 and no order. A non-agent order paying at least
     * redMin grants a red packet.
     */
    private Object submit(Server.Req r) {
        Seed.User u = r.need();
        Map<String, String> in = s.gson.fromJson(r.p("orders"), new TypeToken<Map<String, String>>() {}.getType());
        Map<String, String> to = s.gson.fromJson(r.p("address"), new TypeToken<Map<String, String>>() {}.getType());
        List<String> ids = s.gson.fromJson(r.p("cartIds"), new TypeToken<List<String>>() {}.getType());
        if (in == null || ids == null || ids.isEmpty()) throw new Server.Fail(400, "请选择商品");
        if (to == null || to.get("address") == null || to.get("address").trim().isEmpty()) throw new Server.Fail(400, "请选择地址");
        if ("electric".equals(u.role) && !"1".equals(u.franchise)) {
            return Server.envelope(200, "请先缴纳加盟金", map("isPay", 1));
        }
        int type = "1".equals(in.get("orderType")) ? 1 : 0;
        boolean seller = "trader".equals(u.role) || "agent".equals(u.role);
        if (type == 1 && !seller) throw new Server.Fail("只有经销商和代理商可以置换下单");
        if (type == 1 && (in.get("replacementAmount") == null || in.get("replacementAmount").isEmpty())) {
            throw new Server.Fail(400, "请填写收旧货金额");
        }
        Seed.User electrician = s.data.user(r.i("electricianId", 0));
        if (type == 0 && seller && (electrician == null || !"electric".equals(electrician.role))) throw new Server.Fail(400, "请选择电工");
        Map<String, Integer> items = new LinkedHashMap<>();
        List<Catalogue.Line> lines = new ArrayList<>();
        for (Catalogue.Line l : s.catalogue.lines(u.id)) {
            if (ids.contains(String.valueOf(l.id))) {
                items.merge(l.goods, l.count, Integer::sum);
                lines.add(l);
            }
        }
        if (lines.isEmpty()) throw new Server.Fail("购物车是空的");
        Order o = create(u, type, items);
        o.id = ++lastId;
        o.electrician = "electric".equals(u.role) ? u.id : type == 0 ? electrician.id : 0;
        o.code = "agent".equals(u.role) ? 8 : 0;
        o.addressee = to.get("addressee");
        o.addresseePhone = to.get("addresseephone");
        o.address = to.get("address");
        o.comment = in.get("comment") == null ? "" : in.get("comment");
        o.replacementAmount = type == 1 ? in.get("replacementAmount") : "";
        o.times.put("placeTime", TIME.format(LocalDateTime.now()));
        o.number = number(o);
        list.add(o);
        s.catalogue.cart.removeAll(lines);
        Map<String, Object> result = map("isPay", 0, "orderId", String.valueOf(o.id), "ordernum", o.number,
                "price", Catalogue.money(o.payPrice));
        if (!"agent".equals(u.role) && d.redRate.signum() > 0 && o.payPrice.compareTo(d.redMin) >= 0) {
            Wallet.RedPacket red = s.wallet.grant(u.id, o.payPrice.multiply(d.redRate).setScale(2, RoundingMode.HALF_UP), 1);
            result.put("redId", String.valueOf(red.id));
            result.put("redPrice", Catalogue.money(red.money));
        }
        return Server.envelope(200, "下单成功", result);
    }

    /** An order of these goods by this user, priced for the user's role; id, code and address unset. */
    private Order create(Seed.User u, int type, Map<String, Integer> items) {
        Order o = new Order();
        o.user = u.id;
        o.type = type;
        Catalogue.Sum sum = s.catalogue.new Sum();
        for (Map.Entry<String, Integer> e : items.entrySet()) {
            Catalogue.Goods g = s.catalogue.goods(e.getKey());
            sum.add(g, e.getValue());
            Line l = new Line();
            l.goodsId = g.id;
            l.title = g.title;
            l.pic = g.pic();
            BigDecimal p = Catalogue.price(g, u.role);
            l.price = type == 1 ? s.catalogue.swap(p) : p;
            l.count = e.getValue();
            o.lines.add(l);
        }
        o.count = sum.count;
        o.totalPrice = sum.total;
        o.traderPrice = type == 1 ? sum.traderSwap : sum.trader;
        o.agentPrice = type == 1 ? sum.agentSwap : sum.agent;
        o.grants = sum.subsidy;
        o.payPrice = "trader".equals(u.role) ? o.traderPrice : "agent".equals(u.role) ? o.agentPrice : o.totalPrice;
        return o;
    }

    private static String number(Order o) {
        return "LS" + o.times.get("placeTime").replaceAll("\\D", "").substring(0, 8) + String.format("%04d", o.id);
    }

    Order order(int id) {
        for (Order o : list) if (o.id == id) return o;
        throw new Server.Fail("订单不存在");
    }
}
