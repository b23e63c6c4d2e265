/*
 * Recognises AVIF or WebP files from their leading header words and hands initialisation, reading
 * and seeking to one SampleExtractor built with the matching image MIME type. The constructor's
 * type picks the MIME type and the sniff branch. One 4-byte BufferReader is reused for every
 * header word peeked. Sniffing only peeks, so the read position is left for the extractor's read
 * calls.
 */
package unnamed;

import java.io.IOException;

/** Extractor that sniffs AVIF (type 0) or WebP (type 1) files and hands them to a single-sample extractor. */
public final class ImageSniffer implements Extractor {

  public final BufferReader buffer;
  public final SampleExtractor extractor;
  public final int type;

  public ImageSniffer(int type) {
    this.type = type;
    // Value 1 selects WebP; every other value selects AVIF.
    switch (type) {
      case 1:
        buffer = new BufferReader(4);
        this.extractor = new SampleExtractor(-1, -1, "image/webp");
        break;
      default:
        buffer = new BufferReader(4);
        extractor = new SampleExtractor(-1, -1, "image/avif");
        break;
    }
  }

  @Override
  public boolean sniff(ExtractorInput input) throws IOException {
    switch (this.type) {
      case 0: {
        BufferReader bufferReader = buffer;
        StreamInput input1 = (StreamInput) input;
        // Skips the 4-byte box size so that the next peek lands on the box type.
        input1.advancePeekPosition(4, false);
        bufferReader.reset(4);
        input1.peekFully(bufferReader.data, 0, 4, false);
        // "ftyp" box followed by the "avif" brand
        if (bufferReader.readUnsignedInt() == 1718909296L) {
          // This peek continues from the end of the previous one, reading the brand word that
          // directly follows the box type.
          bufferReader.reset(4);
          input1.peekFully(bufferReader.data, 0, 4, false);
          return bufferReader.readUnsignedInt() == 1635150182L;
        }
        return false;
      }
      default: {
        // No skip comes first here, because the file opens with the RIFF tag itself.
        buffer.reset(4);
        StreamInput input1 = (StreamInput) input;
        input1.peekFully(buffer.data, 0, 4, false);
        // "RIFF" header followed by the "WEBP" form type
        if (buffer.readUnsignedInt() == 1380533830L) {
          // Skips the 4-byte RIFF size field before peeking the form type.
          input1.advancePeekPosition(4, false);
          buffer.reset(4);
          input1.peekFully(buffer.data, 0, 4, false);
          return buffer.readUnsignedInt() == 1464156752L;
        }
        return false;
      }
    }
  }

  @Override
  public void init(ExtractorSink output) {
    switch (this.type) {
      case 0:
        ((SampleExtractor) extractor).init(output);
        break;
      default:
        ((SampleExtractor) extractor).init(output);
        break;
    }
  }

  @Override
  public int read(ExtractorInput input, SeekPositionHolder seekPosition) throws IOException {
    switch (this.type) {
      case 0:
        // Both branches forward to the same extractor; the type matters only for sniffing and for
        // the MIME type chosen at construction.
        return ((SampleExtractor) extractor).read(input, seekPosition);
      default:
        return ((SampleExtractor) extractor).read(input, seekPosition);
    }
  }

  @Override
  public void seek(long position, long timeUs) {
    switch (this.type) {
      case 0:
        ((SampleExtractor) extractor).seek(position, timeUs);
        break;
      default:
        ((SampleExtractor) extractor).seek(position, timeUs);
        break;
    }
  }

  @Override
  public void release() {}

  private void clearState() {}

  private void resetState() {}
}
