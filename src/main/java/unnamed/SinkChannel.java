package unnamed;

import java.nio.channels.WritableByteChannel;

public interface SinkChannel extends OutputSink, WritableByteChannel {
    @Override
    void flush();

    SinkChannel write(byte[] source);

    SinkChannel writeRange(int offset, byte[] source, int last);

    long writeAllFrom(ReadableSource source);

    SinkChannel writeByteString(ByteSequence byteString);

    SinkChannel writeUtf8(String string);

    SinkChannel writeByte(int b);

    SinkChannel writeShort(int s);

    SinkChannel writeInt(int i);

    SinkChannel writeLong(long v);

    SinkChannel writeDecimalLong(long v);
}
