/*
 * Checks sound effects and background music as SDHelper's static players handle them. Sound files
 * are written to the app's files directory and marked loaded through the shadow SoundPool, which
 * runs the game's load handling. The tests cover play requests waiting for their load, unloading
 * by mask, the stream ring once full, clamping of pitch and volume, and the players surviving a
 * rotation and a pause and resume.
 */
package com.drabevel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.drabevel.VTT.SDHelper;

import engine.Engine;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MediaTest extends GameTestBase {
    private String soundFile(String name) throws Exception {
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Eight bytes starting with the letters RIFF. The file only has to exist at a real
            // path.
            out.write(new byte[] {'R', 'I', 'F', 'F', 0, 0, 0, 0});
        }
        return file.getAbsolutePath();
    }

    private void loaded(String path) {
        // Marks the path as loaded in the shadow pool, which calls the load listener. idle() runs
        // whatever that listener posted.
        shadowOf(SDHelper.soundEffect.soundPool).notifyPathLoaded(path, true);
        idle();
    }

    @Test
    public void soundAskedWhileLoadingPlaysWhenLoaded() throws Exception {
        String path = soundFile("hit.wav");
        SDHelper.sePlaySimple(path, 1);
        // A request made before its load finishes is held, not played.
        assertFalse(shadowOf(SDHelper.soundEffect.soundPool).wasPathPlayed(path));
        loaded(path);
        assertTrue(shadowOf(SDHelper.soundEffect.soundPool).wasPathPlayed(path));
    }

    @Test
    public void unloadAllKeepsSoundsOutsideTheMask() throws Exception {
        String[] paths = {soundFile("a.wav"), soundFile("b.wav"), soundFile("c.wav")};
        // With mask 0b10: 0b01 & 0b10 is 0, so a.wav stays, while 0b10 & 0b10 and 0b11 & 0b10 are
        // nonzero, so b.wav and c.wav are unloaded.
        int[] flags = {0b01, 0b10, 0b11};
        for (int i = 0; i < 3; i++) {
            SDHelper.sePlay(paths[i], 1, 1, 1, flags[i]);
            loaded(paths[i]);
        }
        SDHelper.seUnloadAll(0b10);
        assertEquals(1, SDHelper.soundEffect.loadedSounds.size());
        assertTrue(SDHelper.soundEffect.loadedSounds.containsKey(paths[0]));
    }

    @Test
    public void fullRingKeepsTheNewestStreams() throws Exception {
        String path = soundFile("tick.wav");
        SDHelper.sePlaySimple(path, 1);
        loaded(path);
        for (int i = 0; i < 8; i++)
            SDHelper.sePlaySimple(path, 1);
        // Once full, each new stream id overwrites the oldest and head follows tail, so the kept
        // ids begin at index 1 here.
        assertTrue(SDHelper.soundEffect.streamQueue.full);
        assertEquals(1, SDHelper.soundEffect.streamQueue.head);
        // Stops the streams started above.
        SDHelper.seStopAll();
    }

    @Test
    public void pitchAndVolumeAreClamped() {
        SDHelper.seSetDefaultPitch(5);
        SDHelper.seSetDefaultVolume(-1);
        // Pitch 5 is clamped to 2.0 and volume -1 to 0.0.
        assertEquals(2.0F, SDHelper.seGetDefaultPitch(), 0);
        assertEquals(0.0F, SDHelper.seGetDefaultVolume(), 0);
    }

    @Test
    public void rotationKeepsTheGameItsMusicAndSounds() throws Exception {
        // Gives every data source a 60000 ms duration and no preparation delay, so the shadow
        // MediaPlayer can prepare and play the file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        SDHelper.playBackgroundMusic(soundFile("music.ogg"), true);
        Object track = SDHelper.backgroundMusic.player;
        Object sounds = SDHelper.soundEffect.soundPool;
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        idle();
        // The same activity after the change means the configuration change did not recreate it.
        assertSame(activity, controller.get());
        assertSame(track, SDHelper.backgroundMusic.player);
        assertSame(sounds, SDHelper.soundEffect.soundPool);
        assertTrue(SDHelper.isBackgroundMusicPlaying());
        // The engine record was cleared after startup, so null means the rotation did not send the
        // engine its information again.
        assertNull(Engine.last("nativeSetInformations"));
    }

    @Test
    public void pauseThenResumeContinuesTheSameTrack() throws Exception {
        String path = soundFile("music.ogg");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        SDHelper.playBackgroundMusic(path, true);
        assertTrue(SDHelper.isBackgroundMusicPlaying());
        Object track = SDHelper.backgroundMusic.player;
        SDHelper.pauseBackgroundMusic();
        assertFalse(SDHelper.isBackgroundMusicPlaying());
        SDHelper.resumeBackgroundMusic();
        assertTrue(SDHelper.isBackgroundMusicPlaying());
        // Resuming continues the paused player without creating a new one.
        assertEquals(track, SDHelper.backgroundMusic.player);
        SDHelper.setBackgroundMusicVolume(2);
        // A volume of 2 is clamped to 1.0.
        assertEquals(1.0F, SDHelper.getBackgroundMusicVolume(), 0);
        SDHelper.endBackgroundMusic();
        // After the music ends, the volume reads 0.0.
        assertEquals(0.0F, SDHelper.getBackgroundMusicVolume(), 0);
    }
}
