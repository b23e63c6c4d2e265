/*
 * A Parcelable holder of a version, code, label and priority, written as numbered fields inside
 * one object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableValue extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableValue> CREATOR =
            new ParcelableCreator(12);

    public final int version;
    public final int code;
    public final String label;
    public final int priority;

    public ParcelableValue(
            final int version, final int code, final int priority, final String label) {
        this.version = version;
        this.code = code;
        this.label = label;
        this.priority = priority;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // The position returned here must be passed back to endObjectHeader once all fields are
        // written.
        final int position = ParcelWriter.beginObjectHeader(dest, 20293);
        // Field ids differ from the constructor order: code is 1, label 2, priority 3 and version
        // 1000. Each int is preceded by a header with its id and 4.
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(this.code);
        ParcelWriter.writeString(dest, 2, this.label);
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(this.priority);
        ParcelWriter.writeHeader(dest, 1000, 4);
        dest.writeInt(this.version);
        ParcelWriter.endObjectHeader(dest, position);
    }
}
