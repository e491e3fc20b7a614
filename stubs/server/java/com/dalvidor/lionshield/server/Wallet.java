// Stand-in for the app's server, which can't be had here: its wallet calls, computed from the
// in-memory state.
package com.dalvidor.lionshield.server;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.dalvidor.lionshield.server.Server.map;

/**
 * The Wallet area: wallets, install subsidies, withdrawals, red packets and franchise funds (issue 11).
 * Seed key "wallet": "money", the balance by user id.
 */
class Wallet {
    /** typeCode 1 下单红包; statusCode 0 待领取, 1 已失效, 2 已领取 */
    static class RedPacket {
        int id, user, typeCode, statusCode;
        BigDecimal money;
        String deadLine;
    }

    /** The seed: balances by user id. */
    static class Data {
        Map<Integer, BigDecimal> money = new HashMap<>();
    }

    /** 钱包余额，按用户id */
    final Map<Integer, BigDecimal> money = new HashMap<>();
    final List<RedPacket> reds = new ArrayList<>();

    Wallet(Server s) {
        Data seeded = s.seed("wallet", Data.class);
        if (seeded != null) money.putAll(seeded.money);
        // 领取红包：金额记入钱包
        s.on("openRed", r -> {
            int user = r.need().id;
            for (RedPacket red : reds) {
                if (String.valueOf(red.id).equals(r.p("id")) && red.user == user) {
                    if (red.statusCode == 0 && LocalDateTime.now().isAfter(LocalDateTime.parse(red.deadLine, Orders.TIME))) red.statusCode = 1;
                    if (red.statusCode != 0) throw new Server.Fail(red.statusCode == 2 ? "红包已领取" : "红包已失效");
                    red.statusCode = 2;
                    move(user, red.money, "领取红包");
                    return Server.envelope(200, "领取成功", map("money", red.money));
                }
            }
            throw new Server.Fail("红包不存在");
        });
        funds(s);
    }

    /** A new unopened red packet for the user, valid for 7 days. */
    RedPacket grant(int user, BigDecimal amount, int typeCode) {
        RedPacket red = new RedPacket();
        red.id = reds.size() + 1;
        red.user = user;
        red.money = amount;
        red.typeCode = typeCode;
        red.deadLine = Orders.TIME.format(LocalDateTime.now().plusDays(7));
        reds.add(red);
        return red;
    }

    BigDecimal balance(int user) {
        return money.getOrDefault(user, BigDecimal.ZERO);
    }

    // 以下为结算、补助金、提现、微信绑定与钱包明细（issue 11）

    static final int PAGE = 10;
    /** 记录的状态码：按类别(0安装补助金 1电工加盟金 2红包 3代理商加盟金)，再按状态(0待发放 1可提现 2提现中 3已提现) */
    static final String[][] CODES = {{"12", "14", "23", "15"}, {"20", "19", "25", "26"}, {"18", "16", "24", "22"}, {"20", "21", "25", "26"}};
    /** 记录的type，按类别：0安装补助 1红包 2加盟金 */
    static final String[] TYPES = {"0", "2", "1", "2"};
    static final String[] RED_TYPES = {"", "下单红包", "邀请红包", "活动红包"}, RED_STATUS = {"领取", "已失效", "已领取"};

    /** A subsidy or fund record. Install subsidies (category 0) are made from the orders on each call. */
    static class Record {
        int id, user, category, state, days;
        String orderId = "", orderNum = "", note, time, placeTime = "", totalPrice = "";
        BigDecimal amount;
    }

    /** A withdrawal to WeChat or AliPay; paying it out is the maker's outside work, so it stays 审核中. */
    static class Withdrawal {
        int user, days;
        BigDecimal amount;
        String drawithType, accountName, status = "审核中", note = "", time, done = "";
    }

    /** One wallet movement: amount in (+) or out (-). */
    static class Move {
        int id, user, days;
        BigDecimal amount;
        String note, time;
    }

    static class Bind {
        String openId, wxName;
    }

    static class SeedRed {
        int user, typeCode, days;
        BigDecimal money;
    }

    /** Seed key "funds"; days: days before the start (for reds: days left until the deadline). */
    static class Funds {
        List<Seed.User> users = new ArrayList<>();
        Map<Integer, BigDecimal> money = new HashMap<>();
        List<Record> records = new ArrayList<>();
        List<Withdrawal> withdrawals = new ArrayList<>();
        List<Move> ledger = new ArrayList<>();
        Map<Integer, Bind> binds = new HashMap<>();
        List<SeedRed> reds = new ArrayList<>();
    }

    Funds f = new Funds();
    /** 安装补助金的提现状态，按订单id */
    final Map<Integer, Integer> subsidyState = new HashMap<>();
    private Server s;

