package com.welvaren.sdk.recharge;

import com.welvaren.sdk.base.ui.LongClickButton;

/**
 * The Payssion form's plus button, tapped: one unit up.
 */
public class PayssionPlusClickListener extends AmountStepper {

    public PayssionPlusClickListener(AccountStore store, LongClickButton minusButton) {
        // True steps up; the currency is null as on the minus side.
        super(store, PAYSSION, true, null);
    }
}
