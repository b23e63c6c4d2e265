/*
 * Parcelable carrying an int kind and a byte array. It writes them as a header-framed object, with
 * the int as field 1 and the bytes as field 2. CREATOR is a shared indexed creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeBytesParcel extends AbstractSafeParcelable {
    public final int kind;
    public final byte[] payload;
    public static final Parcelable.Creator<SafeBytesParcel> CREATOR;

    static {
        CREATOR = new IndexedCreator(9);
    }

    public SafeBytesParcel(int kind, byte[] payload) {
        super();
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Keeps the header start so finishObjectHeader can close the object once every field has
        // been written.
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Field 1 is declared with a size of 4, matching the single int written next.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.kind);
        ParcelWriter.writeByteArray(parcel, 2, this.payload);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
