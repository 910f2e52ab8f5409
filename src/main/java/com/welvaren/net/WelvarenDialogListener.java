package com.welvaren.net;

import android.os.Bundle;

/**
 * What a login dialog or web dialog tells the game.
 */
public interface WelvarenDialogListener {
    void onComplete(Bundle values);

    void onWelvarenException(WelvarenException e);

    void onError(DialogError e);

    void onCancel();
}
