/*
 * Gathers every `kl` implementation found through `ServiceLoader` into a static collection, once,
 * when the class initializes. It exposes that collection and checks that a given handler belongs
 * to it. It also hands throwables to the current thread's uncaught-exception handler.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.ServiceLoader;

@Wq0("SMAP\nCoroutineExceptionHandlerImpl.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CoroutineExceptionHandlerImpl.kt\nkotlinx/coroutines/internal/CoroutineExceptionHandlerImplKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,50:1\n1#2:51\n*E\n")
public final class ExceptionHandlers {
    @NotNull
    public static final Collection<kl> handlers;

    static {
        // Uses `kl`'s own class loader and runs once at class initialization, so providers that
        // become visible later are never picked up.
        handlers = (Collection) Xl0.s8(
                Kl0.j(
                        ServiceLoader.load(kl.class,
                                kl.class.getClassLoader()).iterator()
                )
        );
    }

    @NotNull
    public static final Collection<kl> getHandlers() {
        return ExceptionHandlers.handlers;
    }

    public static final void handleUncaught(@NotNull Throwable e) {
        Thread thread = Thread.currentThread();
        // `getUncaughtExceptionHandler` falls back to the thread's group when no handler is set on
        // the thread itself.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
    }

    public static final void checkHandler(@NotNull kl $this$checkHandler) {
        // Membership relies on the collection's `contains`, and therefore on `kl`'s `equals`.
        if (!ExceptionHandlers.handlers.contains($this$checkHandler)) {
            throw new IllegalStateException("Exception handler was not found via a ServiceLoader");
        }
    }
}
