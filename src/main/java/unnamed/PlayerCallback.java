/*
 * Receives playback events: status codes, progress, completion, failures with a cause, width and
 * height, and I/O errors.
 */
package unnamed;

import java.io.IOException;

public interface PlayerCallback {
    void onStatus(int status);
    void onProgress(long progress, boolean adProgress);
    void onComplete();
    void onFailure(String message, Exception cause);
    void onSize(int width, int height);
    void onIoError(IOException ioError);
}
