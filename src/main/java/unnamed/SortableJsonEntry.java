/*
 * Wraps a JsonRecord so that entries sort by two numeric fields read from its JSON, while equality
 * and hashing depend only on the record's key. Each JSON read locks just the entry being read and
 * releases that lock before the other entry's lock is taken, so no two locks are ever held at
 * once.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class SortableJsonEntry implements Comparable {
    public final JsonRecord holder;

    public SortableJsonEntry(JsonRecord holder) {
        this.holder = holder;
    }

    // Orders by a long value first, then by an int value.
    @Override
    public final int compareTo(Object other) {
        long ownValue;
        long otherValue;
        // A non-entry argument throws ClassCastException; a null argument throws
        // NullPointerException when its lock is taken below.
        SortableJsonEntry entry = (SortableJsonEntry)other;
        synchronized(this) {
            // optLong yields 0 when the field is absent or not numeric.
            ownValue = this.holder.json.optLong(StringFog.decrypt("", ""));
        }

        synchronized(entry) {
            otherValue = entry.holder.json.optLong(StringFog.decrypt("", ""));
        }

        // Example: 5 against 7 gives -1, and 9 against 7 falls to the final return 1; only equal
        // values reach the int comparison.
        if(ownValue < otherValue) {
            return -1;
        }
        else if(ownValue == otherValue) {
            synchronized(this) {
                // The int values are stored in the long variables, so the comparison is exact.
                ownValue = this.holder.json.optInt(StringFog.decrypt("", ""));
            }

            synchronized(entry) {
                otherValue = entry.holder.json.optInt(StringFog.decrypt("", ""));
            }

            if(ownValue < otherValue) {
                return -1;
            }
            else if(ownValue != otherValue) {
                return 1;
            }
            else {
                return 0;
            }
        }

        return 1;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(other != null) {
            if(SortableJsonEntry.class == other.getClass()) {
                // Entries with equal keys are equal even when their sort fields differ.
                return this.holder.key.equals(((SortableJsonEntry)other).holder.key);
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // From the key, as equals compares the keys.
        synchronized(this) {
            return this.holder.key.hashCode();
        }
    }

    @Override
    public final String toString() {
        synchronized(this) {
            return this.holder.json.toString();
        }
    }
}
