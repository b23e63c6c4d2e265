/*
 * Opens pages from SDHelper on SDHelper.activity: either the single URL given, or the first of
 * several that some installed app can handle.
 */
package androidx.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.drabevel.VTT.SDHelper;

/**
 * Opens web pages for SDHelper: code 21 opens the one URL, code 22 the first of the URLs that
 * some app can open.
 */
public final class OpenUrlRunnable implements Runnable {
    public final Object urls;
    public final int code;

    public OpenUrlRunnable(Object urls, int code) {
        this.urls = urls;
        this.code = code;
    }

    @Override
    public void run() {
        Activity activity = (Activity) SDHelper.activity;
        // Only code 21 reads urls as one String; every other code casts it to String[].
        if (code == 21) {
            open(activity, (String) urls);
            return;
        }
        for (String url : (String[]) urls) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // A null from resolveActivity means no app handles that URL, so the loop tries the
            // next one; if none resolves, nothing opens.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
                return;
            }
        }
    }

    public static void open(Activity activity, String url) {
        // A missing handler only prints the stack trace.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
