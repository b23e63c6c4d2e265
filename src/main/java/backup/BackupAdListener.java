package backup;

/** Told when the backup ad closes. */
public interface BackupAdListener {
    default void onClosed(boolean watched) {
    }
}
