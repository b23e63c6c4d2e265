package v4;

/** A sound asked to play while it was still loading; it plays when the load completes. */
public final class PendingSound {
    public final int soundId;
    public final float leftVolume;
    public final float rightVolume;
    public final float pitch;
    public final int flags;

    public PendingSound(int soundId, float leftVolume, float rightVolume, float pitch, int flags) {
        this.soundId = soundId;
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        this.pitch = pitch;
        this.flags = flags;
    }
}
