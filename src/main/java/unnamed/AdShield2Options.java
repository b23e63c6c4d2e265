package unnamed;

/**
 * This class is a data model for AdShield2Options properties
 * It contains configuration options such as client version, advertising ID usage, and Google Play Services availability
 */
public final class AdShield2Options {

  public final String clientVersion;

  public final boolean shouldGetAdvertisingId;

  public final boolean isGooglePlayServicesAvailable;

  public final long querySignalsTimeoutMs;
  public final long querySignalsCacheTtlSeconds;

  /**
   * Initializes a new instance of the AdShield2Options class with the specified configuration options
   * Sets the client version, advertising ID usage, Google Play Services availability, query signals timeout, and cache TTL
   */
  public AdShield2Options(String version, boolean shouldGetAdvertisingId, boolean isGooglePlayServicesAvailable, long querySignalsTimeoutMs, long querySignalsCacheTtlSeconds) {
    this.clientVersion = version;
    this.shouldGetAdvertisingId = shouldGetAdvertisingId;
    this.isGooglePlayServicesAvailable = isGooglePlayServicesAvailable;
    this.querySignalsTimeoutMs = querySignalsTimeoutMs;
    this.querySignalsCacheTtlSeconds = querySignalsCacheTtlSeconds;
  }

  /**
   * Compares this {@link AdShield2Options} instance with another object for equality
   * Returns true if the objects are the same instance or if they have the same properties and values
   */
  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof AdShield2Options) {
      AdShield2Options other = (AdShield2Options) obj;
      return this.clientVersion.equals(other.clientVersion) && this.shouldGetAdvertisingId == other.shouldGetAdvertisingId && this.isGooglePlayServicesAvailable == other.isGooglePlayServicesAvailable && this.querySignalsTimeoutMs == other.querySignalsTimeoutMs && this.querySignalsCacheTtlSeconds == other.querySignalsCacheTtlSeconds;
    }
    return false;
  }

  /**
   * Returns a hash code value for the object
   * This method calculates a hash code based on the object's properties and their values
   */
  @Override
  public final int hashCode() {
    int hashCode = ((((((this.clientVersion.hashCode() ^ 1000003) * 1000003) ^ (true != this.shouldGetAdvertisingId ? 1237 : 1231)) * 1000003) ^ (true != this.isGooglePlayServicesAvailable ? 1237 : 1231)) * 1000003) ^ 1237;
    int i = (hashCode * 1000003) ^ ((int) this.querySignalsTimeoutMs);
    return (((i * 1000003) ^ 1237) * 1000003) ^ ((int) this.querySignalsCacheTtlSeconds);
  }

  /**
   * Returns a string representation of the object
   * This method provides a human-readable string containing the values of the object's properties
   */
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder(clientVersion.length() + 236);
    sb.append("AdShield2Options{clientVersion=");
    sb.append(clientVersion);
    sb.append(", shouldGetAdvertisingId=");
    sb.append(shouldGetAdvertisingId);
    sb.append(", isGooglePlayServicesAvailable=");
    sb.append(isGooglePlayServicesAvailable);
    sb.append(", enableQuerySignalsTimeout=");
    sb.append(false);
    sb.append(", querySignalsTimeoutMs=");
    sb.append(querySignalsTimeoutMs);
    sb.append(", enableQuerySignalsCache=");
    sb.append(false);
    sb.append(", querySignalsCacheTtlSeconds=");
    sb.append(querySignalsCacheTtlSeconds);
    sb.append("}");
    return sb.toString();
  }
}
