package com.welvaren.sdk.recharge;

import com.welvaren.sdk.base.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the MyCard order id: hides the loading dialog and shows the card form, whose save button
 * keeps the order id as its tag. A refused order is told in a toast.
 */
public class OrderIdCallback extends PayCallback {
    private final AccountStore store;
    private final String orderUrl;

    public OrderIdCallback(AccountStore store, String orderUrl) {
        this.store = store;
        this.orderUrl = orderUrl;
    }

    @Override
    void done(Object content) throws JSONException {
        // The dialog is closed on both outcomes, so a refused order does not leave it open.
        store.loadingDialog.onDone();
        store.showMyCardForm();
        // The form is shown first, then its save button takes the order id as its tag.
        store.mycardSaveBtn.setTag(((JSONObject) content).getString("order_id"));
    }

    @Override
    void failed(String msg) {
        store.loadingDialog.onDone();
        super.failed(orderUrl + ": " + msg);
        MessageUtil.showToast(store.context, msg);
    }
}
