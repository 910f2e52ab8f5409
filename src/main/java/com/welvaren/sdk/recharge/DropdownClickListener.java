package com.welvaren.sdk.recharge;

import android.view.View;

/**
 * The arrow of a drop-down field (trade way or country): hides the open list, or shows the list
 * of the field whose arrow was tapped.
 */
public class DropdownClickListener implements View.OnClickListener {
    private final AccountStore store;

    public DropdownClickListener(AccountStore store) {
        this.store = store;
    }

    @Override
    public void onClick(View v) {
        // Any arrow closes an open list first, so tapping it again opens one.
        if (store.isDropdownShown()) {
            store.hideDropdown();
        } else if (store.tradeWayField != null && v == store.tradeWayField.arrowView) {
            store.showTradeWayList();
        } else {
            store.showCountryList();
        }
    }
}
