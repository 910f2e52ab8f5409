// Part of the game-server stand-in (GameServer): the pay paths the recharge screen requests.
package gameserver;

import gameserver.GameServer.Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pay paths on the game server: the pay config, amount to goods, currency exchange, MyCard
 * orders and card payments, spending beans, and a payment page for each way. Every answer is
 * computed from the request and the state here: the ways and countries with their currencies and
 * limits, the exchange rates, each player's beans and the orders. An order stays unpaid until a
 * test's own markPaid. Replies have GameServer's {code, content} shape.
 */
public class PayRoutes {
    /** The menu's ways: code, name, currency, least and greatest amount. */
    static final String[][] WAYS = {
        {"googlewallet", "Google Wallet", "USD", "0.99", "500"}, {"creditcard", "Global Credit Card", "USD", "1", "1000"},
        {"planet3", "Planet3", "USD", "1", "500"}, {"codapay", "CodaPay", "USD", "1", "500"},
        {"razer_pin", "Razer Gold PIN", "USD", "1", "500"}, {"razer_wallet", "Razer Gold Wallet", "USD", "1", "500"},
        {"mycard_online", "線上點數服務", "TWD", "50", "10000"}, {"mycard_member", "會員扣點儲值", "TWD", "50", "10000"},
        {"qiwi", "QIWI", "RUB", "100", "15000"}, {"yamoney", "Yandex.Money", "RUB", "100", "15000"},
        {"yandex", "Яндекс", "RUB", "100", "15000"}};
    /** The Payssion ways of the drop-down. */
    static final String[][] PAYSSION = {
        {"boleto_br", "Boleto", "BRL", "5", "3000"}, {"sofort_de", "Sofort", "EUR", "1", "500"}};
    static final String[][] COUNTRIES = {
        {"TH", "Thailand", "THB", "35", "35000"}, {"MY", "Malaysia", "MYR", "5", "5000"}};
    /** How much of each currency is worth one US dollar; PLAT_MONEY is beans. */
    static final Map<String, String> RATES = Map.of("USD", "1", "RUB", "100", "BRL", "5", "EUR", "0.9",
            "THB", "35", "MYR", "5", "TWD", "30", "PLAT_MONEY", "100");
    /** Goods given for one US dollar. */
    static final BigDecimal GOODS_PER_USD = new BigDecimal(100);
    private static final Map<GameServer, PayRoutes> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    /** An order: the player's uid, the way, the amount, and whether it is paid. */
    public static class Order {
        public final int uid;
        public final String way;
        public final String amount;
        public volatile boolean paid;

        Order(int uid, String way, String amount) {
            this.uid = uid;
            this.way = way;
            this.amount = amount;
        }
    }

    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    public volatile String lastOrderId;
    private final Map<Integer, BigDecimal> beans = new ConcurrentHashMap<>();
    private final GameServer server;
    private int nextOrder = 1;

    private PayRoutes(GameServer server) {
        this.server = server;
    }

    /** The pay paths of that server. */
    public static PayRoutes of(GameServer server) {
        return ALL.get(server);
    }

    /** The player's bean balance. */
    public void setBeans(int uid, String amount) {
        beans.put(uid, new BigDecimal(amount));
    }

    /** Marks an order paid, as the payment provider would. */
    public void markPaid(String orderId) {
        orders.get(orderId).paid = true;
    }

