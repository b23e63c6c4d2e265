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
        ConfigStore configStore = this.store;
        JSONObject jsonObject = this.json;
        String key = ConfigStore.keyFor(configStore, jsonObject);
        HashMap map = configStore.entries;
        CacheEntry entry = (CacheEntry) map.get(key);
        EntryCallback entryCallback = this.callback;
        if (entry == null) {
            entry = new CacheEntry(jsonObject, entryCallback);
            map.put(key, entry);
        } else {
            entry.config = new JsonConfig(jsonObject);
            entry.callback = entryCallback;
        }
        entry.tracker = this.tracker;
    }
}
