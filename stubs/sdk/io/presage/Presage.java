/*
 * Stand-in for the Presage SDK (members the project calls only). There is no ad server: while
 * fill is true a load gets a plain ad, which show displays until close is called (the player's
 * close); while it is false a load is answered "not available".
 */
package io.presage;

import android.os.Handler;
import android.os.Looper;

public final class Presage {
    private static final Presage instance = new Presage();
    public static boolean fill = true;
    private boolean loaded;
    private IADHandler showing;

    public static Presage getInstance() { return instance; }

    public void load(final IADHandler handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loaded = fill;
                if (loaded) {
                    handler.onAdAvailable();
                    handler.onAdLoaded();
                } else {
                    handler.onAdNotAvailable();
                }
            }
        });
    }

    public boolean canShow() { return loaded && showing == null; }

    public void show(IADHandler handler) {
        if (!canShow()) {
            handler.onAdError(1);
            return;
        }
        loaded = false;
        showing = handler;
        handler.onAdDisplayed();
    }

    public void close() {
        IADHandler handler = showing;
        showing = null;
        if (handler != null)
            handler.onAdClosed();
    }
}
