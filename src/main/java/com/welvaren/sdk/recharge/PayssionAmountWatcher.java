package com.welvaren.sdk.recharge;

/**
 * Watches the Payssion form's amount box, as AmountWatcher does.
 */
public class PayssionAmountWatcher extends AmountWatcher {

    public PayssionAmountWatcher(AccountStore store) {
        // Adds nothing to AmountWatcher; it gives the Payssion form its own watcher type.
        super(store);
    }
}
