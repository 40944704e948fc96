package unnamed;

import org.jetbrains.annotations.NotNull;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Observer that keeps its single upstream Disposable and can dispose of it.
 */
public abstract class DisposableSlot implements Observer4, Disposable {

    public final AtomicReference<Disposable> disposable = new AtomicReference<>();

    /**
     * Called once the single upstream Disposable is set via onSubscribe.
     */
    public void onStart() {

    }

    @Override
    public final void dispose() {
        // Swaps in the shared DISPOSED marker, which isDisposed checks for.
        DisposableHelper.dispose(disposable);
    }

    @Override
    public final boolean isDisposed() {
        return disposable.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onSubscribe(@NotNull Disposable d) {
        // onStart runs only when setOnce accepts this Disposable.
        if (SubscriptionHelper2.setOnce(this.disposable, d, getClass())) {
            onStart();
        }
    }
}
