package com.welvaren.sdk.base.adapter;

import android.content.Context;

import java.util.List;

/**
 * The rows of the country drop-down: the name of each country.
 */
public class CountryAdapter extends TradeWayAdapter {

    public CountryAdapter(Context context, List<PayOption> countries) {
        super(context, countries);
    }
}
