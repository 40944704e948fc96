package unnamed;

/** Another name of {@link EventTracker}. */
public class LiveBus extends EventTracker {
}
