package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;

/**
 * 订阅
 */
@FunctionalInterface
public interface Subscribable<T> {

    /**
     * 订阅
     *
     * @param observer 观察者
     */
    void subscribe(@NonNull SingleObserver<? super T> observer);
}
