package com.welvaren.sdk.recharge;

/**
 * The payment form's plus button, held: one unit up per repeat.
 */
public class LoginPanelState extends AmountStepper {

    public LoginPanelState(AccountStore store, int mode, String currencyCode) {
        super(store, FORM, true, currencyCode);
    }
}
