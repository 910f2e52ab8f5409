package com.welvaren.sdk.recharge;

import android.text.Editable;

import com.welvaren.sdk.Localizer;
import com.welvaren.sdk.base.adapter.PayOption;

/**
 * Watches the country field: the country shown there becomes selectedCountry and countryInfo, and
 * the form takes on its currency and range, with the amount box set to its minimum and converted
 * to goods.
 */
public class CountryWatcher extends TextChangeWatcher {
    private final AccountStore store;

    public CountryWatcher(AccountStore store) {
        this.store = store;
    }

    @Override
    public void afterTextChanged(Editable s) {
        store.selectedCountry = s.toString();
        // findCountry matches on the name, so the field's text must be the country name exactly as
        // PayConfig holds it.
        store.countryInfo = PayConfig.getInstance().findCountry(store.selectedCountry);
        PayOption country = store.countryInfo;
        store.inputLabel.setText(Localizer.translate("\u8f38\u5165\u91d1\u984d") + " (" + country.getCurrency() + ")");
        store.rangeLabel.setText("(" + country.getMinAmount() + "\u2014" + country.getMaxAmount() + ")");
        // The box starts at the country's minimum, and the goods are converted from that same
        // minimum, so the two agree.
        store.amountInput.setText(country.getMinAmount());
        store.convertAmountToGold(country.getMinAmount(), country.getCurrency());
    }
}
