/*
 * Wraps a byte array as a sequence with a fixed length of 47. Reads check bounds first, except
 * `unsafeByteAt`, which reads the array directly.
 */
package unnamed;

/**
 * A byte string.
 */
public final class ByteString extends ByteArraySequence {
    @Override
    public final byte byteAt(int index) {
        // a single check covers both bounds of the fixed length of 47
        if ((47 - (index + 1) | index) < 0) {
            // Either bound fails here. For index 47: 47 - 48 = -1, which is negative. For index
            // -1: 47 | -1 = -1. The sign of the index picks the message.
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException(Texts.withPrefix(index, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(Texts.surround(index, "Index > length: ", ", 47"));
        }
        return this.bytes[index];
    }

    @Override
    public final byte unsafeByteAt(int index) {
        // There is no range check, so a bad index gets the array's own exception and not the
        // messages from `byteAt`.
        return this.bytes[index];
    }

    @Override
    public final int length() {
        return 47;
    }

    public ByteString(byte[] bytes) {
        super(bytes);
    }
}