    private void funds(Server s) {
        this.s = s;
        Funds seeded = s.seed("funds", Funds.class);
        if (seeded != null) f = seeded;
        s.data.users.addAll(f.users);
        money.putAll(f.money);
        LocalDateTime now = LocalDateTime.now();
        for (Record g : f.records) g.time = Orders.TIME.format(now.minusDays(g.days));
        for (Withdrawal w : f.withdrawals) {
            w.time = Orders.TIME.format(now.minusDays(w.days));
            if (!"审核中".equals(w.status)) w.done = Orders.TIME.format(now.minusDays(w.days).plusHours(20));
        }
        for (int i = 0; i < f.ledger.size(); i++) {
            f.ledger.get(i).id = i + 1;
            f.ledger.get(i).time = Orders.TIME.format(now.minusDays(f.ledger.get(i).days));
        }
        for (SeedRed red : f.reds) grant(red.user, red.money, red.typeCode).deadLine = Orders.TIME.format(now.plusDays(red.days));
        s.on("myInstallSubsidy", r -> {
            Seed.User u = r.need();
            BigDecimal wait = BigDecimal.ZERO, out = BigDecimal.ZERO, history = BigDecimal.ZERO;
            for (Record g : records(u.id, 0)) {
                if (g.state == 0) wait = wait.add(g.amount);
                if (g.state == 1) out = out.add(g.amount);
            }
            for (Withdrawal w : f.withdrawals) if (w.user == u.id) history = history.add(w.amount);
            return Server.ok(map("money", Catalogue.money(balance(u.id)), "waitmoney", Catalogue.money(wait),
                    "outmoney", Catalogue.money(out), "historymoney", Catalogue.money(history)));
        });
        s.on("installSubsidyDetail", r -> {
            List<Object> rows = new ArrayList<>();
            for (Record g : records(r.need().id, r.i("type", 0))) {
                rows.add(map("id", String.valueOf(g.id), "orderId", g.orderId, "orderNum", g.orderNum, "type", TYPES[g.category],
                        "statusCode", CODES[g.category][g.state], "note", g.note, "amount", Catalogue.money(g.amount),
                        "totalPrice", g.totalPrice, "placeTime", g.placeTime, "create_time", g.time));
            }
            return Server.ok(map("data", Catalogue.page(rows, r.i("page", 1), PAGE)));
        });
        s.on("wxWithdraw", r -> {
            Seed.User u = r.need();
            Bind b = f.binds.get(u.id);
            if (b == null || !b.openId.equals(r.p("openId"))) throw new Server.Fail("请先绑定微信号");
            return withdraw(r, u, "微信", b.wxName);
        });
        s.on("aliPayWithdraw", r -> {
            Seed.User u = r.need();
            if (r.p("name").isEmpty() || r.p("account").isEmpty()) throw new Server.Fail(400, "请填写姓名和支付宝账号");
            return withdraw(r, u, "支付宝", r.p("name") + " " + r.p("account"));
        });
        s.on("drawithDetail", r -> {
            int user = r.need().id;
            List<Object> rows = new ArrayList<>();
            for (int i = f.withdrawals.size() - 1; i >= 0; i--) {
                Withdrawal w = f.withdrawals.get(i);
                if (w.user == user) rows.add(map("amount", Catalogue.money(w.amount), "status", w.status, "drawithType", w.drawithType,
                        "accountName", w.accountName, "note", w.note, "create_time", w.time, "update_time", w.done));
            }
            return Server.ok(map("data", Catalogue.page(rows, r.i("page", 1), PAGE)));
        });
        s.on("getBindWx", r -> {
            Bind b = f.binds.get(r.need().id);
            return Server.ok(map("openId", b == null ? "" : b.openId, "wxName", b == null ? "" : b.wxName));
        });
        // 一个微信号只绑定一个账号；再次绑定即换绑
        s.on("bindWx", r -> {
            Seed.User u = r.need();
            if (r.p("openId").isEmpty()) throw new Server.Fail(400, "微信授权信息缺失");
            for (Map.Entry<Integer, Bind> e : f.binds.entrySet()) {
                if (e.getKey() != u.id && e.getValue().openId.equals(r.p("openId"))) throw new Server.Fail("该微信号已绑定其他账号");
            }
            Bind b = new Bind();
            b.openId = r.p("openId");
            b.wxName = r.p("wxName");
            f.binds.put(u.id, b);
            return Server.envelope(200, "绑定成功", null);
        });
        // 代理商把一笔可提现的记录转入钱包
        s.on("cashFranchise", r -> {
            Seed.User u = r.need();
            if (!"agent".equals(u.role)) throw new Server.Fail("只有代理商可以提现到钱包");
            Record g = record(u.id, r.i("type", -1), r.p("id"));
            move(u.id, take(Collections.singletonList(g), r.p("amount"), 3), (g.category == 0 ? "安装补助金" : "加盟金") + "转入钱包");
            return Server.envelope(200, "已转入钱包", null);
        });
        s.on("getWalletDetail", r -> {
            int user = r.need().id;
            List<Object> rows = new ArrayList<>();
            for (int i = f.ledger.size() - 1; i >= 0; i--) {
                Move m = f.ledger.get(i);
                if (m.user == user) rows.add(map("id", String.valueOf(m.id), "note", m.note,
                        "amount", (m.amount.signum() < 0 ? "" : "+") + Catalogue.money(m.amount), "create_time", m.time));
            }
            return Server.ok(map("data", Catalogue.page(rows, r.i("page", 1), PAGE)));
        });
        // 红包按状态：0待领取 1已失效 2已领取；过了到期时间的待领取红包即失效
        s.on("redList", r -> {
            int user = r.need().id, status = r.i("status", 0);
            List<Object> rows = new ArrayList<>();
            for (int i = reds.size() - 1; i >= 0; i--) {
                RedPacket red = reds.get(i);
                if (red.user != user) continue;
                if (red.statusCode == 0 && LocalDateTime.now().isAfter(LocalDateTime.parse(red.deadLine, Orders.TIME))) red.statusCode = 1;
                if (red.statusCode == status) rows.add(map("id", String.valueOf(red.id), "moeny", Catalogue.money(red.money),
                        "type", RED_TYPES[red.typeCode], "status", RED_STATUS[red.statusCode], "deadLine", red.deadLine,
                        "typeCode", red.typeCode, "statusCode", red.statusCode));
            }
            return Server.ok(map("data", Catalogue.page(rows, r.i("page", 1), PAGE)));
        });
    }

