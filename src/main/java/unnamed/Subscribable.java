package unnamed;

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
    void subscribe(@NonNullParam ResultObserver<? super T> observer);
}
