package com.welvaren.sdk.recharge;

import android.text.Editable;
import android.text.TextUtils;

import com.welvaren.sdk.Localizer;

/**
 * Watches the Payssion form's pay way. When a way is set, the form takes on its currency and
 * limits: labels, range, minimum (defaultAmount), the amount box (set to the minimum, converted
 * to goods) and the quick amounts, which are the usual ones in US dollars exchanged into the
 * way's currency by the server.
 */
public class PayssionWayWatcher extends TradeWayWatcher {

    public PayssionWayWatcher(AccountStore store) {
        super(store);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The parent sets selectedPayCode and selectedCurrency, which are read just below.
        super.afterTextChanged(s);
        // While the form is built the name is shown before the code is tagged; the way comes later.
        if (store.tradeWayField.editText.getTag() == null) {
            return;
        }
        String code = AccountStore.selectedPayCode;
        String currency = AccountStore.selectedCurrency;
        // MODE_22 gives the usual quick amounts in US dollars, joined as "a,b,c" for the exchange
        // request.
        String quickAmounts = TextUtils.join(",", store.buildAmountList(store.MODE_22));
        store.defaultAmount = PayConfig.minAmounts.get(code);
        store.quickAmountLabel.setText(Localizer.translate("\u9078\u64c7\u91d1\u984d") + " (" + currency + ")");
        store.inputLabel.setText(Localizer.translate("\u8f38\u5165\u91d1\u984d") + "(" + currency + ")");
        store.rangeLabel.setText("(" + store.defaultAmount + "\u2014" + PayConfig.maxAmounts.get(code) + ")");
        store.amountInput.setText(store.defaultAmount);
        store.convertAmountToGold(store.defaultAmount, currency);
        // Set before the request so the answer finds this form; a later way change sets it again.
        CurrencyExchangeCallback.form = store;
        // An answer is kept only while selectedCurrency still matches, so the last way picked
        // wins.
        AccountStore.requestCurrencyExchange(quickAmounts, "USD", currency);
    }
}
