package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

public final class CacheUpdateTask extends BackgroundTask {
    public final ConfigStore store;
    public final JSONObject json;
    public final EntryCallback callback;
    public final DelegatingViewTracker tracker;

    public CacheUpdateTask(ConfigStore store, JSONObject json, EntryCallback callback, DelegatingViewTracker tracker) {
        this.store = store;
        this.json = json;
        this.callback = callback;
        this.tracker = tracker;
    }

    @Override
    public final void execute() {
        String key = ConfigStore.keyFor(store, json);
        HashMap map = store.entries;
        CacheEntry entry = (CacheEntry) map.get(key);
        if (entry == null) {
            entry = new CacheEntry(json, callback);
            map.put(key, entry);
        } else {
            entry.config = new JsonConfig(json);
            entry.callback = callback;
        }
        entry.tracker = this.tracker;
    }
}
