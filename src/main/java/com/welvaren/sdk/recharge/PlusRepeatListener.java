package com.welvaren.sdk.recharge;

/**
 * The payment form's plus button, held: one unit up per repeat.
 */
public class PlusRepeatListener extends AmountStepper {

    public PlusRepeatListener(AccountStore store, int mode, String currencyCode) {
        // The same arguments as PlusClickListener, so a tap and a hold step alike.
        super(store, FORM, true, currencyCode);
    }
}
