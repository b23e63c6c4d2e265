package social;

import android.app.Activity;

import com.drabevel.VTT.SDActivity;

/** A social network the player can follow the game on. */
public abstract class SocialPlatform {
    public Activity activity;

    public SocialPlatform(Activity activity) {
        this.activity = activity;
    }

    public void attachActivity(SDActivity sdActivity) {
        this.activity = sdActivity;
    }

    /** Called before follow. */
    public void prepare() {
    }

    public abstract boolean isAppInstalled();

    public abstract void follow(String target, SocialHelp.ResultWrapper callback);
}
