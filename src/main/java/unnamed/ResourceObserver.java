package unnamed;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds one upstream disposable plus extra resources added through addResource. Disposing releases
 * both together.
 */
public abstract class ResourceObserver<T> implements o50<T>, kq {
    /**
     * The active subscription.
     */
    public final AtomicReference<kq> disposable;
    /**
     * The collection of resources.
     */
    public final UO compositeDisposable;

    /**
     * Constructor.
     */
    public ResourceObserver() {
        this.disposable = new AtomicReference<kq>();
        this.compositeDisposable = new UO();
    }

    /**
     * Adds the given disposable resource to the managed collection of resources.
     *
     * @param resource the resource to add, nulls are rejected
     * @throws NullPointerException if {@code resource} is {@code null}
     */
    public final void addResource(@kZ kq resource) {
        Objects.requireNonNull(resource, "resource is null");
        compositeDisposable.a(resource);
    }

    /**
     * Called once the single upstream {@link kq} is set via {@link #onSubscribe(kq)}.
     */
    public void onStart() {

    }


    /**
     * Cancels the upstream's disposable and clears the resource collection.
     */
    @Override
    public final void dispose() {
        // The resources are disposed only when this call is the one that flips the upstream to
        // disposed, so repeated dispose calls release them once.
        if (DisposableHelper.dispose(disposable)) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Returns true if the upstream's disposable was cancelled.
     *
     * @return true if the upstream's disposable was cancelled
     */
    @Override
    public final boolean isDisposed() {
        // Only the upstream is checked; the resource collection is not consulted.
        return DisposableHelper.isDisposed(disposable.get());
    }

    /**
     * Called once by the upstream to set the single {@link kq} on this observer, invokes
     * {@link #onStart()}.
     *
     * @param d the disposable
     */
    @Override
    public final void onSubscribe(kq d) {
        // onStart runs only when Rs.c accepts d. Otherwise the subscription is left without
        // calling it.
        if (Rs.c(this.disposable, d, getClass())) {
            onStart();
        }
    }
}
