package com.welvaren.sdk.recharge;

import android.text.Editable;

/**
 * Watches a form's amount box (amountInput): keeps its text in lastAmountText and highlights the
 * quick amount that matches it.
 */
public class AmountWatcher extends TextChangeWatcher {
    final AccountStore store;

    public AmountWatcher(AccountStore store) {
        this.store = store;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every change, including setText from quick amounts and steppers, so the
        // highlight follows them.
        store.lastAmountText = s.toString();
        store.highlightSelected(store.lastAmountText);
    }
}
