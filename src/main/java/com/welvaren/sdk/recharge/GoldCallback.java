package com.welvaren.sdk.recharge;

import android.widget.EditText;

import com.welvaren.sdk.Localizer;

/**
 * Shows the goods the server gives for an amount: on the bean screen (currency PLAT_MONEY) in
 * rewardView, on the other forms in goodsCountView, and keeps them in goldText. An answer for an
 * amount that is no longer in the box is dropped.
 */
public class GoldCallback extends PayCallback {
    private final AccountStore store;
    private final String amount;
    private final String currencyCode;

    public GoldCallback(AccountStore store, String amount, String currencyCode) {
        this.store = store;
        this.amount = amount;
        this.currencyCode = currencyCode;
    }

    @Override
    void done(Object content) {
        // PLAT_MONEY marks the bean screen, whose amount box is amountEdit rather than
        // amountInput.
        boolean beans = "PLAT_MONEY".equals(currencyCode);
        EditText box = beans ? store.amountEdit : store.amountInput;
        // Answers may arrive out of order, so only the one whose amount is still in the box is
        // shown.
        if (amount.equals(box.getText().toString())) {
            store.goldText = content.toString();
            (beans ? store.rewardView : store.goodsCountView)
                    .setText(" " + store.goldText + "(" + Localizer.translate(PayConfig.goodsUnit) + ")");
        }
    }
}
