/*
 * Holds the working state of a tag reader: a scratch buffer, a queue of pending segments, a table
 * of seek points, and the current header size, element size and timestamp values. It also decodes
 * big-endian unsigned values of up to eight bytes.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;

public final class TagReader {
    public int headerSize;
    public ElementProcessor reader;
    public final ArrayDeque pendingSegments;
    public final byte[] scratch;
    public int elementSize;
    public final SeekPointTable seekPoints;
    public long timestamp;

    public TagReader() {
        super();
        // Eight bytes: the loop in readBigEndian indexes scratch up to length, so any length above
        // 8 runs past its end.
        this.scratch = new byte[8];
        this.pendingSegments = new ArrayDeque();
        this.seekPoints = new SeekPointTable(0);
    }

    // Reads the given number of bytes into the scratch buffer and combines them big-endian.
    public final long readBigEndian(InputSource input, int length) throws IOException {
        input.readFully(0, scratch, length);
        long value = 0;
        int index;
        for(index = 0; index < length; ++index) {
            // Example: bytes 0x01 0x02 give (1 << 8) | 2 = 258; the mask with 255 stops negative
            // bytes from sign-extending.
            value = value << 8 | ((long)(scratch[index] & 255));
        }

        return value;
    }
}
