package com.welvaren.sdk.recharge;

/**
 * The bean screen's amount action: converts beans, whose currency is PLAT_MONEY.
 */
public class BeanAmountActionListener extends AmountActionListener {

    public BeanAmountActionListener(AccountStore store) {
        super(store, "PLAT_MONEY");
    }
}
