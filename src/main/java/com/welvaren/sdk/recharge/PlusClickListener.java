package com.welvaren.sdk.recharge;

import com.welvaren.sdk.base.ui.LongClickButton;

/**
 * The payment form's plus button, tapped: one unit up.
 */
public class PlusClickListener extends AmountStepper {

    public PlusClickListener(AccountStore store, LongClickButton minusButton, int mode, String currencyCode) {
        // The currency code is passed on, unlike the country and Payssion steppers.
        super(store, FORM, true, currencyCode);
    }
}
