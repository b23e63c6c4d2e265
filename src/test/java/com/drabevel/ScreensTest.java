package com.drabevel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.WindowManager;

import com.drabevel.VTT.R;
import com.drabevel.VTT.SDHelper;

import engine.Engine;

import org.junit.Test;

public class ScreensTest extends GameTestBase {
    @Test
    public void dialogButtonReachesTheEngineWithItsIds() {
        // The last two numbers are ids the engine gets back with the answer, expected as 11L and
        // 22L.
        SDHelper.showDialog("Title", "Text", new String[] {"Yes", "No"}, 11, 22);
        idle();
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The first value is the pressed button: 0 for the negative button here, while the quit
        // dialog's positive button gives 1.
        assertArrayEquals(new Object[] {0, 11L, 22L}, Engine.last("nativeSetDialogResult"));
    }

    @Test
    public void confirmingTheQuitDialogEndsTheGame() {
        SDHelper.showQuitGameDialog(5, 6);
        idle();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertArrayEquals(new Object[] {1, 5L, 6L}, Engine.last("nativeSetDialogResult"));
        // Besides answering the engine, confirming the quit dialog finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hideSplashScreenRemovesTheSplash() {
        SDHelper.hideSplashScreen();
        idle();
        // splashView becomes null once the splash is removed.
        assertNull(activity.splashView);
    }

    @Test
    public void fullScreenPromptTogglesTheStoredMode() {
        SDHelper._JNI_TriggerFullScreen();
        idle();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The default of true makes this assert fail if fullScreenMode was never written as false.
        assertFalse(activity.getSharedPreferences("com.drabevel.VTT.global.options", 0).getBoolean("fullScreenMode", true));
        restart();
        // After the restart the window lacks FLAG_FULLSCREEN, and the prompt now offers to enter
        // full screen instead.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SDHelper._JNI_TriggerFullScreen();
        idle();
        assertEquals(activity.getString(R.string.enter_fullscreen), shadowOf((AlertDialog) latestDialog()).getMessage().toString());
    }

    @Test
    public void backLeavesDialogsThatMustAnswerOpen() {
        SDHelper.showDialog("Title", "Text", new String[] {"Yes", "No"}, 11, 22);
        idle();
        // Back must leave both the ordinary dialog and the quit dialog open, and no answer may
        // reach the engine.
        latestDialog().onBackPressed();
        assertTrue(latestDialog().isShowing());
        SDHelper.showQuitGameDialog(5, 6);
        idle();
        latestDialog().onBackPressed();
        assertTrue(latestDialog().isShowing());
        assertNull(Engine.last("nativeSetDialogResult"));
    }

