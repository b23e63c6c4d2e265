package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class OggStreamReader implements SeekableSource {
    public long firstPagePosition;
    public long targetGranule;
    public long searchStart;
    public long searchEnd;
    public long lastSeekGranule;
    public long endGranule;
    public final DataSourceHandle dataSource;
    public final long startPosition;
    public final long endPosition;
    public int seekState;
    public long lastGranule;
    public final OggPageHeader pageHeader;

    public OggStreamReader(DataSourceHandle dataSource, long start, long end, long length, long granuleCount, boolean endKnown) {
        Logger2.checkArgument(start >= 0 && end > start);
        this.dataSource = dataSource;
        this.startPosition = start;
        this.endPosition = end;
        if (length == end - start || endKnown) {
            this.lastGranule = granuleCount;
            this.seekState = 4;
        } else {
            this.seekState = 0;
        }
        this.pageHeader = new OggPageHeader();
    }

    @Override // unnamed.SeekableSource
    public final long read(ExtractorInput input) throws IOException {
        long result;
        switch (this.seekState) {
            case 0:
                this.firstPagePosition = input.position();
                this.seekState = 1;
                long lastPageSearchStart = endPosition - 65307;
                if (lastPageSearchStart > this.firstPagePosition) {
                    return lastPageSearchStart;
                }
                break;
            case 1:
                break;
            case 2:
                if (this.searchStart == this.searchEnd) {
                    result = -1;
                } else {
                    long position = input.position();
                    if (!this.pageHeader.seekToNextPage(input, this.searchEnd)) {
                        long start = this.searchStart;
                        if (start == position) {
                            throw new IOException("No ogg page can be found.");
                        }
                        result = start;
                    } else {
                        this.pageHeader.readHeader(input, false);
                        input.resetPeek();
                        long granuleDelta = this.targetGranule - this.pageHeader.granule;
                        int pageSize = this.pageHeader.headerSize + this.pageHeader.bodySize;
                        if (granuleDelta < 0 || granuleDelta >= 72000) {
                            long sizeFactor = 1;
                            if (granuleDelta < 0) {
                                this.searchEnd = position;
                                this.endGranule = this.pageHeader.granule;
                            } else {
                                this.searchStart = input.position() + pageSize;
                                this.lastSeekGranule = this.pageHeader.granule;
                            }
                            if (this.searchEnd - this.searchStart < 100000) {
                                this.searchEnd = this.searchStart;
                                result = this.searchStart;
                            } else {
                                if (granuleDelta <= 0) {
                                    sizeFactor = 2;
                                }
                                long estimate = ((granuleDelta * (this.searchEnd - this.searchStart)) / (this.endGranule - this.lastSeekGranule)) + input.position() - (pageSize * sizeFactor);
                                String tag = LogTagHolder.TAG;
                                result = Math.max(this.searchStart, Math.min(estimate, this.searchEnd + (-1)));
                            }
                        } else {
                            result = -1;
                        }
                    }
                }
                if (result != -1) {
                    return result;
                }
                this.seekState = 3;
                // fall through to the linear scan
            case 3:
                while (true) {
                    this.pageHeader.seekToNextPage(input, -1L);
                    this.pageHeader.readHeader(input, false);
                    if (this.pageHeader.granule <= this.targetGranule) {
                        input.skip(this.pageHeader.headerSize + this.pageHeader.bodySize);
                        this.searchStart = input.position();
                        this.lastSeekGranule = this.pageHeader.granule;
                    } else {
                        input.resetPeek();
                        this.seekState = 4;
                        return -(this.lastSeekGranule + 2);
                    }
                }
            default:
                return -1L;
        }
        this.pageHeader.flags = 0;
        this.pageHeader.granule = 0L;
        this.pageHeader.status = 0;
        this.pageHeader.headerSize = 0;
        this.pageHeader.bodySize = 0;
        if (!this.pageHeader.seekToNextPage(input, -1L)) {
            throw new EOFException();
        }
        this.pageHeader.readHeader(input, false);
        input.skip(this.pageHeader.headerSize + this.pageHeader.bodySize);
        long granule = this.pageHeader.granule;
        while (true) {
            if ((this.pageHeader.flags & 4) == 4 || !this.pageHeader.seekToNextPage(input, -1L) || input.position() >= this.endPosition || !this.pageHeader.readHeader(input, true)) {
                break;
            }
            try {
                input.skip(this.pageHeader.headerSize + this.pageHeader.bodySize);
                granule = this.pageHeader.granule;
            } catch (EOFException e) {
                break;
            }
        }
        this.lastGranule = granule;
        this.seekState = 4;
        return this.firstPagePosition;
    }

    @Override // unnamed.SeekableSource
    public final void startSeek(long granule) {
        long lastIndex = this.lastGranule - 1;
        String tag = LogTagHolder.TAG;
        this.targetGranule = Math.max(0L, Math.min(granule, lastIndex));
        this.seekState = 2;
        this.searchStart = this.startPosition;
        this.searchEnd = this.endPosition;
        this.lastSeekGranule = 0L;
        this.endGranule = this.lastGranule;
    }

    @Override // unnamed.SeekableSource
    public final SeekMapBase createSeekMap() {
        if (this.lastGranule != 0) {
            return new SeekMap(this);
        }
        return null;
    }
}
