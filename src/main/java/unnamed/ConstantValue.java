/*
 * Holds an int fixed at construction. getValue always returns it, and reset never changes it.
 */
package unnamed;

/** A constant value {@link ValueHolder}. */
public final class ConstantValue implements ValueHolder {
  public final int value;

  public ConstantValue(int value) {
    this.value = value;
  }

  @Override
  public void reset() {
    // No-op
  }

  @Override
  public int getValue() {
    return value;
  }
}
