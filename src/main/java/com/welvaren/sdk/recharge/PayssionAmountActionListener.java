package com.welvaren.sdk.recharge;

/**
 * The Payssion form's amount action: converts in the selected pay way's currency.
 */
public class PayssionAmountActionListener extends AmountActionListener {

    public PayssionAmountActionListener(AccountStore store) {
        super(store, null);
    }

    @Override
    String currency() {
        // Read on each action, so it follows the way picked last.
        return AccountStore.selectedCurrency;
    }
}
