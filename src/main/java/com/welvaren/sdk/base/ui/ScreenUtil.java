package com.welvaren.sdk.base.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion for views built in code; init must run first.
 */
public class ScreenUtil {
    public static int screenWidth;
    public static int screenHeight;
    static Context context;
    /**
     * Stays 1 until init, so dp returns the unscaled value before then.
     */
    private static float density = 1f;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    public static int dp(float dp) {
        // Rounds to nearest: 5 dp at density 1.5 is 7.5 + 0.5, so 8 px.
        return (int) (dp * density + 0.5f);
    }

    /** normal, and pressed while the finger is down. */
    public static Drawable selector(Drawable normal, Drawable pressed) {
        StateListDrawable states = new StateListDrawable();
        // The pressed state must come first, because the empty state set matches every state.
        states.addState(new int[] {android.R.attr.state_pressed}, pressed);
        states.addState(new int[0], normal);
        return states;
    }
}
