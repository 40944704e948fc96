package unnamed;

/** Another name of {@link Logger2}. */
public class AppLogger extends Logger2 {
}
