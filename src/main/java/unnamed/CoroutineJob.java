/*
 * Declares a job type that extends RL and adds two completion methods, `complete` and
 * `completeExceptionally`. Its nested `JobHelpers` class supplies static methods that each forward
 * to a matching static method on `RL.a_2`, passing the job first and the other arguments
 * unchanged.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.DeprecationLevel;
import kotlin.coroutines.CoroutineContext;

public interface CoroutineJob extends RL {
    /**
     * Reports the outcome as a boolean; the meaning of true is defined by implementations.
     */
    boolean complete();

    boolean completeExceptionally(@NotNull Throwable exception);

    /**
     * Holds only static methods, so it is used without an instance, with the job passed
     * explicitly.
     */
    final class JobHelpers {
        @Qo(
                message = "Since 1.2.0, binary compatibility with versions <= 1.1.x",
                level = DeprecationLevel.HIDDEN
        )
        public static void binaryCompatInit(CoroutineJob job) {
            // Forwards to `RL.a_2.a` with no other arguments, so all of its behaviour lives there.
            RL.a_2.a(job);
        }

        public static <R> R fold(@NotNull CoroutineJob job, R acc, @NotNull OC<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            // Passes `acc` and `operation` through untouched; the result type R comes from
            // `operation`'s return type.
            return RL.a_2.d(job, acc, operation);
        }

        @Nullable
        public static <E extends CoroutineContext.Element> E get(@NotNull CoroutineJob job, @NotNull CoroutineContext.Key<E> key) {
            return RL.a_2.e(job, key);
        }

        @NotNull
        public static CoroutineContext minusKey(@NotNull CoroutineJob job, @NotNull CoroutineContext.Key<?> key) {
            return RL.a_2.h(job, key);
        }

        @Qo(
                message = "Operator '+' on two Job objects is meaningless. Job is a coroutine context element and `+` is a set-sum operator for coroutine contexts. The job to the right of `+` just replaces the job the left of `+`.",
                level = DeprecationLevel.ERROR
        )
        @NotNull
        public static RL plus(@NotNull CoroutineJob job, @NotNull RL other) {
            // Returns an RL rather than a general context, following `RL.a_2.i`; the deprecation
            // message above describes the `+` semantics.
            return RL.a_2.i(job, other);
        }

        @NotNull
        public static CoroutineContext plusContext(@NotNull CoroutineJob job, @NotNull CoroutineContext context) {
            // Unlike `plus`, accepts any coroutine context and returns a CoroutineContext.
            return RL.a_2.j(job, context);
        }
    }
}
