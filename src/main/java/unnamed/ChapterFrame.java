/*
 * Models a chapter metadata frame: an id, a time range, a byte-offset range and nested sub-frames.
 * The constructor checks the time range and scans the sub-frames for a text value. Equality and
 * hashing compare by value.
 */
package unnamed;

import java.util.Arrays;

public final class ChapterFrame extends MetadataFrame implements MetadataEntry {
    public final long endOffset;
    public final long startOffset;
    public final int endTime;
    public final int startTime;
    public final String id;
    public final MetadataFrame[] subFrames;

    public ChapterFrame(String id, int startTime, int endTime, long startOffset, long endOffset, MetadataFrame[] subFrames) {
        super("CHAP");
        // Equal start and end times pass; only a start later than the end fails the argument
        // check.
        boolean z = true;
        if(startTime > endTime) {
            z = false;
        }

        Logger2.checkArgument(z);
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        // the value of the first matching, non-empty text sub-frame is parsed
        String text = null;
        int length = subFrames.length;
        int i = 0;
        while(i < length) {
            MetadataFrame subFrame = subFrames[i];
            if(subFrame instanceof TextFrame && (((TextFrame)subFrame).id.equals("")) && !(((TextFrame)subFrame).values.isEmpty())) {
                text = ((String)((TextFrame)subFrame).values.get(0));
                break;
            }
            ++i;
        }

        if(text != null) {
            new LabeledValue(null, text);
        }

        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.subFrames = subFrames;
    }

    @Override  // java.lang.Object
    public final boolean equals(Object other) {
        if(this != other) {
            if(other != null && ChapterFrame.class == other.getClass()) {
                ChapterFrame frame = (ChapterFrame)other;
                // Sub-frames are compared element by element through Arrays.equals, so the same
                // frames in a different order are not equal.
                if(this.startTime == frame.startTime && (this.endTime == frame.endTime) && (this.startOffset == frame.startOffset) && (this.endOffset == frame.endOffset) && (this.id.equals(frame.id)) && (Arrays.equals(this.subFrames, frame.subFrames))) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    @Override  // java.lang.Object
    public final int hashCode() {
        // Sub-frames are left out and each offset is cut to its low 32 bits, which still agrees
        // with equals; e.g. startTime 1 and endTime 2 give 528 * 31 + 2 = 16370 before the offsets
        // and id are mixed in.
        return (((((this.startTime + 527) * 0x1F + this.endTime) * 0x1F + ((int)this.startOffset)) * 0x1F + ((int)this.endOffset)) * 0x1F) + this.id.hashCode();
    }
}
