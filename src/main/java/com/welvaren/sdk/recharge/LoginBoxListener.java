package com.welvaren.sdk.recharge;

/**
 * Set by the game with AccountStore.setBoxListener: told when the player confirms a recharge
 * result and is done with the screen, so the game may close it.
 */
public interface LoginBoxListener {
    void onClose();
}
