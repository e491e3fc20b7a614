// Stand-in for the app's server, which can't be had here: its payment calls, computed from the
// in-memory state.
package com.dalvidor.lionshield.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import static com.dalvidor.lionshield.server.Server.map;
import static com.dalvidor.lionshield.server.Server.ok;

/**
 * The Payment area: paying orders by AliPay, WeChat Pay and the wallet, and the electrician franchise fee (issue 8).
 * AliPay and WeChat Pay are outside services: the server only signs the requests the app hands to
 * their SDKs, with keys made at start; nothing here confirms such a payment, so those orders stay
 * unpaid. Wallet pay lowers the balance and moves the order on to 待接单, paid.
 * Seed key "payment": the AliPay app id, the WeChat app and merchant ids, the franchise fee.
 */
class Payment {
    /** payType of a paid order: 1 微信, 2 支付宝, 3 加盟金 (the wallet) */
    static final String WALLET = "3";

    static class Data {
        String alipayAppId = "", wechatAppId = "", wechatMchId = "";
        BigDecimal franchiseFee = BigDecimal.ZERO;
    }

    final Data d;
    /** 已支付订单的支付方式，按订单id */
    final Map<Integer, String> payTypes = new HashMap<>();
    /** AliPay's signing key (RSA2) and the WeChat merchant key, made at start */
    private final KeyPair aliKey;
    private final String wxKey;
    private final Server s;

