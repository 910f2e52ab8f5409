package com.welvaren.sdk.recharge;

/**
 * The Payssion form's minus button, held: one unit down per repeat.
 */
public class LoginFormView extends AmountStepper {

    public LoginFormView(AccountStore store) {
        super(store, PAYSSION, false, null);
    }
}
