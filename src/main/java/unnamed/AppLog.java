package unnamed;

/** Another name of {@link Logger2}. */
public class AppLog extends Logger2 {
}
