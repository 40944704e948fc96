package unnamed;

/** Another name of {@link Logger2}. */
public class SslLogger extends Logger2 {
}
