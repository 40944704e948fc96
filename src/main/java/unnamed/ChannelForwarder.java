package unnamed;

public final class ChannelForwarder<E> implements ChannelReceiver {

   public final @Sensitive @NonNull2 ContinuationCallback<kotlinx.coroutines.channels.i<? extends E>> delegate;

   public ChannelForwarder(@NonNull2 ContinuationCallback<? super kotlinx.coroutines.channels.i<? extends E>> delegate) {
      this.delegate = (ContinuationCallback<kotlinx.coroutines.channels.i<? extends E>>) (ContinuationCallback) delegate;
   }

   @Override
   public void dispatch(@NonNull2 ChannelSink<?> sink, final int bytesToLap) {
      delegate.handle(sink, bytesToLap);
   }
}
