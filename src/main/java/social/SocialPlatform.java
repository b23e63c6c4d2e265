package social;

import com.drabevel.VTT.SDActivity;

/** A social network the player can follow the game on. */
public abstract class SocialPlatform {
    public Object activity;

    public SocialPlatform(Object activity) {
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
