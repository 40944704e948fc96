package unnamed;

/** Another name of {@link Logger2}. */
public class LogUtil extends Logger2 {
}
