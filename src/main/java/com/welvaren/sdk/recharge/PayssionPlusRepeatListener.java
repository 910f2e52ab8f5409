package com.welvaren.sdk.recharge;

/**
 * The Payssion form's plus button, held: one unit up per repeat.
 */
public class PayssionPlusRepeatListener extends AmountStepper {

    public PayssionPlusRepeatListener(AccountStore store) {
        // The same arguments as the tap listener, so a tap and a hold step alike.
        super(store, PAYSSION, true, null);
    }
}
