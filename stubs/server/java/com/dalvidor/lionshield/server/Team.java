// Stand-in for the app's server, which can't be had here: its team calls, computed from the
// in-memory state.
package com.dalvidor.lionshield.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;
import java.util.zip.DeflaterOutputStream;

import static com.dalvidor.lionshield.server.Server.map;
import static com.dalvidor.lionshield.server.Server.ok;

/**
 * The Team area: electricians, distributors, subordinates, message centre, QR codes and scanning (issue 12).
 * A user's team is everyone whose superior is the user, or whose superior's superior is. A QR code holds
 * the user's id; GET /qr/&lt;id&gt;.png serves it.
 */
class Team {
    /** The team's own seed users and messages, added to the shared state at start. */
    static class Fixture {
        List<Seed.User> users = new ArrayList<>();
        List<Seed.Message> messages = new ArrayList<>();
    }

    private final Server s;

    Team(Server s) {
        this.s = s;
        Fixture f = s.seed("team", Fixture.class);
        if (f != null) {
            s.data.users.addAll(f.users);
            s.data.messages.addAll(f.messages);
        }
        s.on("electricians", r -> members(r, (me, u) -> "electric".equals(u.role) && under(me, u)));
        s.on("distributors", r -> members(r, (me, u) -> "trader".equals(u.role) && u.superior == me.id));
        s.on("getInfoById", r -> {
            Seed.User me = r.need(), u = s.data.user(r.i("userId", 0));
            if (u == null || !under(me, u)) throw new Server.Fail("该用户不是您的下级");
            Map<String, Object> m = row(u);
            m.put("shopName", u.shopName);
            m.put("shopAddress", u.shopAddress);
            m.put("userType", grade(u.role));
            return ok(m);
        });
        // 每类最新一条：0系统 1新订单 2发货
        s.on("getPreMessage", r -> {
            List<Seed.Message> mine = messages(r.need().id, -1);
            String[] keys = {"system", "newOrder", "sendGoods"};
            Map<String, Object> m = new LinkedHashMap<>();
            for (Seed.Message x : mine) {
                if (x.type >= 0 && x.type < 3) m.putIfAbsent(keys[x.type], map("content", x.content, "create_time", x.time));
            }
            return ok(m);
        });
        // 按类分页，新的在前，页内按日期分组
        s.on("getMsg", r -> {
            List<Seed.Message> page = Catalogue.page(messages(r.need().id, r.i("type", -2)), r.i("page", 1), 10);
            Map<String, List<Object>> days = new LinkedHashMap<>();
            for (Seed.Message x : page) {
                days.computeIfAbsent(x.time.substring(0, 10), k -> new ArrayList<>()).add(map("content", x.content));
            }
            List<Object> data = new ArrayList<>();
            days.forEach((k, v) -> data.add(map("key", k, "data", v)));
            return ok(map("data", data));
        });
        s.on("getQrCode", r -> ok(map("codeA", s.baseUrl() + "qr/" + r.need().id + ".png")));
        s.on("sweepCode", r -> {
            Seed.User me = r.need(), u = scanned(r);
            return ok(map("codeUserName", u.name, "codeUserPhone", u.phone, "headUrl", s.url(u.avatar),
                    "codeUserArea", str(u.province) + str(u.city) + str(u.area), "status", status(me, u)));
        });
        // type 1 成为电工，2 成为经销商
        s.on("sweepCodeAfter", r -> {
            Seed.User me = r.need(), u = scanned(r);
            String st = status(me, u), type = r.p("type");
            boolean electric = type.equals("1") && (st.equals("1") || st.equals("2"));
            boolean trader = type.equals("2") && (st.equals("2") || st.equals("3"));
            if (!electric && !trader) throw new Server.Fail("无权邀请该用户");
            u.role = electric ? "electric" : "trader";
            u.superior = me.id;
            return Server.envelope(200, "邀请成功", null);
        });
    }

    /**
     * What the scanner may do with the scanned user: 0 nothing (self, or already in a team),
     * 1 invite as electrician, 2 make electrician or distributor, 3 invite as distributor.
     */
    private static String status(Seed.User me, Seed.User u) {
        if (u.id == me.id || u.superior != 0 && !"user".equals(u.role)) return "0";
        if ("trader".equals(me.role)) return "user".equals(u.role) || "electric".equals(u.role) ? "1" : "0";
        if (!"agent".equals(me.role)) return "0";
        switch (u.role) {
            case "user": return "2";
            case "electric": return "1";
            case "trader": return "3";
            default: return "0";
        }
    }

    private Seed.User scanned(Server.Req r) {
        Seed.User u = s.data.user(r.i("userId", 0));
        if (u == null) throw new Server.Fail("无效的二维码");
        return u;
    }

    /** u's superior is me, or u's superior's superior is me. */
    private boolean under(Seed.User me, Seed.User u) {
        Seed.User sup = s.data.user(u.superior);
        return u.superior == me.id || sup != null && sup.superior == me.id;
    }

    /** One page of the users that match, filtered by keyWord on name or phone. */
    private Object members(Server.Req r, BiPredicate<Seed.User, Seed.User> mine) {
        Seed.User me = r.need();
        String key = r.p("keyWord");
        List<Seed.User> all = new ArrayList<>();
        for (Seed.User u : s.data.users) {
            if (mine.test(me, u) && (str(u.name).contains(key) || u.phone.contains(key))) all.add(u);
        }
        List<Object> data = new ArrayList<>();
        for (Seed.User u : Catalogue.page(all, r.i("page", 1), 10)) data.add(row(u));
        return ok(map("data", data));
    }

    private Map<String, Object> row(Seed.User u) {
        return map("userId", String.valueOf(u.id), "nick_name", u.name, "phone", u.phone, "avatarUrl", s.url(u.avatar),
                "province", str(u.province), "city", str(u.city), "area", str(u.area), "franchiseFundStatus", u.franchise);
    }

    /** The user's messages of this type (-1 any), newest first. */
    private List<Seed.Message> messages(int user, int type) {
        List<Seed.Message> list = new ArrayList<>();
        for (Seed.Message m : s.data.messages) if (m.user == user && (type == -1 || m.type == type)) list.add(m);
        list.sort(Comparator.comparing((Seed.Message m) -> m.time).thenComparingInt(m -> m.id).reversed());
        return list;
    }

    private static String grade(String role) {
        switch (str(role)) {
            case "agent": return "代理商";
            case "trader": return "经销商";
            case "electric": return "电工";
            default: return "普通用户";
        }
    }

    private static String str(String v) {
        return v == null ? "" : v;
    }

    /** The PNG of the QR code holding the user's id, or null for no such user. */
    byte[] qr(String id) throws IOException {
        if (!id.matches("\\d{1,9}") || s.data.user(Integer.parseInt(id)) == null) return null;
        try {
            BitMatrix m = new QRCodeWriter().encode(id, BarcodeFormat.QR_CODE, 240, 240);
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < m.getHeight(); y++) {
                    z.write(0);//每行的过滤类型
                    for (int x = 0; x < m.getWidth(); x++) z.write(m.get(x, y) ? 0 : 255);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            byte[] w = Server.int4(m.getWidth()), h = Server.int4(m.getHeight());
            Server.chunk(out, "IHDR", new byte[]{w[0], w[1], w[2], w[3], h[0], h[1], h[2], h[3], 8, 0, 0, 0, 0});
            Server.chunk(out, "IDAT", raw.toByteArray());
            Server.chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (WriterException e) {
            throw new IOException(e);
        }
    }
}
