/*
 * Keeps one shared list of interstitial callbacks and calls each, in registration order, for every
 * event passed to dispatch, handing it that pass's live iterator.
 */
package com.drabevel.OtherSDKHelp;

import com.chartboost.sdk.Model.CBError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Hands ChartboostHelp's interstitial events to every registered callback; a callback may drop
 * itself during an event through the iterator it is given.
 */
public final class InterstitialCallbackHub {
    private static final InterstitialCallbackHub instance = new InterstitialCallbackHub();
    private final List<InterstitialCallback> callbacks = new ArrayList<>();

    public interface InterstitialCallback {
        void didCacheInterstitial(Iterator<InterstitialCallback> iterator, String location);

        void didClickInterstitial(Iterator<InterstitialCallback> iterator, String location);

        void didCloseInterstitial(Iterator<InterstitialCallback> iterator, String location);

        void didDismissInterstitial(Iterator<InterstitialCallback> iterator, String location);

        void didDisplayInterstitial(Iterator<InterstitialCallback> iterator, String location);

        void didFailToLoadInterstitial(Iterator<InterstitialCallback> iterator, String location, CBError.CBImpressionError error);
    }

    public static InterstitialCallbackHub getInstance() {
        return instance;
    }

    public void addCallback(InterstitialCallback callback) {
        // contains uses equals, so registering the same callback twice keeps one entry.
        if (!callbacks.contains(callback))
            callbacks.add(callback);
    }

    public void removeCallback(InterstitialCallback callback) {
        // Not for use from a callback while dispatch runs: changing the list outside the iterator
        // can make the ongoing pass throw ConcurrentModificationException. Inside a callback, use
        // iterator.remove() instead.
        callbacks.remove(callback);
    }

    /** Event 0 cache, 1 click, 2 close, 3 dismiss, 4 display, 5 failed to load. */
    public void dispatch(int event, String location, CBError.CBImpressionError error) {
        for (Iterator<InterstitialCallback> it = callbacks.iterator(); it.hasNext();) {
            InterstitialCallback callback = it.next();
            // Every code above 4, not only 5, goes to didFailToLoadInterstitial, the only event
            // that receives error.
            switch (event) {
                case 0: callback.didCacheInterstitial(it, location); break;
                case 1: callback.didClickInterstitial(it, location); break;
                case 2: callback.didCloseInterstitial(it, location); break;
                case 3: callback.didDismissInterstitial(it, location); break;
                case 4: callback.didDisplayInterstitial(it, location); break;
                default: callback.didFailToLoadInterstitial(it, location, error); break;
            }
        }
    }
}
