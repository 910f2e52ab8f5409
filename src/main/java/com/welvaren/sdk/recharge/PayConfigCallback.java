/*
 * Turns the server's pay config into PayConfig's static settings and shows the bean balance. done
 * walks the JSON object, and options makes the PayOptions of each list while recording each code's
 * currency, minimum and maximum in this callback's own maps, which done then installs as
 * PayConfig's maps. A code found in more than one list keeps the values of the last list read:
 * ways, then trade_ways, then countries.
 */
package com.welvaren.sdk.recharge;

import com.welvaren.sdk.base.adapter.PayOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills PayConfig from the server's pay config, and shows the player's bean balance in the bean
 * screen's balance view (AccountStore.currentBeanView).
 */
public class PayConfigCallback extends PayCallback {
    private final Map<String, String> currencies = new HashMap<>();
    private final Map<String, String> minAmounts = new HashMap<>();
    private final Map<String, String> maxAmounts = new HashMap<>();

    @Override
    void done(Object content) throws JSONException {
        // A missing or mistyped key throws JSONException, which PayCallback passes to failed;
        // settings assigned before that key stay changed.
        JSONObject config = (JSONObject) content;
        // The ways list is read only for its currencies and limits, and its options are dropped.
        options(config.getJSONArray("ways"));
        PayConfig.tradeWays = options(config.getJSONArray("trade_ways"));
        PayConfig.countries = options(config.getJSONArray("countries"));
        PayConfig.currencies = currencies;
        PayConfig.minAmounts = minAmounts;
        PayConfig.maxAmounts = maxAmounts;
        PayConfig.regionAmounts = texts(config.getJSONArray("region_amounts"));
        // An empty cap list becomes null, so amountCaps is either null or holds at least one cap.
        ArrayList<String> caps = texts(config.getJSONArray("amount_caps"));
        PayConfig.amountCaps = caps.isEmpty() ? null : caps;
        PayConfig.minBeanAmount = config.getString("min_bean");
        PayConfig.goodsUnit = config.getString("goods_unit");
        if (AccountStore.currentBeanView != null) {
            AccountStore.currentBeanView.setText(config.getString("beans"));
        }
    }

    /** The options of a list; the currency and limits of each also go into the maps by its code. */
    private List<PayOption> options(JSONArray list) throws JSONException {
        List<PayOption> options = new ArrayList<>();
        for (int n = 0; n < list.length(); n++) {
            JSONObject o = list.getJSONObject(n);
            String code = o.getString("code");
            options.add(new PayOption(code, o.getString("name"), o.getString("currency"),
                    o.getString("min"), o.getString("max")));
            currencies.put(code, o.getString("currency"));
            minAmounts.put(code, o.getString("min"));
            maxAmounts.put(code, o.getString("max"));
        }
        return options;
    }

    static ArrayList<String> texts(JSONArray list) throws JSONException {
        ArrayList<String> texts = new ArrayList<>();
        for (int n = 0; n < list.length(); n++) {
            // getString coerces a number to its text, so [100, "200"] gives "100" and "200".
            texts.add(list.getString(n));
        }
        return texts;
    }
}
