package v4;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes the player's photo: it is saved as filesDir/player_photo.png for the engine, which then
 * hears of it as UiEvent 2 (RESULT_OK, or RESULT_CANCELED with no photo).
 */
public final class StatusCallback {
    public final ActionRunnable task;

    public StatusCallback(ActionRunnable task) {
        this.task = task;
    }

    public void onResult(Object photo, boolean ok) {
        if (ok) {
            try (FileOutputStream out = new FileOutputStream(new File(task.activity.getFilesDir(), "player_photo.png"))) {
                ((Bitmap) photo).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                ok = false;
            }
        }
        task.activity.dispatchEvent(new UiEvent(2, ok ? -1 : 0, 0));
    }
}
