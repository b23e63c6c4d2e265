package unnamed;

/**
 * This class holds and processes gain data from an integer containing packed gain information
 */
public final class GainField {
  public final int originator;

  public final int name;

  public final float gain;

  public GainField(float gainDb, int name, int originator) {
    this.name = name;
    this.originator = originator;
    this.gain = gainDb;
  }

  /**
   * Decodes a packed integer into a {@code GainField} object
   * Bit-shifts and masks to extract the name value, originator, and gain data
   */
  public static GainField decode(int data) {
    int name = data >> 13;
    if (name == 0) {
      return null;
    } else {
      int gainDb = (data & 0x200) != 0 ? -1 : 1;
      int gain = data & 511;
      return new GainField((float) gain * (float) gainDb / 10.0f, name, data >> 10 & 7);
    }
  }

  /**
   * Checks if this object is equal to another object
   * Returns true if the object is an instance of GainField and has the same name, originator, and gain values
   */
  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof GainField)) {
      return false;
    }
    GainField other = (GainField) obj;
    return this.name == other.name && this.originator == other.originator && Float.compare(this.gain, other.gain) == 0;
  }

  /**
   * Returns a hash code for this object
   * Calculates the hash code by combining the individual hash codes of name, originator, and gain values
   */
  @Override
  public final int hashCode() {
    int name = this.name;
    int originator = this.originator;
    float gain = this.gain;
    return Float.hashCode(gain) + ((name * 31 + originator) * 31);
  }

  /**
   * Returns a string representation of this object
   * Includes the values of the name, originator, and gain properties in the format 'GainField{name=..., originator=..., gain=...}'
   */
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder(76 + String.valueOf(this.name).length() + String.valueOf(this.originator).length() + String.valueOf(this.gain).length());
    sb.append("GainField{name=");
    sb.append(this.name);
    sb.append(", originator=");
    sb.append(this.originator);
    sb.append(", gain=");
    sb.append(this.gain);
    sb.append("}");
    return sb.toString();
  }
}
