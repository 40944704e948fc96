package unnamed;

/** Another name of {@link AppContext}. */
public class ContextHolder extends AppContext {
}
