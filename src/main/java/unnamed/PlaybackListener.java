package unnamed;

/**
 * This interface defines callbacks that receive a {@link Track} together with a flag
 */
public interface PlaybackListener {

  /**
   * Called with a track, a flag and an integer value
   */
  void onPlaybackStarted(Track track, boolean flag, int value);

  /**
   * Called with a track and a flag
   */
  void onPlaybackStopped(Track track, boolean flag);

  /**
   * Called with a result item, a track and a flag
   */
  void onItemChanged(ResultItem resultItem, Track track, boolean flag);
}
