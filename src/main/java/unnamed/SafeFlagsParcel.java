package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class is used to parcel flags related data
 * Stores boolean flag values (flagA, flagB, and flagC) and writes them to a Parcel
 */
public final class SafeFlagsParcel extends SafeParcelableBase {
  public static final Parcelable.Creator<SafeFlagsParcel> CREATOR = new SafeFlagsCreator(8);

  public SafeFlagsParcel(boolean flagA, boolean flagB, boolean flagC) {
    this.flagA = flagA;
    this.flagB = flagB;
    this.flagC = flagC;
  }

  public final boolean flagA;
  public final boolean flagB;
  public final boolean flagC;

  /**
   * Constructs a {@link SafeFlagsParcel} from the provided {@link FlagsOptions} object
   * Copies the boolean flags from the given options to a new parcel instance
   */
  public SafeFlagsParcel(FlagsOptions flagsOptions) {
    this(flagsOptions.flagA, flagsOptions.flagB, flagsOptions.flagC);
  }

  /**
   * Writes the flags to the given Parcel object
   * Writes the values of flagA, flagB, and flagC
   */
  @Override
  public final void writeToParcel(Parcel out, int flags) {
    int pos = ParcelWriter.fillHeader(out, 20293);
    ParcelWriter.writeHeader(out, 2, 4);
    boolean first = flagA;
    out.writeInt(first ? 1 : 0);
    ParcelWriter.writeHeader(out, 3, 4);
    boolean second = flagB;
    out.writeInt(second ? 1 : 0);
    ParcelWriter.writeHeader(out, 4, 4);
    boolean third = flagC;
    out.writeInt(third ? 1 : 0);
    ParcelWriter.finishObjectHeader(out, pos);
  }
}