    Payment(Server s) {
        this.s = s;
        Data seeded = s.seed("payment", Data.class);
        d = seeded == null ? new Data() : seeded;
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048, s.random);
            aliKey = g.generateKeyPair();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder k = new StringBuilder();
        for (int i = 0; i < 32; i++) k.append("0123456789abcdefghijklmnopqrstuvwxyz".charAt(s.random.nextInt(36)));
        wxKey = k.toString();
        s.on("getWalletMoney", r -> ok(map("money", Catalogue.money(s.wallet.balance(r.need().id)))));
        s.on("aliPayOrder", r -> {
            Seed.User u = r.need();
            Orders.Order o = payable(u, r.p("orderId"));
            return ok(map("data", aliPay(o.number, remainder(u, o, r.p("walletMoney")), "订单" + o.number)));
        });
        s.on("weChatPayOrder", r -> {
            Seed.User u = r.need();
            Orders.Order o = payable(u, r.p("orderId"));
            return ok(weChat(o.number, remainder(u, o, r.p("walletMoney")), "订单" + o.number));
        });
        s.on("walletPayOrder", r -> {
            Seed.User u = r.need();
            Orders.Order o = payable(u, r.p("orderId"));
            BigDecimal price = price(u, o);
            if (s.wallet.balance(u.id).compareTo(price) < 0) throw new Server.Fail("钱包余额不足");
            s.wallet.move(u.id, price.negate(), "订单" + o.number + "支付");
            o.code = 2;
            o.times.put("payTime", Orders.TIME.format(LocalDateTime.now()));
            payTypes.put(o.id, WALLET);
            return Server.envelope(200, "支付成功", null);
        });
        // 加盟金金额与当前用户的缴纳状态（0未缴）
        s.on("getFranchiseFund", r -> ok(map("franchiseFund", Catalogue.money(d.franchiseFee), "status", r.need().franchise)));
        s.on("payFranchiseFundAliPay", r -> {
            Seed.User u = franchise(r.need());
            return ok(map("data", aliPay(franchiseNumber(u), d.franchiseFee, "电工加盟金")));
        });
        s.on("payFranchiseFundWeChat", r -> {
            Seed.User u = franchise(r.need());
            return ok(weChat(franchiseNumber(u), d.franchiseFee, "电工加盟金"));
        });
    }

    /**
     * The order the user may pay: his own order 待付款 (8), or, for an agent, his subordinate's
     * order 待审核 (0), which the agent approves by paying it.
     */
    private Orders.Order payable(Seed.User u, String id) {
        Orders.Order o;
        try {
            o = s.orders.order(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            throw new Server.Fail("订单不存在");
        }
        Seed.User buyer = s.data.user(o.user);
        boolean own = o.user == u.id && o.code == 8;
        boolean approve = "agent".equals(u.role) && buyer.superior == u.id && o.code == 0;
        if (o.user != u.id && buyer.superior != u.id) throw new Server.Fail("您不能支付该订单");
        if (!own && !approve) throw new Server.Fail("该订单不是待付款状态");
        return o;
    }

    /** What the user pays for the order: the buyer his pay price, an agent the agent price. */
    private static BigDecimal price(Seed.User u, Orders.Order o) {
        return o.user == u.id ? o.payPrice : o.agentPrice;
    }

    /** The price less the wallet part when one is given; the part must lie within the balance and below the price. */
    private BigDecimal remainder(Seed.User u, Orders.Order o, String walletMoney) {
        BigDecimal price = price(u, o);
        if (walletMoney.isEmpty()) return price;
        BigDecimal part;
        try {
            part = new BigDecimal(walletMoney);
        } catch (NumberFormatException e) {
            throw new Server.Fail(400, "抵扣金额有误");
        }
        if (part.signum() < 0 || part.compareTo(s.wallet.balance(u.id)) > 0) throw new Server.Fail("钱包余额不足");
        if (part.compareTo(price) >= 0) throw new Server.Fail("钱包余额足够，请使用钱包支付");
        return price.subtract(part);
    }

    private Seed.User franchise(Seed.User u) {
        if (!"electric".equals(u.role)) throw new Server.Fail("只有电工需要缴纳加盟金");
        if ("1".equals(u.franchise)) throw new Server.Fail("加盟金已缴纳");
        return u;
    }

    private static String franchiseNumber(Seed.User u) {
        return "JM" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%06d", u.id);
    }

    /** The AliPay app-pay order string: parameters sorted by name, signed with RSA2, values URL-encoded. */
    private String aliPay(String tradeNo, BigDecimal amount, String subject) throws Exception {
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", d.alipayAppId);
        p.put("biz_content", s.gson.toJson(map("out_trade_no", tradeNo, "total_amount", Catalogue.money(amount),
                "subject", subject, "product_code", "QUICK_MSECURITY_PAY", "timeout_express", "30m")));
        p.put("charset", "utf-8");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "RSA2");
        p.put("timestamp", Orders.TIME.format(LocalDateTime.now()));
        p.put("version", "1.0");
        StringBuilder plain = new StringBuilder(), encoded = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            encoded.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
        }
        Signature sign = Signature.getInstance("SHA256withRSA");
        sign.initSign(aliKey.getPrivate());
        sign.update(plain.toString().getBytes(StandardCharsets.UTF_8));
        return encoded + "sign=" + URLEncoder.encode(Base64.getEncoder().encodeToString(sign.sign()), "UTF-8");
    }

    /**
     * The fields of WeChat's PayReq. The prepay id stands for the unified order of this trade
     * number, amount in fen and body; paySign is WeChat's MD5 sign over the request's fields.
     */
    private Map<String, Object> weChat(String tradeNo, BigDecimal amount, String body) throws Exception {
        String fen = amount.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        String prepay = "wx" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + md5(d.wechatMchId + tradeNo + fen + body + wxKey).substring(0, 18).toLowerCase();
        String nonce = md5(tradeNo + stamp + s.random.nextLong());
        String sign = md5("appid=" + d.wechatAppId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + d.wechatMchId
                + "&prepayid=" + prepay + "&timestamp=" + stamp + "&key=" + wxKey);
        return map("appid", d.wechatAppId, "mch_id", d.wechatMchId, "prepay_id", prepay, "nonce_str", nonce,
                "timeStamp", stamp, "paySign", sign);
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
        return hex.toString();
    }
}
