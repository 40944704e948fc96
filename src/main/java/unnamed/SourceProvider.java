package unnamed;

import org.jetbrains.annotations.NotNull;

public interface SourceProvider<T> {

    @NotNull
    ObservableSource<T> source();

}
