/*
 * Single-method contract that reads bytes into a caller-supplied buffer, taking an offset and a
 * length, and may fail with IOException.
 */
package unnamed;

import java.io.IOException;

public interface ByteReader {
    int read(int offset, byte[] buffer, int length) throws IOException;
}
