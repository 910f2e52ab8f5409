import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.ServerConfig;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.event.MediaEventTracker;
import com.welvaren.sdk.recharge.AccountStore;

import gameserver.GameServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * A game using the SDK, run by Robolectric: mvn -B test -Dtest=ExampleGame
 * It starts the game-server stand-in, inits the trackers, starts the login and prints the screen;
 * once a player logs in, the recharge screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void run() throws Exception {
        GameServer server = GameServer.start();
        ServerConfig.apiUrl = ServerConfig.webUrl = ServerConfig.baseUrl = server.url;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediaEventTracker.getInstance().init(activity);
        MediaEventTracker.getInstance().onLaunch(activity);
        LoginManager.getInstance().login(activity, new WelvarenDialogListener() {
            public void onComplete(Bundle values) {
                System.out.println("logged in: " + values);
                activity.setContentView(new AccountStore(activity).rootLayout);
            }

            public void onWelvarenException(WelvarenException e) {
                System.out.println("login refused: " + e.getMessage());
            }

            public void onError(DialogError e) {
                System.out.println("login page failed: " + e.getMessage());
            }

            public void onCancel() {
                System.out.println("login cancelled");
            }
        });
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("On screen:");
        print(dialog.getWindow().getDecorView(), "  ");
        server.stop();
    }

    static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
        } else if (!(view instanceof ViewGroup)) {
            System.out.println(indent + view.getClass().getSimpleName());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
