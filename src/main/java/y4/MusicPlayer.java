/*
 * Wraps a MediaPlayer with its own integer state so each call is checked before it reaches the
 * player, and also serves as the player's completion and error listener. In the code,
 * setDataSource moves 0 to 1, prepare moves 1 or 5 to 2, start moves to 3, stop to 5, a finished
 * non-looping track to 6 and any error to 7. Calls in the wrong state log and skip the player,
 * while start and stop also set 7. Order: setDataSource, prepare, start; after stop, prepare must
 * run again before start.
 */
package y4;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;

public final class MusicPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public String dataPath;
    public MediaPlayer mediaPlayer;
    public float leftVolume;
    public float rightVolume;
    /**
     * Starts at 0, the only state setDataSource accepts.
     */
    public int state;

    public final void prepare(Context activity) throws IOException {
        // From 1 a plain prepare suffices; from 5 (stopped) the player is reset and loaded again
        // from dataPath, keeping its looping flag and last volume.
        if (1 == this.state || 5 == this.state) {
            if (1 == this.state) {
                this.mediaPlayer.prepare();
            } else {
                boolean isLooping = this.mediaPlayer.isLooping();
                this.mediaPlayer.reset();
                // reset empties the player, so state must return to 0 or the setDataSource below
                // would be refused.
                this.state = 0;
                setDataSource(this.dataPath, activity);
                setLooping(isLooping);
                // The saved volume is reapplied only when both sides are non-negative.
                if (this.leftVolume >= 0.0f && this.rightVolume >= 0.0f) {
                    this.mediaPlayer.setVolume(this.leftVolume, this.rightVolume);
                }
                this.mediaPlayer.prepare();
            }
            this.state = 2;
            return;
        }
        Log.e("MusicPlayer", "[prepare] wrong state: " + this.state);
    }

    public final void setDataSource(String filePath, Context activity) throws IOException {
        if (this.state == 0) {
            // A leading "/" means an absolute file path; anything else is opened from the app's
            // assets, e.g. "music/theme.ogg".
            if (filePath.startsWith("/")) {
                // The stream can be closed once setDataSource returns, because MediaPlayer does
                // not keep using it.
                try (FileInputStream fileInputStream = new FileInputStream(filePath)) {
                    this.mediaPlayer.setDataSource(fileInputStream.getFD());
                }
            } else {
                try (AssetFileDescriptor openFd = activity.getAssets().openFd(filePath)) {
                    // The offset and length are needed because an asset descriptor can cover a
                    // larger file than this one asset.
                    this.mediaPlayer.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
                }
            }
            this.state = 1;
            // dataPath is kept so prepare can reload the same file after a stop.
            this.dataPath = filePath;
            return;
        }
        Log.e("MusicPlayer", String.format("[setDataSource] Wrong state %d", this.state));
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // A looping player keeps playing, so its state stays; otherwise 6 lets start or stop run
        // again.
        if (!mediaPlayer.isLooping()) {
            this.state = 6;
        }
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.e("MusicPlayer", String.format("MediaPlayer.onError(what=%d, extra=%d)", what, extra));
        this.state = 7;
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    public final void setLooping(boolean looping) {
        if (7 != this.state) {
            this.mediaPlayer.setLooping(looping);
            return;
        }
        Log.e("MusicPlayer", "[setLooping] wrong state: " + this.state);
    }

    public final void setVolume(float left, float right) {
        if (7 != this.state) {
            this.mediaPlayer.setVolume(left, right);
            this.leftVolume = left;
            this.rightVolume = right;
            return;
        }
        Log.e("MusicPlayer", "[setVolume] wrong state: " + this.state);
    }

    public final void start() {
        // Accepted from prepared (2), playing (3), 4 or completed (6); from any other state the
        // player is marked 7 and not started.
        if (2 != this.state && 3 != this.state && 4 != this.state && 6 != this.state) {
            this.state = 7;
            Log.e("MusicPlayer", "[start] wrong state: " + this.state);
            return;
        }
        this.mediaPlayer.start();
        this.state = 3;
    }

    public final void stop() {
        // Also accepts 5, so stopping twice is allowed; after a stop only prepare leads back to a
        // startable state.
        if (2 != this.state && 3 != this.state && 5 != this.state && 4 != this.state && 6 != this.state) {
            this.state = 7;
            Log.e("MusicPlayer", "[stop] wrong state: " + this.state);
            return;
        }
        this.mediaPlayer.stop();
        this.state = 5;
    }
}
