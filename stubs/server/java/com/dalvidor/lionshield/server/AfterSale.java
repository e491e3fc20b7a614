// Stand-in for the app's server, which can't be had here: its aftersale calls, computed from the
// in-memory state.
package com.dalvidor.lionshield.server;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static com.dalvidor.lionshield.server.Server.map;
import static com.dalvidor.lionshield.server.Server.ok;

/**
 * The AfterSale area: after-sale requests: refund reasons, refund money, apply, list, detail, audit, delete (issue 10).
 * Seed key "aftersale": the reasons by type (0 return, 1 exchange) and requests on seeded orders.
 * Only a finished order (code 5) of the buyer's own takes a request. Each bought piece goes through
 * after-sale once, unless its request is refused. The auditor is the buyer's nearest superior who
 * is a trader or an agent (0: none in the app).
 */
class AfterSale {
    /** 售后状态文字，下标即status */
    static final String[] STATUS = {"待审核", "已同意", "已拒绝"};
    static final int PAGE = 10;

    static class Reason {
        String reasonId, reasonName;
    }

    /** One requested order line, kept as it was when asked: paid, retail, trader and agent unit prices. */
    static class Item {
        int line, count;
        String series, title, pic;
        BigDecimal price, retail, trader, agent;
    }

    /** type 0 return, 1 exchange; status an index of STATUS. */
    static class Refund {
        int id, order, orderType, user, electrician, auditor, type, status;
        String number, orderNum, reason, cause = "", applyTime, auditTime = "";
        boolean deleted;
        List<Item> items = new ArrayList<>();
        List<String> pics = new ArrayList<>();
    }

    /** A seeded request: order line index → count, applied days before the start. */
    static class SeedRefund {
        int order, type, status, days;
        Map<Integer, Integer> items;
        String reason, cause;
    }

    static class Data {
        Map<String, List<Reason>> reasons = new HashMap<>();
        List<SeedRefund> list = new ArrayList<>();
    }

    /** What refundAdd's body holds (RefundAddBean of the app). */
    static class Body {
        String picIds;
        Map<String, String> refund;
        List<Map<String, String>> refundItem;
    }

    final List<Refund> list = new ArrayList<>();
    private final Server s;
    private final Data d;
    private int lastId;

