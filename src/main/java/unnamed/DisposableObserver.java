/*
 * Keeps the single upstream Disposable in an AtomicReference, so dispose and isDisposed work from
 * any thread. onSubscribe is final and calls onStart only when SubscriptionHelper2.setOnce accepts
 * the disposable, so subclasses hook onStart instead.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 可释放的观察者
 */
public abstract class DisposableObserver<T> implements Observer2<T>, Disposable {
    /**
     * The active subscription.
     */
    public final AtomicReference<Disposable> current = new AtomicReference<>();

    /**
     * 释放
     */
    @Override
    public final void dispose() {
        // Swaps in the DISPOSED marker and disposes the upstream held before it, which is what
        // isDisposed then compares against.
        DisposableHelper.dispose(current);
    }

    /**
     * Returns true if this DisposableObserver has been disposed/cancelled.
     *
     * @return {@code true} if this DisposableObserver has been disposed/cancelled.
     */
    @Override
    public final boolean isDisposed() {
        return current.get() == DisposableHelper.DISPOSED;
    }


    /**
     * 首次设置上游后调用
     */
    public void onStart() {
    }

    @Override
    public final void onSubscribe(@NonNullParam Disposable d) {
        if (SubscriptionHelper2.setOnce(current, d, getClass())) {
            onStart();
        }
    }
}
