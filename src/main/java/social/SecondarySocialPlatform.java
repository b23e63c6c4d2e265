package social;

import android.app.Activity;

/** Follows the game's Twitter page (SocialLinkHandler's platform 2). */
public final class SecondarySocialPlatform extends SocialLinkHandler {
    public SecondarySocialPlatform(Activity activity) {
        super(activity, 2);
    }
}
