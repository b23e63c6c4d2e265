package unnamed;

/**
 * Container class for holding a timestamp with its corresponding payload data
 * Represents a data packet with an associated time value and flags field
 */
public final class TimedPayload {
  public final long timestamp;
  public final int flags;
  public final byte[] data;

  public TimedPayload(long timestamp, byte[] payload, int flags) {
    this.data = payload;
    this.timestamp = timestamp;
    this.flags = flags;
  }
}
