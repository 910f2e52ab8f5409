package com.welvaren.sdk.recharge;

import com.welvaren.sdk.base.adapter.PayOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pay settings the game server sends (pay/util/config), filled by PayConfigCallback: the
 * Payssion ways of the drop-down, the countries, each pay way's currency and amount limits by
 * code, the quick amounts of region "7", the amount caps, the least bean amount and the goods'
 * unit.
 */
public class PayConfig {
    private static final PayConfig INSTANCE = new PayConfig();
    /**
     * PayConfigCallback replaces these lists and maps whole rather than editing them.
     */
    public static List<PayOption> tradeWays = new ArrayList<>();
    public static List<PayOption> countries = new ArrayList<>();
    public static Map<String, String> currencies = new HashMap<>();
    public static Map<String, String> minAmounts = new HashMap<>();
    public static Map<String, String> maxAmounts = new HashMap<>();
    /**
     * Null until the config arrives.
     */
    public static ArrayList<String> regionAmounts;
    /** Null, or at least one cap. */
    public static List<String> amountCaps;
    public static String minBeanAmount;
    /**
     * Empty until the config arrives, so labels show no unit before then.
     */
    public static String goodsUnit = "";

    public static PayConfig getInstance() {
        return INSTANCE;
    }

    /** The country of that name, or null. */
    public PayOption findCountry(String countryName) {
        // An exact, case-sensitive match; the first country with that name wins.
        for (PayOption country : countries) {
            if (country.getName().equals(countryName)) {
                return country;
            }
        }
        return null;
    }
}
