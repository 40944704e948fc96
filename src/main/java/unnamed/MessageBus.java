package unnamed;

/** Another name of {@link EventTracker}. */
public class MessageBus extends EventTracker {
}
