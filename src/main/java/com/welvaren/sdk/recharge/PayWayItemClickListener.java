package com.welvaren.sdk.recharge;

import android.view.View;
import android.widget.AdapterView;

import com.welvaren.sdk.base.adapter.PayOption;

/**
 * A row picked in the drop-down: on the country form (MODE_23) the country goes into the country
 * field, on the other forms the pay way into the trade-way field (its code as the tag, set first,
 * and its name as the text). The field's watcher takes it from there; the list closes.
 */
public class PayWayItemClickListener implements AdapterView.OnItemClickListener {
    private final AccountStore store;
    private final int mode;

    public PayWayItemClickListener(AccountStore store, int mode) {
        this.store = store;
        this.mode = mode;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PayOption option = (PayOption) parent.getItemAtPosition(position);
        if (mode == store.MODE_23) {
            // The country watcher works from the name alone, so no tag is set.
            store.countryField.editText.setText(option.getName());
        } else {
            // The tag must come first, because setText fires the watcher, which reads the code
            // from the tag.
            store.tradeWayField.editText.setTag(option.getCode());
            store.tradeWayField.editText.setText(option.getName());
        }
        store.hideDropdown();
    }
}
