package com.welvaren.sdk.recharge;

import com.welvaren.sdk.base.ui.LongClickButton;

/**
 * The country form's plus button, tapped: one unit up.
 */
public class CountryPlusClickListener extends AmountStepper {

    public CountryPlusClickListener(AccountStore store, LongClickButton minusButton) {
        // True steps up, and the currency is left null as on the minus side.
        super(store, COUNTRY, true, null);
    }
}
