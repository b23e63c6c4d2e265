/*
 * run casts SDHelper.activity to SDActivity and then reads its adView, so SDHelper must hold an
 * SDActivity, and the view calls need the UI thread. For codes 5 and 6, flag is passed to
 * ChartboostHelp as it stands.
 */
package p4;

import android.view.View;

import com.drabevel.OtherSDKHelp.ChartboostHelp;
import com.drabevel.VTT.SDActivity;
import com.drabevel.VTT.SDHelper;
import com.google.android.gms.ads.AdRequest;

/**
 * 2 shows or hides the banner, 3 loads or drops it, 4 sets the gender on its ad request (male or
 * female), 5 frees interstitials, 6 enables them.
 */
public final class BooleanRunnable implements Runnable {
    public final boolean flag;
    public final int code;

    public BooleanRunnable(boolean flag, int code) {
        this.flag = flag;
        this.code = code;
    }

    @Override
    public void run() {
        SDActivity activity = (SDActivity) SDHelper.activity;
        switch (code) {
            case 2:
                activity.adView.setVisibility(flag ? View.VISIBLE : View.GONE);
                return;
            case 3:
                if (flag)
                    activity.loadBanner();
                else
                    activity.adView.destroy();
                return;
            case 4:
                // This code has no way back to GENDER_UNKNOWN: false means female.
                activity.adGender = flag ? AdRequest.GENDER_MALE : AdRequest.GENDER_FEMALE;
                // Reloads because the gender is read only when loadBanner builds a request.
                activity.loadBanner();
                return;
            case 5:
                ChartboostHelp.setFreed(flag);
                return;
            case 6:
                ChartboostHelp.setEnabled(flag);
                return;
        }
    }
}