    static void add(GameServer server) {
        PayRoutes pay = new PayRoutes(server);
        ALL.put(server, pay);
        Map<String, GameServer.Handler> routes = server.routes;
        routes.put("pay/util/config", p -> pay.forUser(p, acc -> pay.config(acc, p.get("region"))));
        routes.put("pay/util/amount_to_gold", p -> pay.forUser(p, acc -> {
            String[] amounts = p.get("amount_list").split(",");
            for (int n = 0; n < amounts.length; n++) {
                amounts[n] = goods(amounts[n], p.get("currency_code"));
            }
            return GameServer.reply(0, String.join(",", amounts));
        }));
        routes.put("pay/util/currency_exchange", p -> pay.forUser(p, acc -> {
            JSONArray exchanged = new JSONArray();
            for (String amount : p.get("amount_list").split(",")) {
                exchanged.put(new BigDecimal(amount).multiply(rate(p.get("to_currency_code")))
                        .divide(rate(p.get("from_currency_code")), 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
            }
            return GameServer.reply(0, new JSONObject().put("to_currency_code", p.get("to_currency_code"))
                    .put("amount_list", exchanged));
        }));
        routes.put("pay/mycard520/ingame_get_order_id", p -> pay.forUser(p, acc -> {
            if (new BigDecimal(p.get("callback_info")).signum() <= 0) {
                return GameServer.reply(1, "金額錯誤");
            }
            return GameServer.reply(0, new JSONObject().put("order_id", pay.order(acc, "mycard", p.get("callback_info"))));
        }));
        routes.put("pay/mycard520/ingame_pay", p -> pay.forUser(p, acc -> {
            Order order = pay.orders.get(String.valueOf(p.get("order_id")));
            if (order == null || order.uid != acc.uid) {
                return GameServer.reply(1, "訂單不存在");
            }
            if (p.get("card_id").isEmpty() || p.get("card_pwd").isEmpty()) {
                return GameServer.reply(1, "請輸入Mycard卡號及密碼");
            }
            return GameServer.reply(0, new JSONObject().put("paid", order.paid).put("amount", order.amount));
        }));
        routes.put("pay/bean/buy", p -> pay.forUser(p, acc -> {
            BigDecimal amount = new BigDecimal(p.get("amount"));
            BigDecimal left = pay.beans.getOrDefault(acc.uid, BigDecimal.ZERO).subtract(amount);
            if (left.signum() < 0) {
                return GameServer.reply(1, "豆點不足");
            }
            pay.beans.put(acc.uid, left);
            String id = pay.order(acc, "bean", p.get("amount"));
            pay.markPaid(id);
            return GameServer.reply(0, new JSONObject().put("order_id", id).put("goods", goods(p.get("amount"), "PLAT_MONEY")));
        }));
        for (String[][] list : new String[][][] {WAYS, {{"payssion"}, {"country"}, {"bean"}}}) {
            for (String[] way : list) {
                routes.put("pay/" + way[0], p -> pay.forUser(p, acc -> GameServer.page(way[0] + " " + p.get("pay_way") + " "
                        + p.get("amount") + " " + p.get("currency_code") + ": " + pay.order(acc, way[0], p.get("amount")))));
            }
        }
    }

    private interface UserHandler {
        Object handle(Account acc) throws JSONException;
    }

    /** Answers for the player whose token the request carries; a stale token or a bad amount is refused. */
    private Object forUser(Map<String, String> p, UserHandler handler) throws JSONException {
        Account acc = server.byToken(p.get("oauth_token"));
        if (acc == null) {
            return GameServer.reply(1001, "登入已過期，請重新登入");
        }
        try {
            return handler.handle(acc);
        } catch (NumberFormatException | NullPointerException e) {
            return GameServer.reply(1, "金額錯誤");
        }
    }

    private JSONObject config(Account acc, String region) throws JSONException {
        return GameServer.reply(0, new JSONObject().put("ways", options(WAYS)).put("trade_ways", options(PAYSSION))
                .put("countries", options(COUNTRIES))
                .put("region_amounts", new JSONArray("7".equals(region) ? new String[] {"0.49", "2.99", "9.99"} : new String[0]))
                .put("amount_caps", new JSONArray()).put("min_bean", "50").put("goods_unit", "鑽石")
                .put("beans", beans.getOrDefault(acc.uid, BigDecimal.ZERO).toPlainString()));
    }

    private static JSONArray options(String[][] list) throws JSONException {
        JSONArray options = new JSONArray();
        for (String[] o : list) {
            options.put(new JSONObject().put("code", o[0]).put("name", o[1]).put("currency", o[2]).put("min", o[3]).put("max", o[4]));
        }
        return options;
    }

    private static BigDecimal rate(String currency) {
        return new BigDecimal(RATES.get(currency));
    }

    /** The goods an amount in a currency buys: whole goods, rounded down. */
    static String goods(String amount, String currency) {
        return new BigDecimal(amount).multiply(GOODS_PER_USD).divide(rate(currency), 0, RoundingMode.DOWN).toPlainString();
    }

    private synchronized String order(Account acc, String way, String amount) {
        lastOrderId = "W" + (10000 + nextOrder++);
        orders.put(lastOrderId, new Order(acc.uid, way, amount));
        return lastOrderId;
    }
}
