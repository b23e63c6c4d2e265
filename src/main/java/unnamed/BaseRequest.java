/*
 * Base for requests that hold a key, value, type and extra string and turn them into one text
 * line, joining the fields with fixed separators. When useSession is set, the line is preceded by
 * the session id read from the shared session config.
 */
package unnamed;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public abstract class BaseRequest {
    public final String key;
    public final String type;
    public final String value;
    public String extra;
    public boolean useSession;
    public boolean enabled;
    public static final String TAG;
    public static final String SEPARATOR = StringFog.decrypt("", "");

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        TAG = StringFog.decrypt("", "");
    }

    public BaseRequest(String key, String value, String type, String extra) {
        this.key = key;
        this.value = value;
        this.type = type;
        this.extra = extra;
        this.useSession = true;
        this.enabled = true;
    }

    /**
     * The base prefix is returned alone when useSession is off or no session id is stored;
     * otherwise it becomes prefix, SEPARATOR, session id.
     */
    public final String sessionPrefix() {
        String sessionPrefix = StringFog.decrypt("", "");

        if (useSession) {
            SessionConfigManager sessionConfigManager = ConfigManager.getSessionConfigManager();
            JSONObject config;
            // Reads the config reference under the manager's lock.
            synchronized (sessionConfigManager) {
                config = (JSONObject) sessionConfigManager.config;
            }
            // optString gives an empty string for a missing key, so the isEmpty check covers both
            // a missing and an empty id.
            String sessionId = config.optString(sessionConfigManager.sessionIdKey);

            if (!TextUtils.isEmpty(sessionId)) {
                return BuilderStrings.appendAndBuild("", "", new StringBuilder().append(sessionPrefix).append(SEPARATOR).append(sessionId));
            }
        }

        return sessionPrefix;
    }

    /**
     * Field order here is prefix, key, value, TAG, type, extra.
     */
    public String build() {
        return sessionPrefix() + key + StringFog.decrypt("", "") + value + StringFog.decrypt("", "") + TAG + StringFog.decrypt("", "") + type + StringFog.decrypt("", "") + extra;
    }

    /**
     * Unlike build, the order is key, TAG, eventTag, value, TAG, type, extra.
     */
    public final String describe(String eventTag) {
        String sessionPrefix = sessionPrefix();
        StringBuilder builder = new StringBuilder();
        builder.append(sessionPrefix);
        builder.append(key);
        builder.append(StringFog.decrypt("", ""));
        String tag = TAG;
        builder.append(tag);
        BuilderAppends.appendWithAffixes("", "", eventTag, builder);
        builder.append(StringFog.decrypt("", ""));
        builder.append(value);
        BuilderAppends.appendWithAffixes("", "", tag, builder);

        return builder.append(StringFog.decrypt("", "")).append(type)
                .append(StringFog.decrypt("", "")).append(extra).toString();
    }
}
