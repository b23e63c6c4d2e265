/*
 * Each sound is keyed by the path it was loaded with. play loads a missing sound on demand, then
 * either starts it or, while it is still loading, parks a PendingSound. onLoadComplete, called by
 * the SoundPool, marks the sample loaded and starts the plays parked for it. Each started stream
 * id is added to streamQueue. reset puts defaultPitch and defaultVolume back to 1.
 */
package com.drabevel.VTT;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import v4.LoadedSound;
import v4.PendingSound;
import y4.RingBuffer;

/**
 * The game's sound effects in one SoundPool. Sounds come from the app's assets, or from a file when
 * the path starts with "/"; a sound asked to play while it loads plays once its load completes.
 */
public class SDSoundEffect implements SoundPool.OnLoadCompleteListener {
    public final Context context;
    public SoundPool soundPool;
    public Map<String, LoadedSound> loadedSounds = new HashMap<>();
    public RingBuffer streamQueue = new RingBuffer(8);
    public List<PendingSound> pendingSounds = new ArrayList<>();
    public float defaultPitch;
    public float defaultVolume;

    public SDSoundEffect(Context context) {
        this.context = context;
        // At most eight sounds play at once; to start a ninth, SoundPool stops an older or
        // lower-priority stream.
        soundPool = new SoundPool.Builder().setMaxStreams(8)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
        soundPool.setOnLoadCompleteListener(this);
        reset();
    }

    public void reset() {
        defaultPitch = 1.0F;
        defaultVolume = 1.0F;
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    /** Loads every sound of the pack, a folder of the assets (or of the files when it starts with "/"). */
    public void loadPack(String packName) {
        try {
            // File.list returns null when the path is not a readable directory, and the next line
            // handles that; for assets, a missing folder gives an empty list.
            String[] names = packName.startsWith("/") ? new File(packName).list() : context.getAssets().list(packName);
            for (String name : names != null ? names : new String[0]) {
                String path = packName + "/" + name;
                // Paths already in loadedSounds are skipped, so calling loadPack twice loads
                // nothing again.
                if (!loadedSounds.containsKey(path))
                    load(path, 0);
            }
        } catch (Exception e) {
            Log.e("SDSoundEffect", "loadPack " + packName, e);
        }
    }

    public void play(String fileName, float leftVolume, float rightVolume, float pitch, int flags) {
        LoadedSound sound = loadedSounds.get(fileName);
        // An unknown path is loaded now; if that fails, the play is dropped without a sound.
        if (sound == null)
            sound = load(fileName, flags);
        if (sound == null)
            return;
        sound.flags = flags;
        if (sound.loaded)
            start(sound.soundId, leftVolume, rightVolume, pitch);
        else
            pendingSounds.add(new PendingSound(sound.soundId, leftVolume, rightVolume, pitch, flags));
    }

    private LoadedSound load(String path, int flags) {
        try {
            // Priority 1. SoundPool returns 0 when the sample can't be loaded; that path is not
            // recorded, so a later play tries again.
            int soundId = path.startsWith("/") ? soundPool.load(path, 1) : soundPool.load(context.getAssets().openFd(path), 1);
            if (soundId == 0)
                return null;
            LoadedSound sound = new LoadedSound(soundId, flags);
            loadedSounds.put(path, sound);
            return sound;
        } catch (Exception e) {
            Log.e("SDSoundEffect", "load " + path, e);
            return null;
        }
    }

    private void start(int soundId, float leftVolume, float rightVolume, float pitch) {
        // Priority 1, no loop, and pitch as the playback rate, which SoundPool limits to 0.5 to
        // 2.0; a stream id of 0 means the play failed, and it is not queued.
        int streamId = soundPool.play(soundId, leftVolume, rightVolume, 1, 0, pitch);
        if (streamId != 0)
            streamQueue.add(streamId);
    }

    @Override
    public void onLoadComplete(SoundPool pool, int sampleId, int status) {
        if (loadedSounds == null)
            return;
        for (LoadedSound sound : loadedSounds.values())
            if (sound.soundId == sampleId)
                sound.loaded = status == 0;
        // Removing through the iterator lets every parked play for this sample leave the list in
        // one pass; after a failed load they are dropped without playing.
        for (Iterator<PendingSound> it = pendingSounds.iterator(); it.hasNext();) {
            PendingSound pending = it.next();
            if (pending.soundId == sampleId) {
                it.remove();
                if (status == 0)
                    start(sampleId, pending.leftVolume, pending.rightVolume, pending.pitch);
            }
        }
    }
}
