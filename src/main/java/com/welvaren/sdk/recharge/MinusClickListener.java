package com.welvaren.sdk.recharge;

import com.welvaren.sdk.base.ui.LongClickButton;

/**
 * The payment form's minus button, tapped: one unit down.
 */
public class MinusClickListener extends AmountStepper {

    public MinusClickListener(AccountStore store, LongClickButton minusButton, int mode, String currencyCode) {
        // The currency code is passed on here, while the country and Payssion steppers pass null.
        super(store, FORM, false, currencyCode);
    }
}
