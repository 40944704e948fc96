/*
 * Implements Spec by holding a value together with emit, combine and optional error processors,
 * each returned unchanged by its getter. All four fields are final and set once by the
 * constructor. The second constructor is the Kotlin default-argument form: it decides from the
 * mask whether the given onError is kept, then forwards to the first.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Спецификация, использующая набор callback-функций.
 * Каждый процессор (onEmit/onCombine/onError) задаётся непосредственно.
 */
public final class CallbackSpec<P, Q> implements Spec<P, Q> {
   @NotNull
   public final Object value;
   @NotNull
   public final PC<Object, Scope<?>, Object, Unit> onEmit;
   @NotNull
   public final PC<Object, Object, Object, Object> onCombine;
   @Nullable
   public final PC<Scope<?>, Object, Object, Function1<Throwable, Unit>> onError;

   @Override
   @NotNull
   public PC<Object, Scope<?>, Object, Unit> getOnEmit() {
      return this.onEmit;
   }

   @Nullable
   @Override
   public PC<Scope<?>, Object, Object, Function1<Throwable, Unit>> getOnError() {
      return this.onError;
   }

   @Override
   @NotNull
   public PC<Object, Object, Object, Object> getOnCombine() {
      return this.onCombine;
   }

   @Override
   @NotNull
   public Object getValue() {
      return this.value;
   }

   /**
    * The raw casts drop the wildcard bounds of the parameters so that the arguments can be stored
    * in fields with fixed type arguments; nothing is checked or copied.
    */
   public CallbackSpec(@NotNull Object value,
                       @NotNull PC<Object, ? super Scope<?>, Object, Unit> onEmit,
                       @NotNull PC<Object, Object, Object, ?> onCombine,
                       @Nullable PC<? super Scope<?>, Object, Object, ? extends Function1<? super Throwable, Unit>> onError) {
      this.value = value;
      this.onEmit = (PC)onEmit;
      this.onCombine = (PC)onCombine;
      this.onError = (PC)onError;
   }

   /**
    * Конструктор со значениями по умолчанию: при установленном бите 8 в маске
    * обработчик ошибок не задаётся.
    */
   public CallbackSpec(Object value, PC onEmit, PC onCombine, PC onError, int mask, DefaultConstructorMarker marker) {
      // Only bit value 8 is tested: a mask of 8 or 9 gives a null onError, while a mask of 4 keeps
      // the onError that was passed in.
      this(value, onEmit, onCombine, (mask & 8) != 0 ? null : onError);
   }
}
