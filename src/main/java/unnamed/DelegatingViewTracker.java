/*
 * Fans out each view and ad event to two trackers. Every one of the eight overrides first calls
 * delegate directly on the caller's thread, then wraps the same arguments in a task for listener
 * and hands it to ThreadUtils.post. Because of that order, delegate always handles an event before
 * the listener task exists, and an exception from delegate means no task is posted for that event.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

public final class DelegatingViewTracker extends BaseViewTracker {
    /**
     * Called inline for every event, ahead of the posted task.
     */
    public final ViewTracker delegate;
    /**
     * Never called directly here; each posted task captures this reference along with the event's
     * arguments at the moment of the call.
     */
    public final ViewTracker listener;

    public DelegatingViewTracker(ViewTracker delegate, ViewTracker listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public final void onViewAttached(JSONObject config, View view, Activity activity) {
        delegate.onViewAttached(config, view, activity);
        // The task carries all three arguments so listener sees the same config, view and activity
        // that delegate just handled.
        ThreadUtils.post(new ViewAttachedTask(listener, config, view, activity));
    }

    @Override
    public final void onWebViewAttached(JSONObject config, WebView view, Activity activity) {
        delegate.onWebViewAttached(config, view, activity);
        ThreadUtils.post(new WebViewAttachedTask(listener, config, view, activity));
    }

    @Override
    public final void onViewDetached(JSONObject config, View view, Activity activity) {
        delegate.onViewDetached(config, view, activity);
        ThreadUtils.post(new ViewDetachedTask(listener, config, view, activity));
    }

    @Override
    public final void onViewClicked(JSONObject config, View view, Activity activity) {
        delegate.onViewClicked(config, view, activity);
        ThreadUtils.post(new ViewClickedTask(listener, config, view, activity));
    }

    @Override
    public final void onViewImpression(JSONObject config, View view, Activity activity) {
        delegate.onViewImpression(config, view, activity);
        ThreadUtils.post(new ViewImpressionTask(listener, config, view, activity));
    }

    @Override
    public final void onViewAd(JSONObject config, View view, AdData adData, Activity activity) {
        delegate.onViewAd(config, view, adData, activity);
        ThreadUtils.post(new ViewAdTask(listener, config, view, adData, activity));
    }
    
    @Override
    public final void onViewTest(JSONObject config, View view, ViewTest viewTest, Activity activity) {
        delegate.onViewTest(config, view, viewTest, activity);
        ThreadUtils.post(new ViewTestTask(listener, config, view, viewTest, activity));
    }

    @Override
    public final void onWebViewAd(JSONObject config, WebView view, AdData adData, Activity activity) {
        delegate.onWebViewAd(config, view, adData, activity);
        ThreadUtils.post(new WebViewAdTask(listener, config, view, adData, activity));
    }
}
