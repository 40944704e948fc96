/*
 * Immutable value that pairs a result with optional cancellation data: a cancel handler, a
 * cancellation callback, an idempotent-resume token and the cause of cancellation.
 * dispatchCancellation runs whichever of the two callbacks are present through a
 * ContinuationCallback. The static copy builds a new instance that keeps the chosen old fields.
 * Equality, hashing and the text form cover all five fields.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension("SMAP\nCancellableContinuationImpl.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CancellableContinuationImpl.kt\nkotlinx/coroutines/CompletedContinuation\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,662:1\n1#2:663\n*E\n")
public final class ContinuationResult {

    @Sensitive
    @Nullable
    public final Object value;

    @Sensitive
    @Nullable
    public final CancelHandler cancelHandler;

    @Sensitive
    @Nullable
    public final Function1<Throwable, Unit> onCancellation;

    @Sensitive
    @Nullable
    public final Object idempotentResume;

    @Sensitive
    @Nullable
    public final Throwable cancelCause;

    public ContinuationResult(@Nullable Object value, @Nullable CancelHandler cancelHandler, @Nullable Function1<? super Throwable, Unit> onCancellation, @Nullable Object idempotentResume, @Nullable Throwable cancelCause) {
        this.value = value;
        this.cancelHandler = cancelHandler;
        // Unchecked cast that narrows the wildcard parameter type to the field's exact type; the
        // reference itself is stored unchanged.
        this.onCancellation = (Function1<Throwable, Unit>) onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    /**
     * Each set bit in i replaces the matching argument with null: 2 for cancelHandler, 4 for
     * onCancellation, 8 for idempotentResume and 16 for cancelCause. Bit 1 is not checked, so
     * value is always taken. Example: i = 6 keeps only value, idempotentResume and cancelCause
     * from the arguments. The marker is not read.
     */
    public ContinuationResult(Object value, CancelHandler cancelHandler, Function1 onCancellation, Object idempotentResume, Throwable cancelCause, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(value, (i & 2) != 0 ? null : cancelHandler, (i & 4) != 0 ? null : onCancellation, (i & 8) != 0 ? null : idempotentResume, (i & 16) != 0 ? null : cancelCause);
    }

    @Nullable
    public final Object getValue() {
        return this.value;
    }

    @Nullable
    public final CancelHandler getCancelHandler() {
        return this.cancelHandler;
    }

    @Nullable
    public final Function1<Throwable, Unit> getOnCancellation() {
        return this.onCancellation;
    }

    @Nullable
    public final Object getIdempotentResume() {
        return this.idempotentResume;
    }

    @Nullable
    public final Throwable getCancelCause() {
        return this.cancelCause;
    }

    /**
     * True once a cause is stored; the field is final, so the answer never changes for an
     * instance.
     */
    public final boolean hasCancelCause() {
        return this.cancelCause != null;
    }

    /**
     * The cancel handler runs before onCancellation, both with the same cause; a null one is
     * skipped, so with neither set nothing happens.
     */
    public final void dispatchCancellation(@NotNull ContinuationCallback<?> continuationCallback, @NotNull Throwable cause) {
        CancelHandler cancelHandler = this.cancelHandler;
        if (cancelHandler != null) {
            continuationCallback.invokeCancelHandler(cancelHandler, cause);
        }
        Function1<Throwable, Unit> onCancellation = this.onCancellation;
        if (onCancellation != null) {
            continuationCallback.invokeOnCancellation(onCancellation, cause);
        }
    }

    @NotNull
    public final ContinuationResult copyWith(@Nullable Object value, @Nullable CancelHandler cancelHandler, @Nullable Function1<? super Throwable, Unit> onCancellation, @Nullable Object idempotentResume, @Nullable Throwable cancelCause) {
        return new ContinuationResult(value, cancelHandler, onCancellation, idempotentResume, cancelCause);
    }

    /**
     * Here a set bit means keep the existing field instead of the argument, using the same bit
     * values plus 1 for value. Example: i = 30 keeps every field but value, giving a copy that
     * differs only in its result. The marker is not read.
     */
    public static ContinuationResult copy(ContinuationResult continuationResult, Object value, CancelHandler cancelHandler, Function1 onCancellation, Object idempotentResume, Throwable cancelCause, int i, Object marker) {
        if ((i & 1) != 0) {
            value = continuationResult.value;
        }
        if ((i & 2) != 0) {
            cancelHandler = continuationResult.cancelHandler;
        }
        CancelHandler newCancelHandler = cancelHandler;
        if ((i & 4) != 0) {
            onCancellation = continuationResult.onCancellation;
        }
        Function1 newOnCancellation = onCancellation;
        if ((i & 8) != 0) {
            idempotentResume = continuationResult.idempotentResume;
        }
        Object newIdempotentResume = idempotentResume;
        if ((i & 16) != 0) {
            cancelCause = continuationResult.cancelCause;
        }
        return continuationResult.copyWith(value, newCancelHandler, newOnCancellation, newIdempotentResume, cancelCause);
    }

    @Override
    @NotNull
    public String toString() {
        // The text form is labelled CompletedContinuation rather than with this class's name, so
        // logs show that label.
        return "CompletedContinuation(result=" + this.value + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ')';
    }

    @Override
    public int hashCode() {
        Object value = this.value;
        // Uses the standard 31-multiplier hash over the fields in declaration order, with null
        // counting as 0, so it agrees with equals.
        int hashCode = (value == null ? 0 : value.hashCode()) * 31;
        CancelHandler cancelHandler = this.cancelHandler;
        int hashCodeInvoke = (hashCode + (cancelHandler == null ? 0 : cancelHandler.hashCode())) * 31;
        Function1<Throwable, Unit> onCancellation = this.onCancellation;
        int hashCode2 = (hashCodeInvoke + (onCancellation == null ? 0 : onCancellation.hashCode())) * 31;
        Object idempotentResume = this.idempotentResume;
        int hashCode3 = (hashCode2 + (idempotentResume == null ? 0 : idempotentResume.hashCode())) * 31;
        Throwable cancelCause = this.cancelCause;
        return hashCode3 + (cancelCause != null ? cancelCause.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContinuationResult)) {
            return false;
        }
        ContinuationResult continuationResult = (ContinuationResult) other;
        // areEqual treats two nulls as equal and otherwise calls equals, so fields are compared by
        // value, not identity.
        return Intrinsics.areEqual(this.value, continuationResult.value) && Intrinsics.areEqual(this.cancelHandler, continuationResult.cancelHandler) && Intrinsics.areEqual(this.onCancellation, continuationResult.onCancellation) && Intrinsics.areEqual(this.idempotentResume, continuationResult.idempotentResume) && Intrinsics.areEqual(this.cancelCause, continuationResult.cancelCause);
    }
}
