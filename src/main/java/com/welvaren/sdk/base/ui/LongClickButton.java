package com.welvaren.sdk.base.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * A button that repeats while held: after a long press its repeat listener is called at once and
 * then every INTERVAL milliseconds until the button is let go. A short tap stays a plain click.
 */
public class LongClickButton extends Button {
    static final long INTERVAL = 100;
    private RepeatListener repeatListener;
    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            // Stops once the finger is up, since isPressed turns false; at 100 ms that is ten
            // repeats a second.
            if (isPressed() && repeatListener != null) {
                repeatListener.onRepeat(LongClickButton.this);
                postDelayed(this, INTERVAL);
            }
        }
    };

    /** Called for each repeat of a held button. */
    public interface RepeatListener {
        void onRepeat(View view);
    }

    public LongClickButton(Context context) {
        super(context);
        setOnLongClickListener(v -> {
            repeat.run();
            // Consuming the long click keeps a plain click from firing on release.
            return true;
        });
    }

    public void setRepeatListener(RepeatListener listener) {
        repeatListener = listener;
    }
}
