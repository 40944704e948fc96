package unnamed;

/** Another name of {@link Logger2}. */
public class Log2 extends Logger2 {
}
