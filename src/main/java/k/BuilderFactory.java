package k;

/**
 * What _JNI_FinishRestartApplication needs to relaunch the game: the AlarmManager and the
 * PendingIntent that starts SDActivity again. Read under this object's lock.
 */
public final class BuilderFactory {
    public Object alarmManager;
    public Object pendingIntent;

    public BuilderFactory(Object alarmManager, Object pendingIntent) {
        this.alarmManager = alarmManager;
        this.pendingIntent = pendingIntent;
    }
}
