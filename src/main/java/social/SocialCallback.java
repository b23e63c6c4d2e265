package social;

/** The outcome of a follow: 0 done, 1 failed. */
public interface SocialCallback {
    void onResult(int result);
}
