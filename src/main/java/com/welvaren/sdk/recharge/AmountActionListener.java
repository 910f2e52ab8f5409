package com.welvaren.sdk.recharge;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The editor action of a form's amount box (the keyboard's done key, or a tapped quick amount):
 * converts the amount to goods in the form's currency. Returning false leaves the keyboard's
 * default action, which hides it.
 */
public class AmountActionListener implements TextView.OnEditorActionListener {
    /** The amount action of the screen built last; that form's save pays in its currency(). */
    static AmountActionListener form;
    final AccountStore store;
    private final String currencyCode;

    public AmountActionListener(AccountStore store, String currencyCode) {
        this.store = store;
        this.currencyCode = currencyCode;
        // The last one built wins, a bean listener included, so after the bean screen
        // form.currency() is PLAT_MONEY.
        form = this;
    }

    String currency() {
        return currencyCode;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The conversion runs for every action id, not just the done key.
        store.convertAmountToGold(v.getText().toString(), currency());
        return false;
    }
}
