package com.welvaren.sdk.recharge;

/**
 * The Payssion form's minus button, held: one unit down per repeat.
 */
public class PayssionMinusRepeatListener extends AmountStepper {

    public PayssionMinusRepeatListener(AccountStore store) {
        // The same arguments as the tap listener, so a tap and a hold step alike.
        super(store, PAYSSION, false, null);
    }
}
