package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

/**
 * Represents a key-value pair
 * Stores a key and a value and provides methods for equality comparison, hashing, and string representation
 */
public final class ParamPair {
  public final String key;
  public final String value;

  /**
   * Creates a new ParamPair with the specified name and value
   * Validates that both name and value are not null, empty, or blank
   */
  public ParamPair(String key, String value) {
    if (key == null || key.trim().isEmpty()) {
      Logs.error(StringFog.decrypt("", ""));
      throw null;
    } else if (value == null || value.trim().isEmpty()) {
      Logs.error(StringFog.decrypt("", ""));
      throw null;
    } else {
      this.key = key;
      this.value = value;
    }
  }

  /**
   * Returns whether this object is equal to another object
   * Two objects are equal if they are the same instance or if they are of the same type and have the same name and value
   */
  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ParamPair)) {
      return false;
    }
    ParamPair pair = (ParamPair) obj;
    return key.equals(pair.key) && value.equals(pair.value);
  }

  /**
   * Returns a hash code value for this object based on its name, value and fixed settings
   */
  @Override
  public final int hashCode() {
    return (((((key.hashCode() * 31) + value.hashCode()) * 31 + 2) * 31 + 2) * 31) + Long.valueOf(300000L).hashCode();
  }

  /**
   * Returns a string representation of this object containing the key, the value and two fixed settings
   */
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(StringFog.decrypt("", ""));
    sb.append(key);
    sb.append('\'');
    sb.append(StringFog.decrypt("", ""));
    sb.append(value);
    sb.append('\'');
    sb.append(StringFog.decrypt("", ""));
    sb.append(2);
    sb.append(StringFog.decrypt("", ""));
    sb.append(2);
    return ObjectsUtil.finishString("", "", "", sb);
  }
}
