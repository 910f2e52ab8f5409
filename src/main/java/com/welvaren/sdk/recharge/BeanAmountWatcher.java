package com.welvaren.sdk.recharge;

import android.text.Editable;

/**
 * Watches the bean amount box (amountEdit): keeps its text in beanAmountText and highlights the
 * quick amount that matches it.
 */
public class BeanAmountWatcher extends TextChangeWatcher {
    private final AccountStore store;

    public BeanAmountWatcher(AccountStore store) {
        this.store = store;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires on every edit, quick-amount taps included, so the highlight follows the box's
        // current text.
        store.beanAmountText = s.toString();
        store.highlightSelected(store.beanAmountText);
    }
}
