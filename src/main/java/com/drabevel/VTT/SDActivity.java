/*
 * onCreate stacks the views from bottom to top: the GL surface, then the banner pinned bottom
 * centre, then the splash on top. It then puts this activity into static fields of Connection,
 * UmengHelp, SocialHelp and VideoManager before calling SDHelper.initialize, so those helpers can
 * reach it once the engine starts. Work for the engine is queued onto the GL thread through
 * queueGlRunnable. Dialog messages are handled on the main thread by handleMessage. Lifecycle
 * calls are passed on to the GL surface and to ChartboostHelp.
 */
package com.drabevel.VTT;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.drabevel.LAN.Connection;
import com.drabevel.OtherSDKHelp.ChartboostHelp;
import com.drabevel.OtherSDKHelp.UmengHelp;
import com.drabevel.OtherSDKHelp.Videos.VideoManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import alert.ButtonAlertDialog;
import backup.BackupAd;
import c4.CodeRunnable;
import k.RestartAlarm;
import social.SocialHelp;
import v4.DialogRequest;
import v4.EventTarget;
import v4.GameServiceClient;
import v4.ServiceSlot;
import v4.UiEvent;

/**
 * The game's launcher Activity: it hosts the engine's GLSurfaceView under a splash view, hands
 * itself to the static helpers that the engine drives, and shows the dialogs SDHelper asks for.
 */
public class SDActivity extends Activity implements EventTarget, Handler.Callback {
    /**
     * Holds the application context rather than the activity, so this static field does not keep a
     * destroyed activity alive.
     */
    public static Context appContext;

