/*
 * Sends content maps under a send ID and registers a Callback2 for feedback.
 */
package unnamed;

import java.util.Map;

public interface EventSink {

    void send(String sendID, Map<String, Object> content);
    void attach(Callback2 feedback);

}
