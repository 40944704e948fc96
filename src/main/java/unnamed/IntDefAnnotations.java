/*
 * Groups deprecated marker annotation types inside a holder class that cannot be instantiated.
 * None of the annotations declares elements, a target or a retention, so they carry only their
 * names.
 */
package unnamed;

@Deprecated
public final class IntDefAnnotations {

    /**
     * Throws on every call, reflection included, so the class serves only as a namespace for the
     * nested annotations.
     */
    public IntDefAnnotations() {
        throw new AssertionError("JdkConstants should not be instantiated");
    }

    public @interface RoundingMode {
    }

    public @interface Color2 {
    }

    public @interface FilesConstants {
    }

    public @interface ZipConstants {
    }

    public @interface ProcessingConstants {
    }

    public @interface DiagnosticKind {
    }

    public @interface TypeKind {
    }

    public @interface Position {
    }

    public @interface Justify {
    }

    public @interface Kind {
    }

    public @interface Hint {
    }

    public @interface Quality2 {
    }

    public @interface Anchor {
    }

    public @interface Importance {
    }

    public @interface Direction {
    }

    public @interface Visibility {
    }

    public @interface Format {
    }
}
