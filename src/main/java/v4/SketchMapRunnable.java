/*
 * Packs the three values into a Bundle and adds a new SketchMapFragment on top of the activity's
 * content view. The values reach the fragment only through these arguments.
 */
package v4;

import android.os.Bundle;

import com.drabevel.VTT.SDActivity;
import com.drabevel.VTT.SDHelper;
import com.drabevel.VTT.SketchMapFragment;

/** Shows the sketch-map screen of that type over the game. */
public final class SketchMapRunnable implements Runnable {
    public final int type;
    public final boolean firstTime;
    public final long context;

    public SketchMapRunnable(int type, boolean firstTime, long context) {
        this.type = type;
        this.firstTime = firstTime;
        this.context = context;
    }

    @Override
    public void run() {
        SDActivity activity = (SDActivity) SDHelper.activity;
        Bundle arguments = new Bundle();
        // The fragment gets these values only under these exact keys, including the "bFirstTime"
        // spelling.
        arguments.putInt("type", type);
        arguments.putBoolean("bFirstTime", firstTime);
        arguments.putLong("context", context);
        SketchMapFragment fragment = new SketchMapFragment();
        fragment.setArguments(arguments);
        // add, unlike replace, leaves the game view in place beneath the fragment; commit
        // schedules the transaction rather than running it at once.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }
}
