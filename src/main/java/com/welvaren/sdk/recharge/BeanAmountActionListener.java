package com.welvaren.sdk.recharge;

import android.view.KeyEvent;
import android.widget.TextView;

import com.welvaren.sdk.Localizer;

/**
 * The bean screen's amount action: converts beans, whose currency is PLAT_MONEY. Its goods show
 * in rewardView, so 0 beans, which need no request, are shown there.
 */
public class BeanAmountActionListener extends AmountActionListener {

    public BeanAmountActionListener(AccountStore store) {
        super(store, "PLAT_MONEY");
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the exact text "0" skips the request; "00" or " 0" still go to the conversion.
        if (!"0".contentEquals(v.getText())) {
            return super.onEditorAction(v, actionId, event);
        }
        // Returns false like the parent, so the keyboard's default action still runs.
        store.rewardView.setText(" 0(" + Localizer.translate(PayConfig.goodsUnit) + ")");
        return false;
    }
}
