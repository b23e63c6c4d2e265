package unnamed;

/**
 * Mutable set of state values, either defaulted or copied from a {@link PlayerStateBuilder}.
 */
public final class PlayerState {

  public long startTimeUs;

  public int flags;

  public long endTimeUs;

  public long positionUs;

  public int trackIndex;

  public boolean isEnabled;

  public TrackState[] tracks;

  public long durationUs;

  public int typeIndex;

  public StateMetadata metadata;

  public Position initialPosition;

  public Position endPosition;

  public int sourceIndex;

  public int id;

  /**
   * Creates an instance with default values.
   */
  public PlayerState() {
    this.trackIndex = -1;
    this.durationUs = -1L;
    this.startTimeUs = -1L;
    this.endTimeUs = -9223372036854775807L;
    this.positionUs = -9223372036854775807L;
    this.flags = 0;
    this.isEnabled = true;
    this.sourceIndex = -1;
  }

  /**
   * Creates an instance with the values of the given builder.
   */
  public PlayerState(PlayerStateBuilder builder) {
    id = builder.id;
    trackIndex = builder.trackIndex;
    durationUs = builder.durationUs;
    startTimeUs = builder.startTimeUs;
    endTimeUs = builder.endTimeUs;
    positionUs = builder.positionUs;
    metadata = builder.metadata;
    flags = builder.flags;
    tracks = builder.tracks;
    typeIndex = builder.typeIndex;
    initialPosition = builder.initialPosition;
    endPosition = builder.endPosition;
    isEnabled = builder.isEnabled;
    sourceIndex = builder.sourceIndex;
  }
}
