package com.welvaren.sdk.recharge;

import android.text.Editable;

/**
 * Watches the trade-way field: the way shown there (its code is the field's tag) becomes the
 * selected pay way, selectedPayCode, with its currency in selectedCurrency.
 */
public class TradeWayWatcher extends TextChangeWatcher {
    final AccountStore store;

    public TradeWayWatcher(AccountStore store) {
        this.store = store;
    }

    @Override
    public void afterTextChanged(Editable s) {
        Object code = store.tradeWayField.editText.getTag();
        // Without a tag there is no code, and the previous selection stays.
        if (code != null) {
            AccountStore.selectedPayCode = code.toString();
            // Null when the code is not among the config's codes.
            AccountStore.selectedCurrency = PayConfig.currencies.get(AccountStore.selectedPayCode);
        }
    }
}
