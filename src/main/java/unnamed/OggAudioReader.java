package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class OggAudioReader extends BaseReader {
    public VorbisInfo vorbisInfo;
    public OggSeeker seeker;

    @Override
    public final void reset(boolean headerData) {
        super.reset(headerData);
        if (headerData) {
            this.vorbisInfo = null;
            this.seeker = null;
        }

    }

    @Override
    public final long readPacketDuration(PacketBuffer packet) {
        byte[] data = packet.data;
        if (data[0] == -1) {
            int packetMode = (data[2] & 255) >> 4;
            if (packetMode == 6 || packetMode == 7) {
                packet.skipBytes(4);
                packet.compact();
            }
            int duration = StringCodec.computeDuration(packetMode, packet);
            packet.setPosition(0);
            return (long)duration;
        } else {
            return -1L;
        }
    }

    @Override
    public final boolean processPacket(PacketBuffer packet, long position, Output outputSetup) {
        byte[] data = packet.data;
        VorbisInfo currentSetup = this.vorbisInfo;
        if (currentSetup == null) {
            this.vorbisInfo = new VorbisInfo(17, data);
            TrackFormat header = this.vorbisInfo.parseHeader(Arrays.copyOfRange(data, 9, packet.limit), null);
            TrackFormatBuilder builder = new TrackFormatBuilder(header);
            builder.setSampleMimeType("audio/flac");
            outputSetup.format = new TrackFormat(builder);
            return true;
        } else if ((data[0] & 127) != 3) {
            if ((byte)-1 == data[0]) {
                OggSeeker oggSeeker = this.seeker;
                if (oggSeeker != null) {
                    oggSeeker.granule = position;
                    outputSetup.seekMap = oggSeeker;
                }
                // The header packet must already have set the format.
                Objects.requireNonNull(outputSetup.format);
                return false;
            } else {
                return true;
            }
        } else {
            VorbisComments comments = VorbisUtil.readComments(packet);
            VorbisInfo vorbisInfo = this.vorbisInfo;
            VorbisSetup setup = vorbisInfo.modes;
            VorbisInfo vi = new VorbisInfo(vorbisInfo.version, vorbisInfo.channels, vorbisInfo.sampleRate, vorbisInfo.maxBitrate, vorbisInfo.nominalBitrate, vorbisInfo.minBitrate, vorbisInfo.blockSize0, vorbisInfo.blockSize1, comments, setup);
            this.vorbisInfo = vi;
            this.seeker = new OggSeeker();
            this.seeker.vorbisInfo = vi;
            this.seeker.comments = comments;
            this.seeker.granule = -1L;
            this.seeker.startGranule = -1L;

            return true;
        }
    }

}
