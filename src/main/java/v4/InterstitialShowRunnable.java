/*
 * One object is both the task that requests the ad and the listener ChartboostHelp calls back, so
 * the three ids travel with it. Both callbacks go through answer, which moves the reply onto the
 * GL thread before native code runs. The object can also be written to and rebuilt from a Parcel,
 * which keeps the three longs in one fixed order.
 */
package v4;

import android.os.Parcel;

import com.drabevel.OtherSDKHelp.ChartboostHelp;
import com.drabevel.VTT.SDActivity;
import com.drabevel.VTT.SDHelper;

/**
 * Asks ChartboostHelp for an interstitial. The engine hears, through its JNI callback with adid,
 * on callbackID whether the interstitial finished (1) or not (0), and on resultChanged whether it
 * is displayed (1) or gone (0).
 */
public final class InterstitialShowRunnable implements Runnable, ChartboostHelp.onFinishedListener {
    public final long callbackID;
    public final long resultChanged;
    public final long adid;

    public InterstitialShowRunnable(long callbackID, long resultChanged, long adid) {
        this.callbackID = callbackID;
        this.resultChanged = resultChanged;
        this.adid = adid;
    }

    @Override
    public void run() {
        ChartboostHelp.showInterstitial(this);
    }

    @Override
    public void onFinished(boolean success) {
        answer(success, callbackID);
    }

    @Override
    public void onInterstitialEvent(boolean isDisplayed) {
        answer(isDisplayed, resultChanged);
    }

    /**
     * The parameter hides the field: onFinished passes the callbackID field and
     * onInterstitialEvent passes resultChanged, so one helper serves both channels, with adid
     * always the third argument.
     */
    private void answer(final boolean yes, final long callbackID) {
        ((SDActivity) SDHelper.activity).queueGlRunnable(new Runnable() {
            public void run() {
                SDHelper.nativeCallJNICallback(yes ? 1 : 0, callbackID, adid);
            }
        });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // createFromParcel reads in this same order, callbackID, resultChanged, adid; changing one
        // side alone would swap the ids.
        out.writeLong(callbackID);
        out.writeLong(resultChanged);
        out.writeLong(adid);
    }

    /**
     * Java evaluates the three readLong arguments left to right, so they land in the constructor
     * in the order they were written.
     */
    public static final Creator<InterstitialShowRunnable> CREATOR = new Creator<InterstitialShowRunnable>() {
        public InterstitialShowRunnable createFromParcel(Parcel in) {
            return new InterstitialShowRunnable(in.readLong(), in.readLong(), in.readLong());
        }

        public InterstitialShowRunnable[] newArray(int size) {
            return new InterstitialShowRunnable[size];
        }
    };
}
