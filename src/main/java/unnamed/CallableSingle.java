/*
 * A Single that runs a Callable once per subscription and reports to a MaybeObserver: a null
 * result completes empty, a value succeeds, and a thrown error goes to onError.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableSingle<T> extends Single<T> implements ScalarSupplier<T> {
   public final Callable<? extends T> callable;

   public CallableSingle(Callable<? extends T> callable) {
      this.callable = callable;
   }

   @Override
   public T get() throws Exception {
      // Invokes the callable again on each call; nothing from a subscription is cached.
      return this.callable.call();
   }

   @Override
   public void subscribeActual(MaybeObserver<? super T> observer) {
      Disposable d = Disposables.b();
      observer.onSubscribe(d);
      if (!d.isDisposed()) {
         T value;
         try {
            value = this.callable.call();
         } catch (Throwable ex) {
            Exceptions.b(ex);
            // Once disposed, the observer no longer gets the error, and it goes to
            // RxJavaPlugins.a0 instead.
            if (!d.isDisposed()) {
               observer.onError(ex);
            } else {
               RxJavaPlugins.a0(ex);
            }

            return;
         }

         if (!d.isDisposed()) {
            if (value == null) {
               observer.onComplete();
            } else {
               observer.onSuccess(value);
            }
         }
      }

   }
}
