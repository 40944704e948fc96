package unnamed;

public interface SourceProvider<T> {

    @NonNull2
    ObservableSource<T> source();

}
