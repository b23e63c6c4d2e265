package rewards;

/** Told when a rewarded ad becomes available or goes away. */
public interface AdStateListener {
    void onAvailabilityChanged();
}
