/*
 * Receives events by id, with either Map arguments or a JSON payload.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public interface EventCallback {

    void onMapEvent(String eventId, Map args);

    void onJsonEvent(String eventId, JSONObject eventData);
}
