/*
 * Declares builder methods that produce effect values: returns, returnsValue, returnsNotNull and
 * callsInPlace; the nested DefaultImpls lets a caller leave out callsInPlace's kind argument.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.contracts.InvocationKind;
import kotlin.Function;

@ContractsDsl
@SinceKotlin(version = "1.3")
@ExperimentalContracts
public interface ContractBuilder  {
   @ContractsDsl
   @NotNull
   <R> Value callsInPlace(@NotNull Function<? extends R> lambda, @NotNull InvocationKind kind);

   @ContractsDsl
   @NotNull
   ReturnsEffect returns();

   @ContractsDsl
   @NotNull
   ReturnsEffect returnsValue(@Nullable Object value);

   @ContractsDsl
   @NotNull
   NotNullEffect returnsNotNull();

   // Fills in the default invocation kind when the caller leaves it out
   final class DefaultImpls {
      public static Value callsInPlace$default(ContractBuilder builder, Function lambda, InvocationKind kind, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: callsInPlace");
         }
         // Bit 2 of mask marks kind as omitted, so UNKNOWN is used instead; any non-null handler
         // throws before delegating.
         return builder.callsInPlace(lambda, (mask & 2) != 0 ? InvocationKind.UNKNOWN : kind);
      }
   }
}