    @Test
    public void urlsOpenTheFirstPageAnAppCanShow() {
        SDHelper.openURL("https://example.com/a");
        idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/a", opened.getDataString());
        SDHelper.showMoreGamesView();
        idle();
        // showMoreGamesView opens the more_games_url string resource the same way.
        assertEquals(activity.getString(com.drabevel.VTT.R.string.more_games_url), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void emailComposesToTheAddress() {
        SDHelper.sendEmailTo("a@b.c", "Hi", "Body");
        idle();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        // The address is carried as the scheme-specific part of the data uri, and the subject as
        // EXTRA_SUBJECT.
        assertEquals("a@b.c", mail.getData().getSchemeSpecificPart());
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void openingAMissingAppAnswersFailure() {
        SDHelper._JNI_OpenApp("com.example.none", "", 3, 4);
        idle();
        // -1 reports that no app with that package could be opened, together with the ids 3 and 4.
        assertArrayEquals(new Object[] {-1, 3L, 4L}, Engine.last("nativeCallJNICallback"));
    }

    @Test
    public void resolveHostAnswersTheAddressOrFailure() throws Exception {
        SDHelper._JNI_ResolveHostAsync("localhost", 8, 9);
        SDHelper._JNI_ResolveHostAsync("no-such-host.invalid", 10, 11);
        // The lookups finish off the main thread, so the loop waits up to 100 rounds of 50 ms,
        // about 5 seconds, for both answers.
        for (int i = 0; i < 100 && Engine.all("nativeCallJNICallbackStringBool").size() < 2; i++) {
            Thread.sleep(50);
            idle();
        }
        // The answers may come in either order, so each is picked by its first id, at index 2.
        Object[] ok = Engine.all("nativeCallJNICallbackStringBool").stream().filter(c -> c[2].equals(8L)).findFirst().get();
        assertEquals(true, ok[1]);
        Object[] failed = Engine.all("nativeCallJNICallbackStringBool").stream().filter(c -> c[2].equals(10L)).findFirst().get();
        // The .invalid domain never resolves, so the expected answer is an empty string, false and
        // the ids 10 and 11.
        assertArrayEquals(new Object[] {"", false, 10L, 11L}, failed);
    }

    @Test
    public void postJNICallbackRunsOnTheGlThread() {
        SDHelper.postJNICallback(1, 2, 3);
        // Nothing is delivered until idle() runs the posted callback.
        assertNull(Engine.last("nativeCallJNICallback"));
        idle();
        assertArrayEquals(new Object[] {1, 2L, 3L}, Engine.last("nativeCallJNICallback"));
    }

    /**
     * Gives the resource id the sketch map's background image was created from, which identifies
     * the page shown.
     */
    private int pageShown() {
        android.widget.ImageView image = activity.findViewById(com.drabevel.VTT.R.id.sm_bg_image);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private int shown(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void oneTimeMapOfOnePageClosesAtOnceWithoutTheCheckbox() {
        // The arguments come back on close as type, checkbox state and id; type 0 with a single
        // page hides the right button and the checkbox.
        SDHelper.showSketchMapView(0, true, 5);
        idle();
        assertEquals(android.view.View.GONE, shown(com.drabevel.VTT.R.id.sm_btn_right));
        assertEquals(android.view.View.GONE, shown(com.drabevel.VTT.R.id.sm_cb));
        activity.findViewById(com.drabevel.VTT.R.id.sm_btn_close).performClick();
        idle();
        // Closing reports type 0, an unchecked box and id 5, and the map's views are removed from
        // the activity.
        assertArrayEquals(new Object[] {0, false, 5L}, Engine.last("nativeSketchMapViewClosed"));
        assertNull(activity.findViewById(com.drabevel.VTT.R.id.sm_btn_close));
    }

    @Test
    public void pagingStopsAtBothEnds() {
        // Type 2 has the pages sm_score1 and sm_score2. Left on the first page and a second right
        // on the last page leave the page unchanged; the checkbox appears on the last page, and
        // the left button is hidden again on the first.
        SDHelper.showSketchMapView(2, false, 5);
        idle();
        android.view.View left = activity.findViewById(com.drabevel.VTT.R.id.sm_btn_left);
        android.view.View right = activity.findViewById(com.drabevel.VTT.R.id.sm_btn_right);
        left.performClick();
        assertEquals(com.drabevel.VTT.R.drawable.sm_score1, pageShown());
        right.performClick();
        right.performClick();
        assertEquals(com.drabevel.VTT.R.drawable.sm_score2, pageShown());
        assertEquals(android.view.View.VISIBLE, shown(com.drabevel.VTT.R.id.sm_cb));
        left.performClick();
        assertEquals(com.drabevel.VTT.R.drawable.sm_score1, pageShown());
        assertEquals(android.view.View.GONE, left.getVisibility());
        assertEquals(android.view.View.VISIBLE, right.getVisibility());
    }

    @Test
    public void sketchMapClosesWithTypeCheckboxAndId() {
        SDHelper.showSketchMapView(1, false, 99);
        idle();
        android.view.View right = activity.findViewById(com.drabevel.VTT.R.id.sm_btn_right);
        android.view.View close = activity.findViewById(com.drabevel.VTT.R.id.sm_btn_close);
        // The close button stays hidden until the last page is reached, here after a single right
        // press.
        assertEquals(android.view.View.GONE, close.getVisibility());
        right.performClick();
        assertEquals(android.view.View.VISIBLE, close.getVisibility());
        ((android.widget.CheckBox) activity.findViewById(com.drabevel.VTT.R.id.sm_cb)).setChecked(true);
        close.performClick();
        idle();
        // Close reports type 1, the checked box as true and id 99.
        assertArrayEquals(new Object[] {1, true, 99L}, Engine.last("nativeSketchMapViewClosed"));
    }
}
