package com.welvaren.sdk.recharge;

/**
 * Watches the Country form's amount box, as AmountWatcher does.
 */
public class CountryAmountWatcher extends AmountWatcher {

    /**
     * Adds nothing to AmountWatcher; it gives the Country form its own watcher type.
     */
    public CountryAmountWatcher(AccountStore store) {
        super(store);
    }
}
