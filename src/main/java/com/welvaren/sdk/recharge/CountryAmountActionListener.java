package com.welvaren.sdk.recharge;

/**
 * The country form's amount action: converts in the chosen country's currency.
 */
public class CountryAmountActionListener extends AmountActionListener {

    public CountryAmountActionListener(AccountStore store) {
        super(store, null);
    }

    /**
     * The country form's currency comes from countryInfo, which CountryWatcher sets.
     */
    @Override
    String currency() {
        return store.countryInfo.getCurrency();
    }
}
