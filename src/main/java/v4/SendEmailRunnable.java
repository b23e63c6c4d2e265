/*
 * Builds a mailto SENDTO intent carrying subject and body, and starts it from SDHelper's activity;
 * kind is stored but not read in run.
 */
package v4;

import android.content.Intent;
import android.net.Uri;

import com.drabevel.VTT.SDActivity;
import com.drabevel.VTT.SDHelper;

/** Opens the mail app on a new message to the address, with subject and body filled in. */
public final class SendEmailRunnable implements Runnable {
    public final int kind;
    public final String address;
    public final String subject;
    public final String text;

    public SendEmailRunnable(int kind, String address, String subject, String text) {
        this.kind = kind;
        this.address = address;
        this.subject = subject;
        this.text = text;
    }

    @Override
    public void run() {
        // Uri.fromParts treats the address as the whole scheme-specific part, so its characters
        // are encoded rather than parsed as URI syntax.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // With no app able to handle mailto, the exception is only printed and nothing goes back
        // to the engine.
        try {
            ((SDActivity) SDHelper.activity).startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
