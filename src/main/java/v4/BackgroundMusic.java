package v4;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import y4.MusicPlayer;

/** The background music track: one prepared MusicPlayer for currentPath, at the volume the game set. */
public final class BackgroundMusic {
    public final Context context;
    public float leftVolume = 0.5F;
    public float rightVolume = 0.5F;
    public MusicPlayer player;
    public String currentPath;

    public BackgroundMusic(Context context) {
        this.context = context;
    }

    /** A player prepared with the file (an asset, or a file when the path starts with "/"), or null. */
    public MusicPlayer createPlayer(String path) {
        MusicPlayer player = new MusicPlayer();
        player.mediaPlayer = new MediaPlayer();
        player.mediaPlayer.setOnCompletionListener(player);
        player.mediaPlayer.setOnErrorListener(player);
        try {
            player.setDataSource(path, context);
            player.setVolume(leftVolume, rightVolume);
            player.prepare(context);
            return player;
        } catch (Exception e) {
            Log.e("BackgroundMusic", "createPlayer: " + path, e);
            player.mediaPlayer.release();
            return null;
        }
    }
}
