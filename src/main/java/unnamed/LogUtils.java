package unnamed;

/** Another name of {@link Logger2}. */
public class LogUtils extends Logger2 {
}
