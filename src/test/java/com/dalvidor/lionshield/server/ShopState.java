package com.dalvidor.lionshield.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * What the server stand-in holds for the shop tests: carts, orders, wallets, the sales-star switch.
 */
public final class ShopState {

    private ShopState() {
    }

    private static int id(Server s, String phone) {
        return s.data.userByPhone(phone).id;
    }

    /** The user's cart lines as "goodsId×count", oldest first. */
    public static List<String> cart(Server s, String phone) {
        synchronized (s) {
            List<String> list = new ArrayList<>();
            for (Catalogue.Line l : s.catalogue.lines(id(s, phone))) list.add(l.goods + "×" + l.count);
            return list;
        }
    }

    /** The user's latest order as "type electrician code payPrice goodsId×count…", or null. */
    public static String lastOrder(Server s, String phone) {
        synchronized (s) {
            String last = null;
            for (Orders.Order o : s.orders.list) {
                if (o.user != id(s, phone)) continue;
                StringBuilder b = new StringBuilder(o.type + " " + o.electrician + " " + o.code + " " + o.payPrice);
                for (Orders.Line l : o.lines) b.append(' ').append(l.goodsId).append('×').append(l.count);
                last = b + " " + o.addressee + " " + o.comment + " " + o.replacementAmount;
            }
            return last;
        }
    }

    public static BigDecimal balance(Server s, String phone) {
        synchronized (s) {
            return s.wallet.balance(id(s, phone));
        }
    }

    public static void saleStarSwitch(Server s, String value) {
        synchronized (s) {
            s.orders.d.saleStarSwitch = value;
        }
    }
}
