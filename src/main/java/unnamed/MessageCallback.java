/*
 * Lets a receiver take a message either as text or as a JSONObject.
 */
package unnamed;

import org.json.JSONObject;

public interface MessageCallback {
    void onTextMessage(String data);

    void onJsonMessage(JSONObject json);
}
