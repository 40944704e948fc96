/*
 * Plugs a reducer into AbstractBackpressureThrottlingSubscriber: ReduceObserver folds each
 * arriving value into the shared current slot, and the base class's drain emits that slot when the
 * downstream can take it.
 */
package unnamed;

import java.util.Objects;

/**
 * Reduces the values that arrive while the downstream is not ready, starting with
 * the first pending value and applying the reducer to each next value.
 *
 * @param <T> the input and output type
 */
public final class ObservableReduce<T> extends AbstractFlowableWithUpstream<T, T> {

    public final BiFunction<T, T, T> reducer;

    public ObservableReduce(@NonNull Flowable<T> source, @NonNull BiFunction<T, T, T> reducer) {
        super(source);
        this.reducer = reducer;
    }

    @Override
    public void subscribeActual(@NonNull Subscriber<? super T> observer) {
        source.subscribe(new ReduceObserver<>(observer, reducer));
    }

    public static final class ReduceObserver<T> extends AbstractBackpressureThrottlingSubscriber<T, T> {

        private static final long serialVersionUID = 821363947659780367L;

        public final BiFunction<T, T, T> reducer;

        public ReduceObserver(@NonNull Subscriber<? super T> actual,
                              @NonNull BiFunction<T, T, T> reducer) {
            super(actual);
            this.reducer = reducer;
        }

        @Override
        public void onNext(T t) {
            // getAndSet takes the pending value and empties the slot in one step; if drain took it
            // in the meantime, pending comes back null and t starts a new value.
            T pending = current.get();
            if (pending != null) {
                pending = current.getAndSet(null);
            }
            if (pending == null) {
                current.lazySet(t);
            } else {
                try {
                    // Example with reducer (a, b) -> a + b: pending 3 and t 4 store 7 for the next
                    // drain; a null result or a thrown error cancels upstream and ends with
                    // onError.
                    T v = reducer.apply(pending, t);
                    Objects.requireNonNull(v, "The reducer returned a null value");
                    current.lazySet(v);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    upstream.cancel();
                    onError(ex);
                    return;
                }
            }
            drain();
        }

    }
}
