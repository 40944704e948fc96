/*
 * Stores a source, a mapper and a delay-errors flag; L0 subscribes the source with a KB.a_2 that
 * wraps the given subscriber, the mapper and the flag.
 */
package unnamed;

public final class FlatMapSource<T, R> extends Dy<R> {
    public final dD<? super T, ? extends lV<? extends R>> mapper;
    public final boolean delayErrors;
    public final xe0<T> source;

    @Override
    public void L0(lt0<? super R> s) {
        source.c(new KB.a_2<>(s, mapper, delayErrors));
    }

    public FlatMapSource(xe0<T> source, dD<? super T, ? extends lV<? extends R>> mapper, boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

}
