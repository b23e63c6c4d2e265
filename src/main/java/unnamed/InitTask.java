package unnamed;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class InitTask extends SafeRunnable {
    public final InitRequest config;

    public InitTask(InitRequest initRequest) {
        config = initRequest;
    }

    @Override
    public final void run() {
        Context context;
        InitRequest request = config;
        if (request.enabled) {
            SdkInitializer initializer = request.sdk.initializer;
            context = request.context;
            InitCallback callback = new InitCallback(this);
            synchronized (initializer) {
                if (!initializer.disposed.get()) {
                    SessionConfigManager sessionConfig = ConfigManager.getInstance();
                    JSONObject settings;
                    synchronized (sessionConfig) {
                        settings = (JSONObject) sessionConfig.config;
                    }
                    LoggingSettings.enabled = settings != null && settings.optBoolean(sessionConfig.loggingKey, false);
                    SessionConfigManager sessionConfig2 = ConfigManager.getInstance();
                    JSONObject settings2;
                    synchronized (sessionConfig2) {
                        settings2 = (JSONObject) sessionConfig2.config;
                    }
                    ReportingSettings.enabled = settings2 != null && settings2.optBoolean(sessionConfig2.reportingKey, false);
                    if (!initializer.started) {
                        String decrypt = StringFog.decrypt("", "");
                        ErrorReporter.log(true, decrypt, decrypt, StringFog.decrypt("", "") + IronSourceAdQuality.getSDKVersion() + StringFog.decrypt("", ""));
                        ThreadUtils.post(new ConfigLoadTask(initializer, context));
                        InitCompletionTask completionTask = new InitCompletionTask(initializer, callback, context);
                        SafeRunnable next = completionTask;
                        if (initializer.usesFallbacks()) {
                            String primaryKey = SourceKeys.primaryKey;
                            List sources = Arrays.asList(new SourceType[]{new SourceOption(1), new SourceOption(3), new SourceOption(4)});
                            ArrayList remainingSources = new ArrayList<>(sources);
                            List fallbackKeys = SourceKeys.fallbackKeys;
                            ArrayList remainingKeys = new ArrayList<>(fallbackKeys);
                            if (!remainingSources.isEmpty()) {
                                SourceType source = (SourceType) remainingSources.remove(0);
                                String key = (String) remainingKeys.remove(0);
                                SafeRunnable first = !remainingSources.isEmpty() ? new FallbackTask(initializer, context, remainingSources, remainingKeys, completionTask) : next;
                                ThreadUtils.post(new FetchTask(initializer, key, context, source, first));
                            }
                        } else {
                            SourceOption option = new SourceOption(2);
                            String primaryKey = SourceKeys.primaryKey;
                            ThreadUtils.post(new FetchTask(initializer, primaryKey, context, option, next));
                        }
                        initializer.started = true;
                    } else {
                        ThreadUtils.post(new CallbackTask(callback));
                    }
                    return;
                }
            }
        }
    }
}
