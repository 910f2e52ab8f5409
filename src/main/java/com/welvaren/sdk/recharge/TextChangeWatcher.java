package com.welvaren.sdk.recharge;

import android.text.TextWatcher;

/**
 * A TextWatcher that acts only after the text has changed (afterTextChanged).
 */
abstract class TextChangeWatcher implements TextWatcher {

    /**
     * Left empty, so subclasses need to write only afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
