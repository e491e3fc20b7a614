// Stand-in for the app's server, which can't be had here: its account calls (SMS code, register,
// login, logout, role, profile, password, phone, avatar, shop), computed from the in-memory state.
package com.dalvidor.lionshield.server;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dalvidor.lionshield.server.Server.map;
import static com.dalvidor.lionshield.server.Server.ok;

/**
 * Account calls. The SMS gateway is outside: a "sent" code is kept per phone and printed.
 */
class Account {
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    /** 省、市、区依次相连，如"广东省深圳市南山区" */
    private static final Pattern DISTRICT = Pattern.compile("(.+?(?:省|自治区|特别行政区|市))(.+?(?:市|自治州|地区|盟|区|县))?(.*)");
    /** phone → last code sent */
    final Map<String, String> codes = new HashMap<>();
    private final Server s;

    Account(Server s) {
        this.s = s;
        s.on("sendSmsCode", r -> {
            String phone = phone(r.p("phone"));
            String code = String.format("%06d", s.random.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("[server] 短信验证码 " + phone + ": " + code);
            return ok(null);
        });
        s.on("register", this::register);
        s.on("login", r -> {
            Seed.User u = s.data.userByPhone(r.p("phone"));
            if (u == null || r.p("password").isEmpty() || !u.password.equals(r.p("password"))) {
                throw new Server.Fail("账号或密码错误");
            }
            if (r.session != null) s.sessions.remove(r.session);
            byte[] b = new byte[16];
            s.random.nextBytes(b);
            StringBuilder token = new StringBuilder();
            for (byte x : b) token.append(String.format("%02x", x));
            s.sessions.put(token.toString(), u.id);
            r.setCookie = "session=" + token + "; Path=/";
            return Server.envelope(200, "登录成功", null);
        });
        s.on("logout", r -> {
            if (r.session != null) s.sessions.remove(r.session);
            return Server.envelope(200, "已退出登录", null);
        });
        s.on("rolesAndPermissions", r -> ok(map("role", r.need().role)));
        s.on("getUserInfo", r -> ok(info(r.need())));
        s.on("superiorPhone", r -> {
            Seed.User sup = s.data.user(r.need().superior);
            if (sup == null) throw new Server.Fail("暂无上级");
            return ok(sup.phone);
        });
        s.on("resetPassword", r -> {
            Seed.User u = s.data.userByPhone(phone(r.p("phone")));
            if (u == null) throw new Server.Fail("该手机号未注册");
            return setPassword(u, r);
        });
        s.on("changePassword", r -> {
            Seed.User u = r.need();
            if (!u.phone.equals(r.p("phone"))) throw new Server.Fail("手机号与当前账号不符");
            return setPassword(u, r);
        });
        s.on("changePhone", r -> {
            Seed.User u = r.need();
            if (!u.password.equals(r.p("password"))) throw new Server.Fail("密码错误");
            String phone = phone(r.p("newPhone"));
            if (s.data.userByPhone(phone) != null) throw new Server.Fail("该手机号已注册");
            checkCode(phone, r.p("code"));
            codes.remove(phone);
            u.phone = phone;
            return Server.envelope(200, "修改成功", null);
        });
        s.on("getUserPhone", r -> ok(map("userPhone", r.need().phone)));
        // 有上级时给上级电话，否则给客服电话
        s.on("myCall", r -> {
            Seed.User sup = s.data.user(r.need().superior);
            return ok(map("servicephone", sup == null ? s.data.servicePhone : sup.phone));
        });
        s.on("updateHeader", r -> {
            Seed.User u = r.need();
            if (!s.uploads.containsKey(r.p("picId"))) throw new Server.Fail("图片不存在");
            u.avatar = "upload/" + r.p("picId");
            return ok(null);
        });
        s.on("changeShopName", r -> {
            Seed.User u = r.need();
            if (r.p("shopName").isEmpty()) throw new Server.Fail(400, "店名不能为空");
            if (r.p("shopAddress").isEmpty()) throw new Server.Fail(400, "店铺具体地址不能为空");
            u.shopName = r.p("shopName");
            u.shopAddress = r.p("shopAddress");
            return Server.envelope(200, "修改成功", null);
        });
    }

    /** Sets the password after checking the code sent to the user's phone and the two entries. */
    private Object setPassword(Seed.User u, Server.Req r) {
        checkCode(u.phone, r.p("code"));
        password(r);
        codes.remove(u.phone);
        u.password = r.p("password");
        return Server.envelope(200, "修改成功", null);
    }

    private static void password(Server.Req r) {
        if (r.p("password").isEmpty()) throw new Server.Fail(400, "请输入密码");
        if (!r.p("password").equals(r.p("confirmPassword"))) throw new Server.Fail(400, "两次输入的密码不一致");
    }

    private static String phone(String phone) {
        if (!PHONE.matcher(phone).matches()) throw new Server.Fail(400, "请输入正确的手机号");
        return phone;
    }

    /** Checks the code sent to this phone; a call that succeeds then removes it from codes. */
    void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) throw new Server.Fail("验证码错误");
    }

    private Object register(Server.Req r) {
        String phone = phone(r.p("phone"));
        if (r.p("name").isEmpty()) throw new Server.Fail(400, "请输入姓名");
        if (s.data.userByPhone(phone) != null) throw new Server.Fail("该手机号已注册");
        checkCode(phone, r.p("code"));
        password(r);
        codes.remove(phone);
        Seed.User u = new Seed.User();
        u.id = s.data.nextUserId();
        u.phone = phone;
        u.password = r.p("password");
        u.name = r.p("name");
        u.role = "user";
        u.avatar = "pic/avatar-" + u.id + ".png";
        u.franchise = "0";
        u.shopName = r.p("shopName");
        u.shopAddress = r.p("shopAddress");
        Matcher m = DISTRICT.matcher(r.p("district"));
        if (m.matches()) {
            u.province = m.group(1);
            u.city = m.group(2) == null ? "" : m.group(2);
            u.area = m.group(3);
        } else {
            u.province = r.p("district");
            u.city = u.area = "";
        }
        s.data.users.add(u);
        return Server.envelope(200, "注册成功", null);
    }

    /** The user as UserInfoBean. */
    Map<String, Object> info(Seed.User u) {
        return map("nick_name", u.name, "phone", u.phone, "avatarUrl", s.url(u.avatar), "role", u.role,
                "franchiseFundStatus", u.franchise, "shopName", u.shopName, "shopAddress", u.shopAddress,
                "province", u.province, "city", u.city, "area", u.area);
    }
}
