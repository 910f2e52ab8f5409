package com.welvaren.sdk.recharge;

import com.welvaren.sdk.base.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the result of a MyCard card payment: paid or not, the order id and the order's amount. A
 * refused card is told in a toast.
 */
public class MyCardPayCallback extends PayCallback {
    private final AccountStore store;
    private final String orderId;

    public MyCardPayCallback(AccountStore store, String orderId) {
        this.store = store;
        this.orderId = orderId;
    }

    @Override
    void done(Object content) throws JSONException {
        JSONObject order = (JSONObject) content;
        // The amount is shown as the server's text, beside the order id this callback was made
        // for.
        store.showResult(order.getBoolean("paid"), orderId, order.getString("amount"));
    }

    @Override
    void failed(String msg) {
        // Logs the message first, then tells the player.
        super.failed(msg);
        MessageUtil.showToast(store.context, msg);
    }
}
