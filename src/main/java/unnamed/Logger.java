package unnamed;

/** Another name of {@link Logger2}. */
public class Logger extends Logger2 {
}
