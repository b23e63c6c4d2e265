/*
 * Immutable parcelable value that pairs a sign-in type with the resolution result of the step
 * before it. equals and hashCode both use the two fields, so equal results hash alike.
 * writeToParcel frames the fields as a numbered-field object for CREATOR to read back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Describes the result of a particular step of the signin flow.
 */
public final class SignInStepResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInStepResult> CREATOR =
            new ParcelCreator(0);

    /** Describes the type of signin step this came from. */
    public final int signInType;

    public final ResolutionResult previousStepResolutionResult;

    public SignInStepResult(
            int signInType,
            ResolutionResult
                    previousStepResolutionResult) {
        this.signInType = signInType;
        this.previousStepResolutionResult = previousStepResolutionResult;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignInStepResult)) {
            return false;
        }
        SignInStepResult result = (SignInStepResult) other;
        // The resolution results are compared through EqualityHelper.areEqual rather than by
        // calling equals directly.
        return signInType == result.signInType
                && EqualityHelper.areEqual(
                        previousStepResolutionResult,
                        result.previousStepResolutionResult);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(
                new Object[] {
                    Integer.valueOf(signInType),
                    previousStepResolutionResult
                });
    }

    @Override
    public final String toString() {
        Holder holder = new Holder(this);
        holder.addKeyValueParam(
                signInType, "signInType");
        holder.addKeyValueParam(
                previousStepResolutionResult,
                "previousStepResolutionResult");
        return holder.toString();
    }

    @Override
    public final void writeToParcel(
            Parcel parcel, int flags) {
        // beginObject returns the start position that finishObject needs to close the object's
        // frame. Field 1 is the int, written after a header giving it 4 bytes; field 2 is the
        // resolution result, written with the caller's flags.
        int start =
                ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(signInType);
        ParcelWriter.writeParcelable(
                parcel,
                2,
                previousStepResolutionResult,
                flags);
        ParcelWriter.finishObject(parcel, start);
    }
}
