package com.welvaren.sdk.recharge;

import com.welvaren.sdk.base.ui.LongClickButton;

/**
 * The country form's minus button, tapped: one unit down.
 */
public class CountryMinusClickListener extends AmountStepper {

    public CountryMinusClickListener(AccountStore store, LongClickButton minusButton) {
        // COUNTRY selects this form's box, and false steps down where the plus buttons pass true.
        super(store, COUNTRY, false, null);
    }
}
