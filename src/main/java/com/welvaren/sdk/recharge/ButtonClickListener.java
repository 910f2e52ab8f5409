package com.welvaren.sdk.recharge;

import android.net.Uri;
import android.view.View;

import com.welvaren.net.WelvarenTradeInfo;
import com.welvaren.sdk.Localizer;
import com.welvaren.sdk.ServerConfig;
import com.welvaren.sdk.base.adapter.PayOption;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.ui.WebDialog;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.d.RequestParams;
import com.welvaren.xutils.d.b.HttpMethod;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shared click listener of the recharge screen's buttons. The back button returns to the
 * menu; the menu opens the forms and sub-menus; the result buttons go on. Ways for which the SDK
 * has no payment step of its own pay on the game server's page for the way (ServerConfig.baseUrl
 * + "pay/" + way, with the token, amount, currency and way code) in a WebDialog, once the amount
 * passes checkAmount; the menu ways without a form pay the game's presetAmount.
 */
public class ButtonClickListener implements View.OnClickListener {
    /** The ways of the menu buttons without a form, in the order of those buttons in onClick. */
    private static final String[] DIRECT_WAYS = {"googlewallet", "creditcard", "planet3", "codapay",
        "razer_pin", "razer_wallet", "mycard_online", "mycard_member"};
    /** Where the payment forms of QIWI, Yandex.Money and Яндекс remember their last amount. */
    private static final Map<String, String> AMOUNT_KEYS = Map.of("qiwi", "payssion_qiwi_amount",
            "yamoney", "payssion_yandex_amount", "yandex", "yandex_amount");
    private final AccountStore store;

    public ButtonClickListener(AccountStore store) {
        this.store = store;
        // The menu's ways take their currency and limits from the pay config, asked for as the
        // screen is built.
        AccountStore.requestPayConfig();
    }

    @Override
    public void onClick(View v) {
        AccountStore s = store;
        if (v == s.backBtn) {
            // The drop-down is closed before the menu replaces the form.
            s.hideDropdown();
            s.showPaymentMenu();
        } else if (v == s.qiwiBtn) {
            openForm("qiwi", s.MODE_15);
        } else if (v == s.yandexMoneyBtn) {
            openForm("yamoney", s.MODE_16);
        } else if (v == s.yandexBtn) {
            openForm("yandex", s.MODE_19);
        } else if (v == s.payssionBtn) {
            // The Payssion form takes its amounts from the pay config, not from a trade.
            s.showPayssionForm(null, s.MODE_22);
        } else if (v == s.myCardBtn) {
            s.showCardPurchase();
        } else if (v == s.razerGoldBtn) {
            s.showRazerGold();
        } else if (v == s.cardPointsBtn) {
            s.showMyCardAmount();
        } else if (v == s.redeemBeanView) {
            s.showBeanInputForm();
        } else if (v == s.cardSaveBtn) {
            String amount = s.myCardAmountField.editText.getText().toString();
            // The card amount must lie between 50 and 10000, and it is cached only when it passes,
            // before the order starts.
            if (s.checkAmount(amount, "50", "10000")) {
                PayCache.put(s.context, "my_card_amount", amount);
                s.startOrder(amount);
            }
        } else if (v == s.mycardSaveBtn) {
            s.submitMyCard((String) v.getTag(), s.cardNumberField.editText.getText().toString(),
                    s.cardPasswordField.editText.getText().toString());
        } else if (v == s.saveBtnBean) {
            buyWithBeans(s.amountEdit.getText().toString());
        } else if (v == s.saveBtnBean2) {
            // Beans pay on the bean page in PLAT_MONEY, between 50 and 10000.
            pay("bean", "bean", s.amountField.editText.getText().toString(), "PLAT_MONEY", "50", "10000");
        } else if (v == s.saveBtnThailand) {
            PayOption country = s.countryInfo;
            pay("country", country.getCode(), s.amountInput.getText().toString(), country.getCurrency(),
                    country.getMinAmount(), country.getMaxAmount());
        } else if (v == s.saveBtnPayssion || v == s.saveBtnMode6 || v == s.saveBtnMode19 || v == s.saveBtnMode25) {
            saveForm(v);
        } else if (v == s.continueBtn) {
            s.showPaymentMenu();
        } else if (v == s.confirmBtn) {
            // The menu is shown before boxListener hears of the close.
            s.showPaymentMenu();
            if (s.boxListener != null) {
                s.boxListener.onClose();
            }
        } else if (v == s.contactServiceBtn) {
            new WebDialog(s.context, ServerConfig.webUrl + "service", null, null)
                    .show("SERVICE", Localizer.translate("\u806f\u7e6b\u5ba2\u670d"));
        } else {
            // Must list the buttons in DIRECT_WAYS order: index n picks the way, so reordering one
            // array alone pays with the wrong way.
            View[] direct = {s.googleWalletBtn, s.globalCreditCardBtn, s.planet3Btn, s.codaPayBtn,
                s.razerPinBtn, s.razerWalletBtn, s.onlinePointsBtn, s.memberPointsBtn};
            for (int n = 0; n < direct.length; n++) {
                if (v == direct[n]) {
                    // These ways pay the game's presetAmount, because they have no amount box to
                    // read.
                    payWay(DIRECT_WAYS[n], AccountStore.presetAmount);
                }
            }
        }
    }

