package com.welvaren.sdk.recharge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the quick amounts exchanged into the selected Payssion currency: they become
 * AccountStore.payssionAmounts and the quick-amount row of the Payssion form that asked (form) is
 * rebuilt from them. An answer for a currency that is no longer selected is dropped.
 */
public class CurrencyExchangeCallback extends PayCallback {
    /** The Payssion form waiting for the quick amounts; set by PayssionWayWatcher, let go once filled. */
    static AccountStore form;
    private final String amountList;

    public CurrencyExchangeCallback(String amountList) {
        this.amountList = amountList;
    }

    @Override
    void done(Object content) throws JSONException {
        JSONObject exchange = (JSONObject) content;
        // This is a stale answer: no form is waiting, or the player has picked another currency
        // since asking.
        if (form == null || !exchange.getString("to_currency_code").equals(AccountStore.selectedCurrency)) {
            return;
        }
        AccountStore.payssionAmounts = PayConfigCallback.texts(exchange.getJSONArray("amount_list"));
        // The MODE_22 branch of addAmountButtons rebuilds the row in place.
        int mode = form.mode;
        // The mode is forced to MODE_22 only for this call and restored after it, so the form
        // keeps its own mode.
        form.mode = form.MODE_22;
        form.addAmountButtons(form.context, form.quickAmountLayout, AccountStore.payssionAmounts, form.largeLayout);
        form.mode = mode;
        // Marks again the quick amount that matches the box's current text.
        form.highlightSelected(form.amountInput.getText().toString());
        // Released, so one request fills the form at most once.
        form = null;
    }

    @Override
    void failed(String msg) {
        super.failed(amountList + ": " + msg);
    }
}
