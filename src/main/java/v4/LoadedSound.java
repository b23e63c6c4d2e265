package v4;

/** A sound in the SoundPool, under its file name; flags group it for seUnloadAll. */
public final class LoadedSound {
    public final int soundId;
    public int flags;
    public boolean loaded;

    public LoadedSound(int soundId, int flags) {
        this.soundId = soundId;
        this.flags = flags;
    }
}
