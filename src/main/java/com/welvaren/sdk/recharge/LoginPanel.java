package com.welvaren.sdk.recharge;

/**
 * The Payssion form's plus button, held: one unit up per repeat.
 */
public class LoginPanel extends AmountStepper {

    public LoginPanel(AccountStore store) {
        super(store, PAYSSION, true, null);
    }
}
