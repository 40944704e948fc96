/*
 * Immutable pair that holds an event bus and an arbitrary result object together.
 */
package unnamed;

import de.greenrobot.event.EventBus;

public final class ResultPair {
    public final EventBus first;
    public final Object second;

    public ResultPair(EventBus event, Object result) {
        this.first = event;
        this.second = result;
    }
}
