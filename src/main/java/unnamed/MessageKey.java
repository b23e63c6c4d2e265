/*
 * Key that pairs a message object with a number, matching only the very same message object.
 */
package unnamed;

import com.google.protobuf.MessageLite;

public final class MessageKey {
    public final Object message;
    public final int number;

    public MessageKey(int number, MessageLite message) {
        this.message = message;
        this.number = number;
    }

    @Override
    public final boolean equals(Object another) {
        if (!(another instanceof MessageKey)) {
            return false;
        }

        MessageKey messageKey = (MessageKey) another;

        // Uses reference equality, not equals, on the message.
        return this.message == messageKey.message && this.number == messageKey.number;
    }

    @Override
    public final int hashCode() {
        // identityHashCode matches the == test above; the number is added to the identity hash
        // times 65535.
        return System.identityHashCode(this.message) * 65535 + this.number;
    }
}
