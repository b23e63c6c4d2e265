package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONException;

public abstract class LoggingRunnable implements Runnable {
    public static final String TAG = StringFog.decrypt("", "");

    public abstract void doWork() throws JSONException;

    public void reportError(Throwable error) {
        String tag = TAG;
        String message = StringFog.decrypt("", "") + getClass().getName();
        String detail = StringBuilderUtil.build("", "", new StringBuilder().append(StringFog.decrypt("", "")).append(getClass().getName()));
        try {
            Logger2.report(tag, message, detail, error, null, null, false, false, false);
        } catch (Throwable ignored) {
        }
        ErrorReporter.log(tag, StringFog.decrypt("", "") + getClass().getName());
        ErrorReporter.error(tag, tag, StringFog.decrypt("", ""), error, null, false);
    }

    @Override
    public final void run() {
        try {
            doWork();
        } catch (Throwable error) {
            try {
                reportError(error);
            } catch (Throwable ignored) {
            }
        }
    }
}
