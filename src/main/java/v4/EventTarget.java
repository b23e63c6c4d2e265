package v4;

/**
 * The game's host as SDHelper sees it: results bound for native code are queued on its GL thread.
 */
public interface EventTarget {
    void queueGlRunnable(Runnable runnable);
}
