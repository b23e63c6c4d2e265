package social;

import android.app.Activity;

/** Follows the game's Facebook page (SocialLinkHandler's platform 0). */
public final class PrimarySocialPlatform extends SocialLinkHandler {
    public PrimarySocialPlatform(Activity activity) {
        super(activity, 0);
    }
}
