/*
 * Sets the first argument, cast to WebApp, as WebViewApp's current app. It ignores the context and
 * returns null.
 */
package unnamed;

import com.unity3d.services.core.webview.WebViewApp;

import java.util.ArrayList;

public final class CurrentAppSetter implements ValueFunction {
    @Override
    public final Object apply(final ArrayList args, final CallContext context) {

        WebViewApp.setCurrentApp((WebApp) args.get(0));
        return null;
    }
}
