/*
 * Runs on the UI thread, posted by SDHelper._JNI_OpenApp, to launch the app installed under
 * packageName. After a successful launch it copies clipText to the clipboard if clipText is not
 * empty; a missing clipboard service counts as failure. If callbackId is nonzero, it then queues
 * an OpenAppCallback with the success flag.
 */
package com.drabevel.VTT;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;


public final class OpenAppTask implements Runnable {
    public OpenAppTask(String packageName, String clipboard, long callbackId,
            long callbackArg) {
        this.packageName = packageName;
        this.clipText = clipboard;
        this.callbackId = callbackId;
        this.callbackData = callbackArg;
    }

    public final String packageName;
    public final String clipText;
    public final long callbackId;
    public final long callbackData;

    @Override
    public void run() {
        boolean bSucc;
        SDActivity sdActivity = (SDActivity) SDHelper.activity;
        PackageManager packageManager = sdActivity.getPackageManager();
        try {
            Intent launch = packageManager
                    .getLaunchIntentForPackage(this.packageName);
            // A null launch intent (package not installed, or no launcher activity) takes the same
            // failure path as the catch below.
            if(launch == null)
            {
                throw new PackageManager.NameNotFoundException();
            }
            launch.addCategory(Intent.CATEGORY_LAUNCHER);
            sdActivity.startActivity(launch);
            bSucc = true;
            // clipText must not be null. The copy happens only after startActivity succeeded.
            if(!clipText.isEmpty())
            {
                ClipboardManager clipboard = (ClipboardManager) sdActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    ClipData clip = ClipData.newPlainText("wx", clipText);
                    clipboard.setPrimaryClip(clip);
                }
                else
                {
                    bSucc = false;
                }
            }
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            bSucc = false;
        }
        
        // A callbackId of 0 means the caller wants no reply.
        if(callbackId != 0)
        {
            SDHelper.activity.queueGlRunnable(new OpenAppCallback(this, bSucc));
        }
    }
}
