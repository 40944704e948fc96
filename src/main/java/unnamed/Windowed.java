package unnamed;

/**
 * 窗口化
 */
public interface Windowed<T>  extends ItemSequence<T>{
    @NonNull2
    ItemSequence<T> take(int limit);
    @NonNull2
    ItemSequence<T> skip(int skip);
}
