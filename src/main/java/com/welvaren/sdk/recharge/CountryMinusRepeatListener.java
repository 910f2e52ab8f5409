package com.welvaren.sdk.recharge;

/**
 * The country form's minus button, held: one unit down per repeat.
 */
public class CountryMinusRepeatListener extends AmountStepper {

    public CountryMinusRepeatListener(AccountStore store) {
        // The same arguments as the tap listener, so a tap and a hold step alike.
        super(store, COUNTRY, false, null);
    }
}
