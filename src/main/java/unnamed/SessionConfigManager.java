/*
 * Holds the session configuration JSON that it inherits as data from ConfigManager, guarded by
 * this object's lock, and spreads it to four sub-configurations. init must run first: it opens the
 * key-value store, creates the handlers and the sub-configs around one shared DeviceStorage, and
 * applies any cached JSON. applyConfig pushes each JSON object to the base class and every
 * sub-config. The getters copy the data reference under the lock and read keys with defaults.
 * refresh builds a payload from the stored timestamp and session events, derives a URL from the
 * app id and runs a fetch on its own thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionConfigManager extends ConfigManager {
    public static final String LOG_TAG = StringFog.decrypt("", "");
    /**
     * init reads the cached configuration JSON from the store under this key.
     */
    public static final String CACHE_KEY = StringFog.decrypt("", "");
    /**
     * STORE_NAME and STORE_KEY open the KeyValueStore created in init.
     */
    public static final String STORE_NAME = StringFog.decrypt("", "");
    public static final String STORE_KEY = StringFog.decrypt("", "");
    /**
     * Assigned in the static block; refresh reads this store entry and parses it as a long
     * last-update time, using 0 when the entry is empty or absent.
     */
    public static final String TIMESTAMP_KEY;
    /**
     * Starts at 0; refresh compares it with getLogLevel() to decide whether the log level changed.
     */
    public int appliedLogLevel;
    public ArrayList deferred;
    public boolean active;
    /**
     * These key names are produced per instance by StringFog.decrypt. timeoutKey, flagKey,
     * limitKey, enabledKey and resetFlagKey are looked up in the config JSON, and defaultName is
     * the fallback for getDefaultName.
     */
    public final String configKey = StringFog.decrypt("", "");
    public final String timeoutKey = StringFog.decrypt("", "");
    public final String appIdKey = StringFog.decrypt("", "");
    public final String sessionKey = StringFog.decrypt("", "");
    public final String userKey = StringFog.decrypt("", "");
    public final String flagKey = StringFog.decrypt("", "");
    public final String limitKey = StringFog.decrypt("", "");
    public final String versionKey = StringFog.decrypt("", "");
    public final String nameKey = StringFog.decrypt("", "");
    public final String tokenKey = StringFog.decrypt("", "");
    public final String urlKey = StringFog.decrypt("", "");
    public final String idKey = StringFog.decrypt("", "");
    public final String modeKey = StringFog.decrypt("", "");
    public final String levelKey = StringFog.decrypt("", "");
    public final String settingsKey = StringFog.decrypt("", "");
    public final String cacheKey = StringFog.decrypt("", "");
    public final String lastUpdateKey = StringFog.decrypt("", "");
    public final String enabledKey = StringFog.decrypt("", "");
    public final String storageKey = StringFog.decrypt("", "");
    public final String resetFlagKey = StringFog.decrypt("", "");
    public final String defaultName = StringFog.decrypt("", "");
    public ArrayList pending;
    /**
     * The four sub-configurations are created in init and receive every JSON object passed to
     * applyConfig.
     */
    public SettingsConfig settings;
    public AnalyticsConfig analytics;
    public TransportConfig transport;
    public TrackerConfig tracker;
    public SessionHandler sessionHandler;
    public Handler mainHandler;
    public Scheduler scheduler;
    public ArrayList listeners;
    public OperationHandle operation;
    public KeyValueStore store;
    public boolean refreshing;
    public boolean debugMode;
    public DeviceIdentity deviceInfo;
    public RefreshCallback callback;
    /**
     * Set from SystemClock.elapsedRealtime at each refresh; it is volatile so a read from another
     * thread sees the latest write without taking the lock.
     */
    public volatile long lastRefreshTime;

    static {
        StringFog.decrypt("", "");
        TIMESTAMP_KEY = StringFog.decrypt("", "");
    }

    /**
     * Only the fields set here have values before init; the store, handlers and sub-configs stay
     * null until init runs.
     */
    public SessionConfigManager() {
        super(6);
        StringFog.decrypt("", "");
        this.appliedLogLevel = 0;
        this.deferred = null;
        this.active = false;
        this.lastRefreshTime = 0L;
    }

    @Override
    public final synchronized void applyConfig(JSONObject server) {
        // When the incoming JSON holds the nested object checked here, JsonMerger merges it with
        // the same object first, so the base class and every sub-config read the merged values.
        if (server.has(StringFog.decrypt("", ""))) {
            JSONObject featureFlags = server.optJSONObject(StringFog.decrypt("", ""));
            JsonMerger.merge(server, featureFlags, false);
        }

        super.applyConfig(server);
        settings.applyConfig(server);
        analytics.applyConfig(server);
        transport.applyConfig(server);
        tracker.applyConfig(server);
    }

    public final int getLogLevel() {
        JSONObject config;
        synchronized (this) {
            // The data reference is copied under the lock and then queried outside it, and the
            // other getters repeat this pattern; a missing key gives 3.
            config = (JSONObject) this.data;
        }
        return config.optInt(StringFog.decrypt("", ""), 3);
    }

    public final void initializeCache() {
        JSONObject config;
        synchronized (this) {
            config = (JSONObject) this.data;
        }
        // Runs only when the enabled key is true; an absent key counts as false.
        if (!config.optBoolean(enabledKey, false)) {
            return;
        }

        CacheManager cacheManager = CacheManager.INSTANCE;
        cacheManager.getClass();
        try {
            // Double-checked locking: the second null test inside the lock keeps two threads from
            // both creating a cache. When no factory is registered or create returns null, the
            // field stays null, so a later call tries again. Any exception is reported, not
            // rethrown.
            if (cacheManager.cache == null) {
                synchronized (cacheManager) {
                    if (cacheManager.cache == null) {
                        CacheFactory factory = ComponentRegistry.INSTANCE.cacheFactory;
                        CacheStore cache = factory == null ? null : factory.create();

                        if (cache != null) {
                            cacheManager.cache = cache;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportException(
                    CacheManager.TAG,
                    CacheManager.TAG,
                    StringFog.decrypt("",
                            ""),
                    e, null, false);
        }
    }

    public final boolean isEnabled() {
        JSONObject config;
        synchronized (this) {
            config = (JSONObject) this.data;
        }
        return config.optBoolean(flagKey);
    }

    public final synchronized void shutdown() {
        // Passing null removes every queued callback and message before the reference is dropped;
        // init must run again to recreate the handler.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler = null;
        ThreadUtils.post(new ShutdownTask(this));
    }

    public final String getUserId() {
        JSONObject config;
        synchronized (this) {
            config = (JSONObject) this.data;
        }
        if (config != null) {
            JSONObject settings = null;
            synchronized (this) {
                settings = (JSONObject) this.data;
            }
            String userId = settings.optString(StringFog.decrypt("", ""));
            // An empty or missing user id falls back to the device id saved in DeviceStorage, or
            // to its default; the cast holds because init stores a DeviceStorage in storage.
            if (TextUtils.isEmpty(userId)) {
                DeviceStorage deviceManager = (DeviceStorage) storage;
                String deviceId = deviceManager.values.optString(DeviceStorage.DEVICE_ID_KEY, DeviceStorage.DEFAULT_DEVICE_ID);
                return deviceId;
            }

            return userId;
        }
        return null;
    }

    public final HashMap getSettingsMap() {
        HashMap settings = new HashMap();
        try {
            JSONObject config;

            synchronized (this) {
                config = (JSONObject) this.data;
            }
            String json = config.optString(StringFog.decrypt("", ""));

            // A missing or empty settings string yields an empty map.
            if (TextUtils.isEmpty(json)) {
                return settings;
            }

            JSONObject object = new JSONObject(json);
            LinkedHashMap result = new LinkedHashMap();

            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each top-level key maps to a SettingEntry wrapping its nested object, kept in
                // the order keys() returns them; for example, {"a":{...},"b":{...}} gives entries
                // a and b. A value that is not an object reaches SettingEntry as null, since
                // optJSONObject returns null for it.
                result.put(
                        key,
                        new SettingEntry(object.optJSONObject(key)));
            }

            return result;
        } catch (JSONException e) {
            // Malformed JSON is logged and answered with the empty map instead of an exception.
            Logger2.logError(
                    LOG_TAG,
                    StringFog.decrypt("",
                            ""),
                    e,
                    false);
            return settings;
        }
    }

    public final int getSampleRate() {
        synchronized (this) {
            JSONObject config;

            synchronized (this) {
                config = (JSONObject) this.data;
            }
            return config.optInt(limitKey, 100);
        }
    }

    public final String getDefaultName() {
        JSONObject config;
        synchronized (this) {
            config = (JSONObject) this.data;
        }
        return config.optString(StringFog.decrypt("", ""), defaultName);
    }

    public final void refresh(
            Context context, RefreshCallback callback, boolean holdQueue) {
        String executorTag = ExecutorUtils.TAG;
        this.lastRefreshTime = SystemClock.elapsedRealtime();
        this.callback = callback;
        // With holdQueue set, a RefreshTimeoutTask is posted after the timeout in the
        // ConfigManager.getInstance() singleton's config, or 3000 when that key is absent. The
        // timeout comes from the singleton, not from this instance.
        if (holdQueue) {
            RefreshTimeoutTask task = new RefreshTimeoutTask(this);
            SessionConfigManager manager = ConfigManager.getInstance();
            JSONObject config;

            synchronized (manager) {
                config = (JSONObject) manager.data;
            }
            ThreadUtils.postDelayed(task, config.optInt(manager.timeoutKey, 3000));
        }

        synchronized (this) {
            refreshing = false;
        }

        JSONObject payload = new JSONObject();
        try {
            RequestParams params;

            String ts =
                    store.getString(TIMESTAMP_KEY);
            long lastUpdate =
                    TextUtils.isEmpty(ts) ? 0L : Long.parseLong(ts);

            params =
                    new RequestParams(context, callback, lastUpdate);

            SessionHandler handler;
            synchronized (this) {
                handler = sessionHandler;
            }

            // The payload combines the request parameters with a snapshot of the session handler's
            // events. If building it throws JSONException, the error is reported and the empty
            // payload created above is sent.
            payload = params.build(handler.events.snapshot());
        } catch (JSONException e) {
            ErrorReporter.reportException(
                    LOG_TAG,
                    LOG_TAG,
                    StringFog.decrypt("",
                            ""),
                    e,
                    null,
                    false);
        }

        SessionHandler handler;
        synchronized (this) {
            handler = sessionHandler;
        }

        DeviceIdentity identity = deviceInfo;

        String section =
                StringFog.decrypt("", "");
        String appId = identity.appId;

        // The URL joins the app id, a decoded separator and a decoded section name in that order,
        // with each null part treated as empty.
        String sessionUrl =
                new StringBuilder(appId == null ? "" : appId)
                        .append(StringFog.decrypt("", ""))
                        .append(section == null ? "" : section)
                        .toString();

        JSONObject config;
        synchronized (this) {
            config = (JSONObject) this.data;
        }
        boolean resetFlag = config.optBoolean(resetFlagKey, false);

        boolean modeChanged = appliedLogLevel != getLogLevel();
        // A purge is requested only when the reset flag is true and the log level differs from
        // appliedLogLevel.
        boolean purge = resetFlag && modeChanged;

        RefreshListener listener =
                new RefreshListener(this, context, callback, 20, false);

        handler.getClass();
        // An empty URL only reports a message and a disabled handler only logs a warning; only in
        // the remaining case does the fetch task run.
        if (TextUtils.isEmpty(sessionUrl)) {
            ErrorReporter.reportMessage(
                    true,
                    SessionHandler.TAG,
                    SessionHandler.TAG,
                    StringFog.decrypt("",
                            ""));
        } else {
            ConfigRequest request =
                    new ConfigRequest(payload, sessionUrl, callback, context, purge);
            if (handler.disabled) {
                ErrorReporter.reportWarning(
                        SessionHandler.TAG,
                        StringFog.decrypt("",
                                ""));
            } else {
                ConfigFetchTask task = new ConfigFetchTask(handler, listener, request);

                String tag = ExecutorUtils.TAG;
                try {
                    // Shut down once the task is queued, so its thread ends when the task does.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(task);
                    executor.shutdown();
                } catch (Throwable e) {
                    Logger2.logError(
                            ExecutorUtils.TAG,
                            StringFog.decrypt("",
                                    ""),
                            e, false);
                }
            }
        }
    }

    /**
     * Must run before the other methods, since it creates the store, the main-thread handler and
     * the sub-configs they use. SettingsConfig, AnalyticsConfig and TransportConfig share one
     * DeviceStorage, which also becomes storage.
     */
    public final void init(
            Context context, SessionHandler handler, DeviceIdentity identity, OperationHandle operation, boolean debug) {
        store = new KeyValueStore(context, STORE_NAME, STORE_KEY);
        this.sessionHandler = handler;
        refreshing = false;
        debugMode = debug;
        deviceInfo = identity;
        mainHandler = new Handler(Looper.getMainLooper());

        DeviceStorage deviceStorage = new DeviceStorage();
        SettingsConfig settings = new SettingsConfig(6);
        settings.storage = deviceStorage;

        this.settings = settings;
        analytics = new AnalyticsConfig(deviceStorage);
        transport = new TransportConfig(deviceStorage);
        tracker = new TrackerConfig(6);

        String cached = store.getString(CACHE_KEY);
        JSONObject config;
        try {
            // A missing cache entry, or one that fails to parse, starts from an empty object.
            config = cached != null ? new JSONObject(cached) : new JSONObject();
        } catch (JSONException e) {
            config = new JSONObject();
        }
        // Called only after the four sub-configs exist, because applyConfig forwards the JSON to
        // each of them.
        applyConfig(config);

        storage = deviceStorage;
        this.operation = operation;
        listeners = new ArrayList();
        pending = new ArrayList();
    }
}
