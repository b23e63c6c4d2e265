/*
 * The start example: launches SDActivity under Robolectric, the Android host here, the way the
 * launcher starts the game, and prints what the engine stand-in received.
 * Run it with: mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
package engine;

import android.os.Looper;

import com.drabevel.VTT.SDActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        Robolectric.buildActivity(SDActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("The engine received:\n" + Engine.dump());
    }
}
