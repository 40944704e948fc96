/*
 * Supplies an RxJava ObservableSource of T for callers to subscribe to.
 */
package unnamed;

import io.reactivex.rxjava3.core.ObservableSource;
import org.jetbrains.annotations.NotNull;

public interface SourceProvider<T> {

    @NotNull
    ObservableSource<T> source();

}
