/*
 * Sequence that can be cut to its first limit items or past its first skip items.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 窗口化
 */
public interface Windowed<T>  extends ItemSequence<T>{
    @NotNull
    ItemSequence<T> take(int limit);
    @NotNull
    ItemSequence<T> skip(int skip);
}
