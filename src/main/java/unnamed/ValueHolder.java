/*
 * Wraps a single non-null wI in a final field.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ValueHolder {
  @DM @NotNull public final wI value;

  public ValueHolder(@NotNull wI value) {
    this.value = value;
  }
}
