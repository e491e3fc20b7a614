package com.dalvidor.lionshield.server;

import java.math.BigDecimal;

/**
 * What the server stand-in holds for the payment tests: an order's state, a wallet balance set.
 */
public final class PayState {

    private PayState() {
    }

    /** The order as "code payTime-set payType", e.g. "3 true 3". */
    public static String order(Server s, String id) {
        synchronized (s) {
            Orders.Order o = s.orders.order(Integer.parseInt(id));
            return o.code + " " + o.times.containsKey("payTime") + " " + s.payment.payTypes.get(o.id);
        }
    }

    /** Sets the user's balance and gives the old one. */
    public static BigDecimal setBalance(Server s, String phone, BigDecimal money) {
        synchronized (s) {
            int id = s.data.userByPhone(phone).id;
            BigDecimal old = s.wallet.balance(id);
            s.wallet.money.put(id, money);
            return old;
        }
    }
}
