/*
 * Externalizable holder for a UUID's two 64-bit halves. writeExternal writes a then b as longs,
 * and readExternal reads them back in that order. readResolve then swaps in the rebuilt Uuid. The
 * public no-argument constructor, which zeroes both halves, is what Java serialization calls
 * before readExternal fills them.
 */
package kotlin.uuid;

import org.jetbrains.annotations.NotNull;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class c implements Externalizable
{
   private static final long serialVersionUID = 0L;
   @NotNull
   public static final a_2 c = new a_2((DefaultConstructorMarker)null);
   public long a;
   public long b;

   public c(long mostSigBits, long leastSigBits) {
      this.a = mostSigBits;
      this.b = leastSigBits;
   }

   // Replaces the deserialized proxy with the Uuid built from both halves
   private final Object readResolve() {
      return Uuid.Companion.fromLongs(this.a, this.b);
   }

   /**
    * a() returns field b and b() returns field a; likewise c(...) sets b and d(...) sets a.
    */
   public final long a() {
      return this.b;
   }

   public final long b() {
      return this.a;
   }

   public final void c(long value) {
      this.b = value;
   }

   public final void d(long value) {
      this.a = value;
   }

   @Override
   public void readExternal(@NotNull ObjectInput input) throws IOException {
      Intrinsics.checkNotNullParameter(input, "input");
      // Reads must follow writeExternal's order, a first and then b, or the halves come back
      // swapped.
      this.a = input.readLong();
      this.b = input.readLong();
   }

   @Override
   public void writeExternal(@NotNull ObjectOutput output) throws IOException {
      Intrinsics.checkNotNullParameter(output, "output");
      output.writeLong(this.a);
      output.writeLong(this.b);
   }

   public c() {
      this(0L, 0L);
   }

   public static final class a_2 {
      public a_2(DefaultConstructorMarker marker) {
         this();
      }

      public a_2() {
      }
   }
}
