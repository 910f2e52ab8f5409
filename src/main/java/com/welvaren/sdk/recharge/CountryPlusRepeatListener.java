package com.welvaren.sdk.recharge;

/**
 * The country form's plus button, held: one unit up per repeat.
 */
public class CountryPlusRepeatListener extends AmountStepper {

    public CountryPlusRepeatListener(AccountStore store) {
        // The same arguments as the tap listener, so a tap and a hold step alike.
        super(store, COUNTRY, true, null);
    }
}
