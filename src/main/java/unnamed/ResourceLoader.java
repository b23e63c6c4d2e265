/*
 * Holds an Android context, a frozen copy of a source list and a single-thread executor. It also
 * has a static read-only table mapping keys to the integer codes 1 or 2, which is built once when
 * the class loads.
 */
package unnamed;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ResourceLoader {
    public final List sources;
    public final Context context;
    public final ExecutorService executor;
    public static final Map TYPE_CODES;

    static {
        HashMap codes = new HashMap();
        codes.put(StringFog.decrypt("", ""), Integer.valueOf(1));
        codes.put(StringFog.decrypt("", ""), Integer.valueOf(2));
        codes.put(StringFog.decrypt("", ""), Integer.valueOf(1));
        codes.put(StringFog.decrypt("", ""), Integer.valueOf(2));
        // Wrapped read-only, so the shared table cannot be changed after class load.
        TYPE_CODES = Collections.unmodifiableMap(((Map)codes));
    }

    public ResourceLoader(Context context, List sources) {
        super();
        // Reading these makes sure both classes are initialized first.
        Object sharedState = SharedState.INSTANCE;
        Object sharedCache = SharedCache.INSTANCE;
        this.context = context;
        // Copied, then wrapped: later edits to the caller's list are not seen here, and the stored
        // list rejects any modification.
        this.sources = Collections.unmodifiableList(new ArrayList(sources));
        // One thread, so any tasks given to this executor run one at a time.
        this.executor = Executors.newSingleThreadExecutor();
    }
}
