package com.welvaren.sdk.recharge;

import android.view.View;

import com.welvaren.sdk.base.adapter.PayOption;
import com.welvaren.sdk.base.ui.LongClickButton;
import com.welvaren.sdk.base.util.NumberUtil;
import com.welvaren.sdk.base.util.StringUtil;

import java.math.BigDecimal;

/**
 * A minus or plus button of an amount box, tapped (onClick) or held (onRepeat): moves the amount
 * one unit down or up, keeps it within the form's limits and converts it to goods in the form's
 * currency. The payment form's limits are defaultAmount and maxAmount; the Payssion form's are the
 * selected way's minimum (defaultAmount) and maximum; the country form's are the country's.
 */
abstract class AmountStepper implements View.OnClickListener, LongClickButton.RepeatListener {
    static final int FORM = 0;
    static final int PAYSSION = 1;
    static final int COUNTRY = 2;
    private final AccountStore store;
    private final int form;
    private final String step;
    private final String currencyCode;

    /** up: plus rather than minus; currencyCode: the payment form's currency. */
    AmountStepper(AccountStore store, int form, boolean up, String currencyCode) {
        this.store = store;
        this.form = form;
        // Subtracting "-1" adds one: from "10", plus gives "11" and minus gives "9".
        this.step = up ? "-1" : "1";
        this.currencyCode = currencyCode;
    }

    @Override
    public void onClick(View v) {
        step();
    }

    @Override
    public void onRepeat(View view) {
        step();
    }

    private void step() {
        String min = store.defaultAmount;
        String max = store.maxAmount;
        String currency = currencyCode;
        if (form == PAYSSION) {
            // The Payssion form keeps defaultAmount as its minimum but takes the maximum and
            // currency from the selected way.
            max = PayConfig.maxAmounts.get(AccountStore.selectedPayCode);
            currency = AccountStore.selectedCurrency;
        } else if (form == COUNTRY) {
            PayOption country = store.countryInfo;
            min = country.getMinAmount();
            max = country.getMaxAmount();
            currency = country.getCurrency();
        }
        String amount;
        try {
            amount = NumberUtil.subtract(store.amountInput.getText().toString(), step);
        } catch (RuntimeException e) {
            // Text that is not a number, such as an empty box, resets to the minimum.
            amount = min;
        }
        // Below min gives min; above max gives max, unless max is empty or null, which sets no
        // cap. With max "10", "11" becomes "10".
        if (new BigDecimal(amount).compareTo(new BigDecimal(min)) < 0) {
            amount = min;
        } else if (!StringUtil.isEmpty(max) && new BigDecimal(amount).compareTo(new BigDecimal(max)) > 0) {
            amount = max;
        }
        store.amountInput.setText(amount);
        store.convertAmountToGold(amount, currency);
    }
}
