/*
 * Opens a social profile in the native app when some activity accepts its custom-scheme URI, and
 * falls back to the web page otherwise. It reports 0 to the callback once either launch succeeds
 * and 1 when both fail. The platform field picks the URL scheme: 0 gives Facebook-style URLs and
 * every other value gives Twitter-style ones. The url passed to follow is split on '/', with its
 * first segment going into the web address and its second into the app URI.
 */
package social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.drabevel.VTT.SDActivity;

public class SocialLinkHandler extends SocialPlatform {
    /**
     * Fixed at construction; follow, isAppInstalled and attachActivity all switch on it.
     */
    public final int platform;

    public SocialLinkHandler(Activity activity, int platform) {
        super(activity);
        this.platform = platform;
    }

    @Override
    public final void follow(String url, SocialHelp.ResultWrapper callback) {
        switch (this.platform) {
            case 0: {
                String webBase = "https://www.facebook.com/";
                String appScheme = "fb://page/";
                String[] parts = url.split("/");
                String webUrl = webBase + parts[0];
                String appUrl = appScheme + parts[1];
                try {
                    Intent appIntent =
                            new Intent("android.intent.action.VIEW",
                                    Uri.parse(appUrl));
                    activity.startActivity(appIntent);
                } catch (Exception appError) {
                    try {
                        Intent webIntent =
                                new Intent("android.intent.action.VIEW",
                                        Uri.parse(webUrl));
                        activity.startActivity(webIntent);
                    } catch (Exception webError) {
                        callback.onResult(1);
                        return;
                    }
                }
                callback.onResult(0);
                return;
            }

            default: {
                String webBase = "https://twitter.com/";
                String appScheme = "twitter://user?screen_name=";
                String[] parts = url.split("/");
                // split drops trailing empty segments, so "name" or "name/" yields one part and is
                // reported as failure 1 before any launch is tried.
                if (parts.length < 2) {
                    callback.onResult(1);
                    return;
                }
                String webUrl = webBase + parts[0];
                String appUrl = appScheme + parts[1];
                try {
                    activity.startActivity(
                        new Intent("android.intent.action.VIEW",
                                Uri.parse(appUrl)));
                } catch (Exception appError) {
                    try {
                        activity.startActivity(
                            new Intent("android.intent.action.VIEW",
                                    Uri.parse(webUrl)));
                    } catch (Exception webError) {
                        callback.onResult(1);
                        return;
                    }
                }
                callback.onResult(0);
                return;
            }
        }
    }

    @Override
    public final boolean isAppInstalled() {
        switch (this.platform) {
            case 0:
                Context context = activity;
                Intent intent = new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("fb://page/"));
                return !context.getPackageManager()
                        .queryIntentActivities(intent, 0)
                        .isEmpty();
            default:
                return false;
        }
    }

    @Override
    public void attachActivity(SDActivity sdActivity) {
        // Platform 1 stores the activity directly instead of passing it to
        // SocialPlatform.attachActivity.
        switch (this.platform) {
            case 1:
                this.activity = sdActivity;
                break;
            default:
                super.attachActivity(sdActivity);
                break;
        }
    }
}
