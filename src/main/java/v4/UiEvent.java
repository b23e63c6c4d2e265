package v4;

import com.drabevel.VTT.SDHelper;

/** Tells the engine, on the GL thread, how a screen it asked for ended. */
public final class UiEvent implements Runnable {
    public final int requestCode;
    public final int resultCode;
    public final int extra;

    public UiEvent(int requestCode, int resultCode, int extra) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.extra = extra;
    }

    @Override
    public void run() {
        SDHelper.nativeOnActivityResult(requestCode, resultCode);
    }
}