    public Handler handler;
    public RestartAlarm restartAlarm;
    public GLSurfaceView glSurfaceView;
    public FrameLayout rootLayout;
    public View splashView;
    public final SDConnectivityChangeReceiver connectivityReceiver = new SDConnectivityChangeReceiver();
    /** The game-services client, signed in or not; sign-out empties it. */
    public final ServiceSlot gameServices = new ServiceSlot();
    public SharedPreferences globalOptions;
    public AdView adView;
    /** The gender set on the banner's ad request; AdRequest.GENDER_UNKNOWN until the game sets it. */
    public int adGender = AdRequest.GENDER_UNKNOWN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Written under the SDActivity.class lock; a reader on another thread needs the same lock
        // to be sure of seeing the value.
        synchronized (SDActivity.class) {
            appContext = getApplicationContext();
        }
        // Bound to the main looper with this as callback, so a message sent from any thread is
        // handled by handleMessage on the UI thread.
        handler = new Handler(Looper.getMainLooper(), this);
        Intent relaunch = new Intent(this, SDActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for the same
        // intent; FLAG_IMMUTABLE meets the mutability flag that Android 12 requires.
        restartAlarm = new RestartAlarm((AlarmManager) getSystemService(Context.ALARM_SERVICE),
                PendingIntent.getActivity(this, 0, relaunch, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        rootLayout = new FrameLayout(this);
        glSurfaceView = new GLSurfaceView(this);
        // setRenderer starts the GL thread; queueEvent in queueGlRunnable and the onPause and
        // onResume calls below need it to have been called.
        glSurfaceView.setRenderer(new GLSurfaceView.Renderer() {
            // The native engine draws from its own side; this renderer only keeps the GL thread.
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {}
            public void onSurfaceChanged(GL10 gl, int width, int height) {}
            public void onDrawFrame(GL10 gl) {}
        });
        rootLayout.addView(glSurfaceView);
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("BANNER_AD_UNIT_ID");
        adView.setVisibility(View.GONE);
        rootLayout.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        splashView = new View(this);
        splashView.setBackgroundColor(Color.rgb(0, 70, 140));
        // Added last so it covers the GL surface and the banner until ArgsRunnable code 24 removes
        // it.
        rootLayout.addView(splashView);
        setContentView(rootLayout);
        CodeRunnable.applyFullScreen(this);
        // Starts with a client before any sign-in; sign-out in ActionRunnable sets it to null and
        // AccountSignInRunnable creates a new one.
        gameServices.current = new GameServiceClient(this);

        Connection.activity = this;
        Connection.glSurfaceView = glSurfaceView;
        UmengHelp.activity = this;
        SocialHelp.activityRef = new WeakReference<Activity>(this);
        VideoManager video = VideoManager.instance;
        video.activityRef = new WeakReference<>(this);
        video.fallbackAd = new BackupAd(this, video);
        video.fallbackAd.load();
        video.loadingAd = true;
        video.loadRewardedAd();
        // A recreated activity finds the previous activity's timer still running; stopping it
        // first leaves a single poll, every 1000 ms, with video as listener.
        if (video.callback != null)
            video.callback.stop();
        video.callback = new MessageScheduler.Callback(video, 1000);
        video.callback.start();
        // Gets the saved state that onSaveInstanceState stored through ChartboostHelp.onSaveState.
        ChartboostHelp.onCreate(this, savedInstanceState);
        loadBanner();

        // True when the manifest marks the app debuggable.
        boolean debugMode = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        SDHelper.initialize(this, this, debugMode, getResources().getConfiguration().orientation);
        UmengHelp.startUpdateCheck();
    }

    @Override
    public void queueGlRunnable(Runnable runnable) {
        glSurfaceView.queueEvent(runnable);
    }

    /** Loads the banner with the gender the game set. */
    public void loadBanner() {
        // A new request is built on every call, so a gender change takes effect only on the next
        // load; that is why BooleanRunnable code 4 reloads.
        adView.loadAd(new AdRequest.Builder().setGender(adGender).build());
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /** Hands a UI event to the engine on the GL thread. */
    public void dispatchEvent(UiEvent event) {
        // UiEvent is queued as a Runnable, so it runs on the GL thread in order with the other
        // queued work.
        queueGlRunnable(event);
    }

    /** Shows the dialogs that SDHelper sends: 1 a dialog with one button per label, 3 the quit confirmation. */
    @Override
    public boolean handleMessage(Message message) {
        DialogRequest request = (DialogRequest) message.obj;
        ButtonAlertDialog dialog = new ButtonAlertDialog(this, request);
        if (message.what == 1) {
            dialog.setTitle(request.caption);
            dialog.setMessage(request.text);
            // Buttons fill the slots in DialogRequest.BUTTONS order; labels beyond the length of
            // BUTTONS get no button. The dialog is its own click handler.
            for (int i = 0; i < request.buttonLabels.length && i < DialogRequest.BUTTONS.length; i++)
                dialog.setButton(DialogRequest.BUTTONS[i], request.buttonLabels[i], dialog);
        } else if (message.what == 3) {
            // Marks the request as a quit confirmation before the dialog is shown; the dialog was
            // given this same request object.
            request.quit = true;
            dialog.setMessage(getString(R.string.quit_game));
            dialog.setButton(ButtonAlertDialog.BUTTON_POSITIVE, getString(R.string.yes), dialog);
            dialog.setButton(ButtonAlertDialog.BUTTON_NEGATIVE, getString(R.string.no), dialog);
        } else {
            // Returning false tells the Handler the message was not handled, and nothing is shown.
            return false;
        }
        dialog.show();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GLSurfaceView needs onResume and onPause from its activity to restart and pause its GL
        // thread.
        glSurfaceView.onResume();
        ChartboostHelp.onResume();
    }

    @Override
    protected void onPause() {
        glSurfaceView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        ChartboostHelp.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ChartboostHelp.onDestroy();
        // A newer game activity may already poll; only this one's poll stops.
        if (VideoManager.instance.activityRef.get() == this)
            VideoManager.instance.callback.stop();
        adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ChartboostHelp.onSaveState(outState);
    }

    @Override
    public void onBackPressed() {
        // When ChartboostHelp.onBackPressed returns true, the press is consumed and the activity
        // stays.
        if (!ChartboostHelp.onBackPressed())
            super.onBackPressed();
    }
}
