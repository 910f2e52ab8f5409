package com.welvaren.sdk.base.social.fb;

import android.app.Activity;

import com.welvaren.sdk.ServerConfig;
import com.welvaren.sdk.base.ui.WebDialog;

/**
 * The game's fan page, where players reach the customer service.
 */
public class ShareAndLike {

    public static void showLikePage(Activity activity, String title) {
        // No listeners are given, so closing the page reports nothing back.
        new WebDialog(activity, ServerConfig.webUrl + "service", null, null).show("LIKE", title);
    }
}