    AfterSale(Server s) {
        this.s = s;
        Data seeded = s.seed("aftersale", Data.class);
        d = seeded == null ? new Data() : seeded;
        for (SeedRefund sr : d.list) {
            String time = Orders.TIME.format(LocalDateTime.now().minusDays(sr.days));
            Refund f = create(s.orders.order(sr.order), sr.type, sr.items, sr.reason, time);
            f.status = sr.status;
            f.cause = sr.cause == null ? "" : sr.cause;
            if (sr.status != 0) f.auditTime = time;
        }
        s.on("refundReason", r -> ok(reasons(r.p("type"))));
        // 可申请售后的商品：每行减去已申请（未被拒绝）的件数，按系列分组
        s.on("afterSalePage", r -> {
            Orders.Order o = own(r.need(), r.p("orderId"));
            reasons(r.p("type"));
            List<Item> rest = new ArrayList<>();
            for (int i = 0; i < o.lines.size(); i++) {
                if (left(o, i) > 0) rest.add(item(o, i, left(o, i)));
            }
            if (rest.isEmpty()) throw new Server.Fail("该订单的商品都已申请过售后");
            return ok(map("count", String.valueOf(count(rest)), "categorys", group(rest, t -> map(
                    "orderItemIdX", o.id + "-" + t.line, "goodsTitleX", t.title, "goodsPriceX", Catalogue.money(t.price),
                    "goodsPicX", s.url(t.pic), "goodsCountX", String.valueOf(t.count), "categoryId", Integer.parseInt(t.series)))));
        });
        s.on("getRefundMoney", r -> {
            Seed.User u = r.need();
            List<Map<String, String>> goods = s.gson.fromJson(r.p("goods"), new TypeToken<List<Map<String, String>>>() {}.getType());
            Orders.Order o = null;
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (Map<String, String> g : goods == null ? new ArrayList<Map<String, String>>() : goods) {
                String[] id = String.valueOf(g.get("orderItemId")).split("-");
                if (o != null && !id[0].equals(String.valueOf(o.id))) throw new Server.Fail(400, "请选择同一订单的商品");
                o = own(u, id[0]);
                counts.merge(line(o, id.length > 1 ? id[1] : ""), number(g.get("goodsCount")), Integer::sum);
            }
            List<Item> items = items(o, counts);
            BigDecimal total = BigDecimal.ZERO, paid = BigDecimal.ZERO;
            for (Item t : items) {
                total = total.add(t.retail.multiply(BigDecimal.valueOf(t.count)));
                paid = paid.add(t.price.multiply(BigDecimal.valueOf(t.count)));
            }
            return ok(map("totalPrice", Catalogue.money(total), "paymentPrice", Catalogue.money(paid), "count", String.valueOf(count(items))));
        });
        s.on("refundAdd", this::add);
        s.on("refundList", r -> {
            Seed.User u = r.need();
            String st = r.p("status");
            if (!st.matches("[012]")) throw new Server.Fail(400, "状态错误");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = list.size() - 1; i >= 0; i--) {
                Refund f = list.get(i);
                boolean mine = f.user == u.id, audit = f.auditor == u.id;
                boolean in = st.equals("0") ? audit && f.status == 0 : st.equals("1") ? mine && f.status == 0 : (mine || audit) && f.status != 0;
                if (!in || f.deleted) continue;
                Seed.User buyer = s.data.user(f.user), el = s.data.user(f.electrician);
                rows.add(map("refundId", String.valueOf(f.id), "refundNum", f.number, "orderNum", f.orderNum,
                        "orderTypeCode", String.valueOf(f.orderType), "status", STATUS[f.status],
                        "isAuditingFinish", f.status == 0 ? "0" : "1", "userName", buyer.name,
                        "linkName", el == null ? "" : el.name, "franchiseFundStatus", el == null ? "" : el.franchise,
                        "applyTime", f.applyTime));
            }
            return ok(map("data", Catalogue.page(rows, r.i("page", 1), PAGE)));
        });
        s.on("refundDetail", r -> {
            Seed.User u = r.need();
            Refund f = find(r.p("id"));
            if (f.user != u.id && f.auditor != u.id) throw new Server.Fail("无权查看该售后");
            Seed.User buyer = s.data.user(f.user), el = s.data.user(f.electrician);
            BigDecimal total = BigDecimal.ZERO, trader = BigDecimal.ZERO, agent = BigDecimal.ZERO;
            for (Item t : f.items) {
                BigDecimal n = BigDecimal.valueOf(t.count);
                total = total.add(t.retail.multiply(n));
                trader = trader.add(t.trader.multiply(n));
                agent = agent.add(t.agent.multiply(n));
            }
            List<Object> pics = new ArrayList<>();
            for (String id : f.pics) pics.add(map("url", s.baseUrl() + "upload/" + id));
            List<Object> process = new ArrayList<>();
            process.add(map("name", "提交申请", "title", f.applyTime, "status", "2"));
            if (f.status == 2) {
                process.add(map("name", "审核拒绝", "title", f.cause, "status", "3"));
            } else {
                process.add(map("name", "上级审核", "title", f.auditTime, "status", f.status == 0 ? "0" : "2"));
                process.add(map("name", "售后完成", "title", f.auditTime, "status", f.status == 0 ? "1" : "2"));
            }
            Map<String, Object> refund = map("type", f.type, "refundNum", f.number, "orderNum", f.orderNum,
                    "orderTypeCode", String.valueOf(f.orderType), "userName", buyer.name,
                    "linkName", el == null ? "" : el.name, "franchiseFundStatus", el == null ? "" : el.franchise,
                    "reason", f.reason, "applyTime", f.applyTime, "count", String.valueOf(count(f.items)),
                    "totalPrice", Catalogue.money(total), "traderPrice", Catalogue.money(trader), "agentPrice", Catalogue.money(agent));
            return ok(map("userType", "agent".equals(u.role) ? 1 : "trader".equals(u.role) ? 2 : 3,
                    "isAuditing", f.auditor == u.id && f.status == 0 ? 1 : 0, "refund", refund,
                    "categorys", group(f.items, t -> map("goodsTitle", t.title, "goodsPrice", Catalogue.money(t.price),
                            "goodsCount", String.valueOf(t.count), "goodsPic", s.url(t.pic))),
                    "pics", pics, "process", process));
        });
        s.on("refundAuditing", r -> {
            Seed.User u = r.need();
            Refund f = find(r.p("id"));
            if (f.auditor != u.id) throw new Server.Fail("只有上级可以审核该售后");
            if (f.status != 0) throw new Server.Fail("该售后已处理");
            if (r.p("result").equals("1")) {
                f.status = 1;
            } else if (r.p("result").equals("0")) {
                if (r.p("reason").isEmpty()) throw new Server.Fail(400, "请填写拒绝的原因");
                f.status = 2;
                f.cause = r.p("reason");
            } else {
                throw new Server.Fail(400, "审核结果错误");
            }
            f.auditTime = Orders.TIME.format(LocalDateTime.now());
            return Server.envelope(200, "操作成功", null);
        });
        s.on("refundDel", r -> {
            Seed.User u = r.need();
            Refund f = find(r.p("id"));
            if (f.user != u.id) throw new Server.Fail("只能删除自己的售后记录");
            if (f.status == 0) throw new Server.Fail("售后审核中，不能删除");
            // 删除只是不再列出：已同意的件数仍算已售后
            f.deleted = true;
            return Server.envelope(200, "删除成功", null);
        });
    }

    /**
     * For the order lists: "0" no after-sale (not finished, or every piece asked for), "1" exchange
     * only (a replacement order), "2" return and exchange.
     */
    String refundType(Orders.Order o) {
        if (o.code != 5) return "0";
        for (int i = 0; i < o.lines.size(); i++) if (left(o, i) > 0) return o.type == 1 ? "1" : "2";
        return "0";
    }

    private List<Reason> reasons(String type) {
        List<Reason> list = d.reasons.get(type);
        if (list == null) throw new Server.Fail(400, "售后类型错误");
        return list;
    }

    /**
     * Checks the body against the order: type, a seeded reason, lines of this order with counts
     * from 1 to what is left, uploaded pictures, and the full-request flag "all".
     */
    private Object add(Server.Req r) {
        Seed.User u = r.need();
        Body b = s.gson.fromJson(r.p("body"), Body.class);
        if (b == null || b.refund == null) throw new Server.Fail(400, "参数错误");
        int type = number(b.refund.get("type"));
        List<Reason> reasons = reasons(String.valueOf(type));
        if (b.refundItem == null || b.refundItem.isEmpty()) throw new Server.Fail(400, type == 1 ? "请选择换货商品" : "请选择退货商品");
        String reason = b.refund.get("reason") == null ? "" : b.refund.get("reason");
        if (reason.isEmpty()) throw new Server.Fail(400, "请选择原因");
        if (reasons.stream().noneMatch(x -> x.reasonName.equals(reason))) throw new Server.Fail(400, "原因不存在");
        Orders.Order o = own(u, b.refund.get("orderid"));
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (Map<String, String> t : b.refundItem) {
            String[] id = String.valueOf(t.get("itemId")).split("-");
            if (!id[0].equals(String.valueOf(o.id))) throw new Server.Fail(400, "商品不属于该订单");
            counts.merge(line(o, id.length > 1 ? id[1] : ""), number(t.get("itemCount")), Integer::sum);
        }
        List<Item> items = items(o, counts);
        List<String> pics = b.picIds == null || b.picIds.isEmpty() ? new ArrayList<>()
                : s.gson.fromJson(b.picIds, new TypeToken<List<String>>() {}.getType());
        for (String id : pics) if (!s.uploads.containsKey(id)) throw new Server.Fail(400, "图片不存在");
        int rest = 0;
        for (int i = 0; i < o.lines.size(); i++) rest += left(o, i);
        if (r.i("all", -1) != (count(items) == rest ? 1 : 0)) throw new Server.Fail(400, "全额标志与所选数量不符");
        create(o, type, counts, reason, Orders.TIME.format(LocalDateTime.now())).pics.addAll(pics);
        return Server.envelope(200, "提交成功", null);
    }

    /** A new pending request; the auditor is found from the buyer up. */
    private Refund create(Orders.Order o, int type, Map<Integer, Integer> counts, String reason, String time) {
        Refund f = new Refund();
        f.id = ++lastId;
        f.order = o.id;
        f.orderType = o.type;
        f.orderNum = o.number;
        f.user = o.user;
        f.electrician = o.electrician;
        f.type = type;
        f.reason = reason;
        f.applyTime = time;
        f.number = "SH" + time.replaceAll("\\D", "").substring(0, 8) + String.format("%04d", f.id);
        f.items = items(o, counts);
        Seed.User up = s.data.user(s.data.user(o.user).superior);
        for (int i = 0; up != null && !"trader".equals(up.role) && !"agent".equals(up.role) && i < 10; i++) up = s.data.user(up.superior);
        f.auditor = up == null ? 0 : up.id;
        list.add(f);
        return f;
    }

    /** The user's own finished order of this id. */
    private Orders.Order own(Seed.User u, String id) {
        Orders.Order o = s.orders.order(number(id));
        if (o.user != u.id) throw new Server.Fail("只能为自己的订单申请售后");
        if (o.code != 5) throw new Server.Fail("订单完成后才能申请售后");
        return o;
    }

    private static int number(String v) {
        try {
            return Integer.parseInt(v == null ? "" : v.trim());
        } catch (NumberFormatException e) {
            throw new Server.Fail(400, "参数错误");
        }
    }

    private static int line(Orders.Order o, String index) {
        int i = number(index);
        if (i < 0 || i >= o.lines.size()) throw new Server.Fail(400, "商品不属于该订单");
        return i;
    }

    /** Pieces of the order line not yet in a request, refused requests left out. */
    private int left(Orders.Order o, int line) {
        int n = o.lines.get(line).count;
        for (Refund f : list) {
            if (f.order != o.id || f.status == 2) continue;
            for (Item t : f.items) if (t.line == line) n -= t.count;
        }
        return n;
    }

    /** The items of these counts, each from 1 to what is left of its line. */
    private List<Item> items(Orders.Order o, Map<Integer, Integer> counts) {
        List<Item> items = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            if (e.getValue() < 1) throw new Server.Fail(400, "退换货数量不能小于1件");
            if (e.getValue() > left(o, e.getKey())) throw new Server.Fail(400, "退换货数量不能大于购买的数量");
            items.add(item(o, e.getKey(), e.getValue()));
        }
        return items;
    }

    private Item item(Orders.Order o, int line, int count) {
        Orders.Line l = o.lines.get(line);
        Catalogue.Goods g = s.catalogue.goods(l.goodsId);
        Item t = new Item();
        t.line = line;
        t.count = count;
        t.series = g.series;
        t.title = l.title;
        t.pic = l.pic;
        t.price = l.price;
        t.retail = g.price;
        t.trader = o.type == 1 ? s.catalogue.swap(g.trader) : g.trader;
        t.agent = o.type == 1 ? s.catalogue.swap(g.agent) : g.agent;
        return t;
    }

    private static int count(List<Item> items) {
        int n = 0;
        for (Item t : items) n += t.count;
        return n;
    }

    /** The items by series, as the app's CategorysBean: name, "数量x n", "￥subtotal", goods. */
    private List<Object> group(List<Item> items, Function<Item, Map<String, Object>> goods) {
        Map<String, List<Item>> bySeries = new LinkedHashMap<>();
        for (Item t : items) bySeries.computeIfAbsent(t.series, k -> new ArrayList<>()).add(t);
        List<Object> categorys = new ArrayList<>();
        for (Map.Entry<String, List<Item>> e : bySeries.entrySet()) {
            List<Object> rows = new ArrayList<>();
            BigDecimal money = BigDecimal.ZERO;
            for (Item t : e.getValue()) {
                rows.add(goods.apply(t));
                money = money.add(t.price.multiply(BigDecimal.valueOf(t.count)));
            }
            categorys.add(map("nCategoryName", s.catalogue.series(e.getKey()).name, "number", "数量x" + count(e.getValue()),
                    "minMoney", "￥" + Catalogue.money(money), "goods", rows));
        }
        return categorys;
    }

    private Refund find(String id) {
        for (Refund f : list) if (String.valueOf(f.id).equals(id) && !f.deleted) return f;
        throw new Server.Fail("售后不存在");
    }
}
