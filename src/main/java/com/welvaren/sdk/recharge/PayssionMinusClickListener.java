package com.welvaren.sdk.recharge;

import com.welvaren.sdk.base.ui.LongClickButton;

/**
 * The Payssion form's minus button, tapped: one unit down.
 */
public class PayssionMinusClickListener extends AmountStepper {

    public PayssionMinusClickListener(AccountStore store, LongClickButton minusButton) {
        // PAYSSION selects this form's box, with a null currency.
        super(store, PAYSSION, false, null);
    }
}
