package unnamed;

/** Another name of {@link ErrorReporter}. */
public class ErrorLogger extends ErrorReporter {
}
