package com.welvaren.sdk.recharge;

/**
 * The payment form's minus button, held: one unit down per repeat.
 */
public class MinusRepeatListener extends AmountStepper {

    public MinusRepeatListener(AccountStore store, int mode, String currencyCode) {
        // The same arguments as MinusClickListener, so a tap and a hold step alike.
        super(store, FORM, false, currencyCode);
    }
}
