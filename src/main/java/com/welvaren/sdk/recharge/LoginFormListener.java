package com.welvaren.sdk.recharge;

/**
 * The country form's plus button, held: one unit up per repeat.
 */
public class LoginFormListener extends AmountStepper {

    public LoginFormListener(AccountStore store) {
        super(store, COUNTRY, true, null);
    }
}
