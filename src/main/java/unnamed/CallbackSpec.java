package unnamed;

/**
 * Спецификация, использующая набор callback-функций.
 * Каждый процессор (onEmit/onCombine/onError) задаётся непосредственно.
 */
public final class CallbackSpec<P, Q> implements Spec<P, Q> {
   @nZ
   public final Object value;
   @nZ
   public final PC<Object, Scope<?>, Object, yA0> onEmit;
   @nZ
   public final PC<Object, Object, Object, Object> onCombine;
   @G10
   public final PC<Scope<?>, Object, Object, AC<Throwable, yA0>> onError;

   @Override
   @nZ
   public PC<Object, Scope<?>, Object, yA0> getOnEmit() {
      return this.onEmit;
   }

   @G10
   @Override
   public PC<Scope<?>, Object, Object, AC<Throwable, yA0>> getOnError() {
      return this.onError;
   }

   @Override
   @nZ
   public PC<Object, Object, Object, Object> getOnCombine() {
      return this.onCombine;
   }

   @Override
   @nZ
   public Object getValue() {
      return this.value;
   }

   public CallbackSpec(@nZ Object value,
                       @nZ PC<Object, ? super Scope<?>, Object, yA0> onEmit,
                       @nZ PC<Object, Object, Object, ?> onCombine,
                       @G10 PC<? super Scope<?>, Object, Object, ? extends AC<? super Throwable, yA0>> onError) {
      this.value = value;
      this.onEmit = (PC)onEmit;
      this.onCombine = (PC)onCombine;
      this.onError = (PC)onError;
   }

   /**
    * Конструктор со значениями по умолчанию: при установленном бите 8 в маске
    * обработчик ошибок не задаётся.
    */
   public CallbackSpec(Object value, PC onEmit, PC onCombine, PC onError, int mask, In marker) {
      this(value, onEmit, onCombine, (mask & 8) != 0 ? null : onError);
   }
}
