package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

/**
 * 可以读写的属性
 */
public interface Property2<V> extends ReadableProperty<V> {

    /**
     * 获取属性的 Setter。
     *
     * @return Setter
     */
    @NotNull
    Setter<V> getSetter();

    /**
     * 属性的 Setter。
     *
     * @param <V> 值的类型
     */
    interface Setter<V> extends ReadableProperty.Getter<V>, Observer2<Unit> {

    }
}
