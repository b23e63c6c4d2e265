package unnamed;

import android.os.IInterface;

public interface ICallbackService extends IInterface {
    void onError(int errorCode);
    void onStatus(int status);
    void onComplete();
    void onReady();
    void onData(byte[] data);
    void onPayload(MediaViewListener listener, String payload);
}
