// Stand-in for the app's server, which can't be had here: its settings calls, computed from the
// in-memory state.
package com.dalvidor.lionshield.server;

import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.dalvidor.lionshield.server.Server.map;
import static com.dalvidor.lionshield.server.Server.ok;

/**
 * The Settings area: feedback, addresses (one default per user) and the web pages of GET
 * /page/&lt;article id&gt;.html (issue 13).
 */
class Settings {
    /** 收货地址，defaultAddress为1的是默认地址 */
    static class Address {
        int id, user, defaultAddress;
        String name, phone, province, city, area, address;
    }

    private static final int PAGE = 10;
    final List<Address> addresses;
    /** 意见反馈：user, content, pics */
    final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Server s;
    private int lastId;

    Settings(Server s) {
        this.s = s;
        List<Address> seeded = s.seed("addresses", new TypeToken<List<Address>>() {}.getType());
        addresses = seeded == null ? new ArrayList<>() : seeded;
        for (Address a : addresses) lastId = Math.max(lastId, a.id);
        s.on("addressDisplay", r -> {
            int user = r.need().id;
            List<Object> list = new ArrayList<>();
            for (Address a : addresses) {
                if (a.user == user) list.add(map("addressId", String.valueOf(a.id), "name", a.name, "phone", a.phone,
                        "province", a.province, "city", a.city, "area", a.area, "address", a.address, "defaultAddress", a.defaultAddress));
            }
            return ok(map("data", Catalogue.page(list, r.i("page", 1), PAGE)));
        });
        s.on("addressAdd", r -> {
            Address a = body(r);
            a.user = r.need().id;
            a.id = ++lastId;
            addresses.add(a);
            setDefault(a, a.defaultAddress);
            return Server.envelope(200, "添加成功", null);
        });
        s.on("addressUpdate", r -> {
            Address in = body(r), a = find(r, String.valueOf(in.id));
            a.name = in.name;
            a.phone = in.phone;
            a.province = in.province;
            a.city = in.city;
            a.area = in.area;
            a.address = in.address;
            setDefault(a, in.defaultAddress);
            return Server.envelope(200, "修改成功", null);
        });
        s.on("addressDelete", r -> {
            addresses.remove(find(r, r.p("addressId")));
            return Server.envelope(200, "删除成功", null);
        });
        s.on("addressUpdateDef", r -> {
            Address in = s.gson.fromJson(r.p("body"), Address.class);
            setDefault(find(r, in == null ? "" : String.valueOf(in.id)), in.defaultAddress);
            return Server.envelope(200, "设置成功", null);
        });
        s.on("addressGetDefault", r -> {
            Map<String, Object> a = defaultAddress(r.need().id);
            if (a == null) throw new Server.Fail("请先设置默认收货地址");
            return ok(a);
        });
        s.on("myOption", r -> {
            int user = r.need().id;
            List<String> pics = s.gson.fromJson(r.p("pics"), new TypeToken<List<String>>() {}.getType());
            if (r.p("content").isEmpty()) throw new Server.Fail(400, "请填写内容");
            if (pics == null || pics.isEmpty() || pics.size() > 2 || !s.uploads.keySet().containsAll(pics)) {
                throw new Server.Fail(400, "请上传1~2张图片");
            }
            feedback.add(map("user", user, "content", r.p("content"), "pics", pics));
            return Server.envelope(200, "提交成功", null);
        });
    }

    /** The user's default address as DefaultAddressBean, or null. */
    Map<String, Object> defaultAddress(int userId) {
        for (Address a : addresses) {
            if (a.user == userId && a.defaultAddress == 1) return map("id", String.valueOf(a.id), "name", a.name,
                    "phone", a.phone, "province", a.province, "city", a.city, "area", a.area, "address", a.address, "defaultaddress", 1);
        }
        return null;
    }

    /** The page of GET /page/&lt;article id&gt;.html, or null. */
    byte[] page(String path) {
        if (!path.startsWith("/page/") || !path.endsWith(".html")) return null;
        synchronized (s) {
            Seed.Article a = s.data.article(path.substring(6, path.length() - 5));
            return a == null ? null : ("<html><head><meta charset=\"utf-8\"><title>" + a.title + "</title></head><body>"
                    + a.content + "</body></html>").getBytes(StandardCharsets.UTF_8);
        }
    }

    /** The address JSON the app sends in "body", checked for its parts. */
    private Address body(Server.Req r) {
        r.need();
        Address a = s.gson.fromJson(r.p("body"), Address.class);
        if (a == null || empty(a.name) || empty(a.phone) || empty(a.province) || empty(a.address)) {
            throw new Server.Fail(400, "请填写完整的收货地址");
        }
        return a;
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** The session user's address with this id. */
    private Address find(Server.Req r, String id) {
        int user = r.need().id;
        for (Address a : addresses) if (a.user == user && String.valueOf(a.id).equals(id)) return a;
        throw new Server.Fail("地址不存在");
    }

    /** 设为默认时，该用户的其他地址不再是默认 */
    private void setDefault(Address a, int def) {
        if (def == 1) for (Address o : addresses) if (o.user == a.user) o.defaultAddress = 0;
        a.defaultAddress = def == 1 ? 1 : 0;
    }
}
