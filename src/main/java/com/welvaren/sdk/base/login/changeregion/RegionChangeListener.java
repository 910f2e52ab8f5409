package com.welvaren.sdk.base.login.changeregion;

/**
 * The three buttons of the region-change screen; each click calls one.
 */
public interface RegionChangeListener {
    void onBackClick();

    void onConfirmClick();

    void onCancelClick();
}