    /** The user's records of a category, newest first; install subsidies from the orders he is the electrician of. */
    List<Record> records(int user, int category) {
        List<Record> list = new ArrayList<>();
        for (Record g : f.records) if (g.user == user && g.category == category) list.add(g);
        for (Orders.Order o : s.orders.list) {
            // 已拒绝、已取消、待付款的订单没有补助；订单完成后可提现
            if (category != 0 || o.electrician != user || o.grants.signum() <= 0 || o.code == 1 || o.code == 7 || o.code == 8) continue;
            Record g = new Record();
            g.id = o.id;
            g.user = user;
            g.orderId = String.valueOf(o.id);
            g.orderNum = o.number;
            g.note = "安装补助金";
            g.amount = o.grants;
            g.totalPrice = Catalogue.money(o.totalPrice);
            g.placeTime = o.times.get("placeTime");
            g.time = o.times.getOrDefault("finishTime", g.placeTime);
            g.state = subsidyState.getOrDefault(o.id, o.code == 5 ? 1 : 0);
            list.add(g);
        }
        Collections.reverse(list);
        return list;
    }

    /** The user's record of this category and id, if it can be withdrawn now. */
    private Record record(int user, int category, String id) {
        for (Record g : records(user, category)) {
            if (!String.valueOf(g.id).equals(id)) continue;
            if (g.state != 1) throw new Server.Fail(g.state == 0 ? "该笔尚未发放，不能提现" : "该笔已提现");
            return g;
        }
        throw new Server.Fail("记录不存在");
    }

    /** Puts the records at state when the amount asked is their whole sum, which it gives. */
    private BigDecimal take(List<Record> taken, String amount, int state) {
        BigDecimal want, sum = BigDecimal.ZERO;
        try {
            want = new BigDecimal(amount);
        } catch (NumberFormatException e) {
            throw new Server.Fail(400, "提现金额有误");
        }
        for (Record g : taken) sum = sum.add(g.amount);
        if (sum.signum() == 0) throw new Server.Fail("没有可提现的金额");
        if (want.compareTo(sum) > 0) throw new Server.Fail("提现金额超过可提现金额");
        if (want.compareTo(sum) < 0) throw new Server.Fail("请提现全部金额");
        for (Record g : taken) {
            if (g.category == 0) subsidyState.put(g.id, state);
            else g.state = state;
        }
        return sum;
    }

    /** A withdrawal of one record (amountId), or without one of every install subsidy that can be withdrawn. */
    private Object withdraw(Server.Req r, Seed.User u, String type, String account) {
        List<Record> taken = new ArrayList<>();
        if (r.p("amountId").isEmpty()) {
            for (Record g : records(u.id, 0)) if (g.state == 1) taken.add(g);
        } else {
            taken.add(record(u.id, r.i("category", -1), r.p("amountId")));
        }
        Withdrawal w = new Withdrawal();
        w.amount = take(taken, r.p("amount"), 2);
        w.user = u.id;
        w.drawithType = type;
        w.accountName = account;
        w.time = Orders.TIME.format(LocalDateTime.now());
        f.withdrawals.add(w);
        return Server.envelope(200, "提现申请已提交", null);
    }

    /** Changes the user's balance by amount and enters it in the ledger. */
    void move(int user, BigDecimal amount, String note) {
        money.merge(user, amount, BigDecimal::add);
        Move m = new Move();
        m.id = f.ledger.size() + 1;
        m.user = user;
        m.amount = amount;
        m.note = note;
        m.time = Orders.TIME.format(LocalDateTime.now());
        f.ledger.add(m);
    }
}
