/*
 * code picks the action, and first and second are cast to that action's types, so the caller must
 * pass matching objects. Codes other than 24, 25 and 26 do nothing. The second constructor takes
 * the same values with code last.
 */
package k;

import android.view.View;

import com.drabevel.VTT.SDActivity;
import com.drabevel.VTT.SDHelper;

import a2.BuyProductRunnable;

/** 24 removes the splash view; 25 hands the inventory to the engine; 26 finishes provided purchases. */
public final class ArgsRunnable implements Runnable {
    public final int code;
    public final Object first;
    public final Object second;

    public ArgsRunnable(int code, Object first, Object second) {
        this.code = code;
        this.first = first;
        this.second = second;
    }

    public ArgsRunnable(Object first, Object second, int code) {
        this(code, first, second);
    }

    @Override
    public void run() {
        switch (code) {
            case 24: {
                SDActivity activity = (SDActivity) first;
                View splash = activity.splashView;
                // Clearing splashView makes a repeated code 24 do nothing.
                if (splash != null) {
                    activity.rootLayout.removeView(splash);
                    activity.splashView = null;
                }
                return;
            }
            case 25:
                SDHelper.onGetItemFinished((String[]) first, (String[]) second);
                return;
            case 26:
                // The activity comes from SDHelper.activity, not from first; second is the String
                // array passed on.
                BuyProductRunnable.finishProvided((SDActivity) SDHelper.activity, (String[]) second);
                return;
        }
    }
}
