/*
 * Forwards every dispatch call, with its sink and int unchanged, to the ContinuationCallback given
 * at construction, and keeps no other state.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ChannelForwarder<E> implements ChannelReceiver {

   public final @Sensitive @NotNull ContinuationCallback<kotlinx.coroutines.channels.i<? extends E>> delegate;

   public ChannelForwarder(@NotNull ContinuationCallback<? super kotlinx.coroutines.channels.i<? extends E>> delegate) {
      // The cast through the raw type is unchecked.
      this.delegate = (ContinuationCallback<kotlinx.coroutines.channels.i<? extends E>>) (ContinuationCallback) delegate;
   }

   @Override
   public void dispatch(@NotNull ChannelSink<?> sink, final int bytesToLap) {
      delegate.handle(sink, bytesToLap);
   }
}