    /** A payment form for a way of the menu; its amount starts at the way's minimum. */
    private void openForm(String code, int mode) {
        store.showPaymentForm(new WelvarenTradeInfo(PayConfig.minAmounts.get(code), PayConfig.currencies.get(code)), mode);
        // QIWI and Yandex.Money share saveBtnPayssion; its tag tells the way.
        if (mode != store.MODE_19) {
            store.saveBtnPayssion.setTag(code);
        }
    }

    /**
     * The save of a payment form. Forms without a method row pay with a fixed way: MODE_6, which
     * starts at the game's preset amount, with Google Wallet, MODE_25 with CodaPay. The Payssion
     * form and MODE_17 pay with the way picked in the drop-down, within its limits, and remember
     * way and amount. Each pays in the currency the form shows and converts its goods in.
     */
    private void saveForm(View v) {
        AccountStore s = store;
        String amount = s.amountInput.getText().toString();
        // The fixed-way buttons take precedence over the tag; a null tag means the Payssion form,
        // which pays with the way picked in its drop-down.
        String code = v == s.saveBtnMode6 ? "googlewallet" : v == s.saveBtnMode25 ? "codapay"
                : v == s.saveBtnMode19 ? "yandex" : (String) v.getTag();
        if (code == null) {
            code = AccountStore.selectedPayCode;
            // The currency is that of the form built last, so this form must be the last screen
            // built.
            if (pay("payssion", code, amount, AmountActionListener.form.currency(), PayConfig.minAmounts.get(code),
                    PayConfig.maxAmounts.get(code))) {
                // Way and amount are cached only after the amount passed its limits.
                PayCache.put(s.context, "payssion_other_amount", amount);
                PayCache.put(s.context, "payssion_other_recharge_way", new JSONObject(Map.of(
                        "payssion_other_recharge_way_tag", code,
                        "payssion_other_recharge_way_value", s.tradeWayField.editText.getText().toString())).toString());
            }
        } else if (pay(code, code, amount, AmountActionListener.form.currency(), s.defaultAmount, s.maxAmount)
                && AMOUNT_KEYS.containsKey(code)) {
            // Only the ways in AMOUNT_KEYS remember their amount, and only when the payment page
            // opened.
            PayCache.put(s.context, AMOUNT_KEYS.get(code), amount);
        }
    }

    private boolean payWay(String code, String amount) {
        return pay(code, code, amount, PayConfig.currencies.get(code), PayConfig.minAmounts.get(code),
                PayConfig.maxAmounts.get(code));
    }

    /** Opens the page "pay/" + page once the amount is within min and max; false if it is not. */
    private boolean pay(String page, String code, String amount, String currency, String min, String max) {
        if (!store.checkAmount(amount, min, max)) {
            return false;
        }
        // page is the path and code the pay_way; the values are URL-encoded. pay("bean", "bean",
        // "100", "PLAT_MONEY", ...) opens baseUrl +
        // "pay/bean?oauth_token=…&amount=100&currency_code=PLAT_MONEY&pay_way=bean".
        String url = Uri.parse(ServerConfig.baseUrl + "pay/" + page).buildUpon()
                .appendQueryParameter("oauth_token", LoginManager.getInstance().getCurrentUser().token)
                .appendQueryParameter("amount", amount)
                .appendQueryParameter("currency_code", currency)
                .appendQueryParameter("pay_way", code).toString();
        // No listeners are given, so the page's redirect result does not come back here.
        new WebDialog(store.context, url, null, null).show(page, Localizer.translate("\u5132\u503c"));
        return true;
    }

    /**
     * Spends beans on goods (pay/bean/buy). The detail result shows the order and the beans spent
     * when the server took them, or its reason and the contact button when it did not.
     */
    private void buyWithBeans(final String amount) {
        // Only a minimum is given for beans; max is null.
        if (!store.checkAmount(amount, PayConfig.minBeanAmount, null)) {
            return;
        }
        RequestParams params = new RequestParams();
        LoginManager.requestHelper.addCommonParams(params);
        params.addQueryStringParameter("oauth_token", LoginManager.getInstance().getCurrentUser().token);
        params.addQueryStringParameter("amount", amount);
        new HttpUtils().send(HttpMethod.GET, ServerConfig.baseUrl + "pay/bean/buy", params, new PayCallback() {
            @Override
            void done(Object content) throws JSONException {
                JSONObject order = (JSONObject) content;
                // detailsVisible follows the outcome: true with the order id and goods, false with
                // the server's reason and "0" as the amount.
                store.detailsVisible = true;
                store.showDetailResult(true, order.getString("order_id"), amount,
                        order.getString("goods") + "(" + Localizer.translate(PayConfig.goodsUnit) + ")");
            }

            @Override
            void failed(String msg) {
                store.detailsVisible = false;
                store.showDetailResult(false, "", "0", msg);
            }
        });
    }
}
