/*
 * Flowable operator whose subscription wraps each downstream subscriber in a
 * FlatMapOperator.FlatMapSubscriber with the mapper and delayErrors flag, then subscribes that
 * wrapper to the upstream Publisher; the mapping and error handling live in that subscriber.
 */
package unnamed;

public final class ObservableFlatMap<T, R> extends Flowable<R> {

    public final Publisher<T> upstream;

    public final Function<? super T, ? extends Subscribable<? extends R>> mapper;

    public final boolean delayErrors;

    public ObservableFlatMap(Publisher<T> source, Function<? super T, ? extends Subscribable<? extends R>> mapper, boolean delayErrors) {
        this.upstream = source;
        this.mapper = mapper;

        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(Subscriber<? super R> observer) {
       upstream.subscribe(new FlatMapOperator.FlatMapSubscriber<>(observer, mapper, delayErrors));
    }
}
