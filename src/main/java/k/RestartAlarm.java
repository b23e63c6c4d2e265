package k;

import android.app.AlarmManager;
import android.app.PendingIntent;

/**
 * What _JNI_FinishRestartApplication needs to relaunch the game: the AlarmManager and the
 * PendingIntent that starts SDActivity again. Read under this object's lock.
 */
public final class RestartAlarm {
    public AlarmManager alarmManager;
    public PendingIntent pendingIntent;

    public RestartAlarm(AlarmManager alarmManager, PendingIntent pendingIntent) {
        this.alarmManager = alarmManager;
        this.pendingIntent = pendingIntent;
    }
}
