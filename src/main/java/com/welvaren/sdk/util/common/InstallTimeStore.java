package com.welvaren.sdk.util.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class InstallTimeStore {

    /**
     * The time the game was first installed, in epoch milliseconds; now when the package is unknown.
     */
    public static long getInstallTime(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // Used only when the system does not know the package, which makes the game look as if
            // it had just been installed.
            return System.currentTimeMillis();
        }
    }
}
