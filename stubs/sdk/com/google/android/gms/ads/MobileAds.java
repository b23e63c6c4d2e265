/*
 * Stand-in for Google Mobile Ads (members the project calls only). There is no ad server here:
 * while fill is true a request loads a plain ad, shown as a dialog until it is closed; while it
 * is false every request ends in no fill.
 */
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;

public final class MobileAds {
    public static boolean fill = true;
    /** How long a full-screen ad plays before its reward is earned. */
    public static final long PLAY_MILLIS = 5000;

    /** A plain full-screen ad: a dialog that stays until its close button is pressed. */
    public static AlertDialog showPlainAd(Context context, DialogInterface.OnClickListener onClose) {
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(200, 120, 0));
        AlertDialog dialog = new AlertDialog.Builder(context).setView(ad).setCancelable(false)
                .setPositiveButton("Close", onClose).create();
        dialog.show();
        return dialog;
    }
}
